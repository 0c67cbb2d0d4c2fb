// Stand-in for the OSD (video overlay) middleware SDK cn.ke51.osdmiddleware. No OSD device is
// reachable here: the SDK is not enabled and every call answers 0 (failure; callers take 1 as OK).
package cn.ke51.osdmiddleware;

public class OsdMiddleware {

    public static boolean enable = false;

    public int initSDK(String ip, int port) {
        return 0;
    }

    public void exitSDK() {
    }

    public int setOsdDisplayLineNum(int lineNum) {
        return 0;
    }

    public int clear(String ip, int port, String sn) {
        return 0;
    }

    public int set(String ip, int port, String content, int length, int x, int y, short line, String extra) {
        return 0;
    }
}
