// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): whether a sent file is on the other side.
package sunmi.ds.callback;

public interface ICheckFileCallback {
    void onResult(boolean exists);

    void onCheckFail();
}
