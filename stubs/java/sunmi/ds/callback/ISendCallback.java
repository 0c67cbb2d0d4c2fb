// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): the outcome of one send.
package sunmi.ds.callback;

public interface ISendCallback {
    void onSendSuccess(long id);

    void onSendFail(int code, String msg);

    void onSendProcess(long total, long sent);
}
