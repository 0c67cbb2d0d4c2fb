/*
 * Base for socket event callbacks; subclasses override the hooks they need, and the rest do
 * nothing.
 */
package com.torterex.kewuyou.fast.model.websocket;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public abstract class Airfone {

    public void onOpen(WebSocket webSocket, Response response) {

    }

    public void onMessage(WebSocket webSocket, String text) {

    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are decoded as UTF-8 and handled as text, so subclasses only need the
        // String overload.
        onMessage(webSocket, bytes.utf8());
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.i("onClosing  -----", reason);
        // Marks the shared manager as no longer logged in on the socket.
        EchoWebSocketManager.get().setWsLogined(false);
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
     }

    public void onFailure(WebSocket webSocket, Throwable t, Response response) {

    }
}
