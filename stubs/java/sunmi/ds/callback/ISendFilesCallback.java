// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): the outcome of sending several files.
package sunmi.ds.callback;

public interface ISendFilesCallback {
    void onAllSendSuccess(long fileId);

    void onSendFaile(int code, String msg);

    void onSendFileFaile(String path, int code, String msg);

    void onSendSuccess(String path, long fileId);

    void onSendProcess(String path, long total, long sent);
}
