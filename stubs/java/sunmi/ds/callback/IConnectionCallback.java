// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): connection state of the link.
package sunmi.ds.callback;

import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ConnState;

public interface IConnectionCallback {
    void onDisConnect();

    void onConnected(ConnState state);
}
