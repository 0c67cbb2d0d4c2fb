/*
 * Receives OkHttp WebSocket callbacks, logs each one, keeps the shared EchoWebSocketManager's
 * login and reconnect state current, then forwards the event to an optional Airfone. Opening calls
 * cancelReconnect; a failure clears the login flag and calls tryReconnect; closing and closed both
 * clear the login flag.
 */
package com.torterex.kewuyou.fast.model.websocket;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class EchoWebSocketListener extends WebSocketListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Optional receiver of forwarded events; while it is null, events are only logged and the
     * manager state is still updated.
     */
    private Airfone mAirfone;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.i(TAG, "--------open");
        // Logging failures are caught here so they cannot stop the forwarding or the reconnect
        // cancel below.
        try {
            Logger.get().commit("ws_open", webSocket.request().url().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mAirfone != null)
            mAirfone.onOpen(webSocket, response);

        EchoWebSocketManager.get().cancelReconnect();

    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.i("onMessage text -----", text);
        try {
            Logger.get().commit("ws_message", text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mAirfone != null)
            mAirfone.onMessage(webSocket, text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Log.i("onMessage binary-----", bytes.utf8());

        // Airfone's default overload decodes these bytes to text again.
        if (mAirfone != null)
            mAirfone.onMessage(webSocket, bytes);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.i("onClosing  -----", reason);
        // Closing is handled here and is not forwarded to the Airfone.
        EchoWebSocketManager.get().setWsLogined(false);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.i("onClosed  -----", reason);
        EchoWebSocketManager.get().setWsLogined(false);

        if (mAirfone != null)
            mAirfone.onClosed(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.i("onFailure  -----", "onFailure  ----- > :" + t.getMessage());
        Logger.get().commit("ws_failure", t.getMessage());
        EchoWebSocketManager.get().setWsLogined(false);
        // The login flag is cleared before reconnecting, so a new attempt starts logged out.
        EchoWebSocketManager.get().tryReconnect();
        if (mAirfone != null)
            mAirfone.onFailure(webSocket, t, response);
    }

    public void setAirfone(Airfone airfone) {
        this.mAirfone = airfone;
    }
}
