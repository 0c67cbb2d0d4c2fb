// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): the link to the customer-display app.
// That app is not here: the link never comes up, every send fails through its callback, and no
// file is ever found on the other side.
package sunmi.ds;

import android.content.Context;

import java.util.List;

import sunmi.ds.callback.ICheckFileCallback;
import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.callback.ISendFilesCallback;
import sunmi.ds.data.DataPacket;

public class DSKernel {

    private static final int ERR_NOT_CONNECTED = -1;
    private static final String NOT_CONNECTED = "customer display not connected";

    public static DSKernel newInstance() {
        return new DSKernel();
    }

    /** Package name of the customer-display app that packets are addressed to. */
    public static String getDSDPackageName() {
        return "sunmi.ds.display";
    }

    public void init(Context context, IConnectionCallback callback) {
    }

    public void addReceiveCallback(IReceiveCallback callback) {
    }

    private static void fail(ISendCallback callback) {
        if (callback != null) {
            callback.onSendFail(ERR_NOT_CONNECTED, NOT_CONNECTED);
        }
    }

    public void sendData(DataPacket packet) {
        fail(packet.getCallback());
    }

    public void sendCMD(DataPacket packet) {
        fail(packet.getCallback());
    }

    public void sendCMD(String packageName, String json, long fileId, ISendCallback callback) {
        fail(callback);
    }

    public void sendFile(String packageName, String path, ISendCallback callback) {
        fail(callback);
    }

    public void sendFile(String packageName, String json, String path, ISendCallback callback) {
        fail(callback);
    }

    public void sendFiles(String packageName, String json, List<String> paths, ISendFilesCallback callback) {
        if (callback != null) {
            callback.onSendFaile(ERR_NOT_CONNECTED, NOT_CONNECTED);
        }
    }

    public void checkFileExist(long fileId, ICheckFileCallback callback) {
        callback.onResult(false);
    }
}
