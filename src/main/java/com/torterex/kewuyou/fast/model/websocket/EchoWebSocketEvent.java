/*
 * A socket state change: type is one of the five constants, from 1 for open to 5 for logout, and
 * msg carries free text.
 */
package com.torterex.kewuyou.fast.model.websocket;

public class  EchoWebSocketEvent {
    public final static int WEBSOCKET_EVENT_OPEN = 1;
    public final static int WEBSOCKET_EVENT_CLOSED = 2;
    public final static int WEBSOCKET_EVENT_FAILURE = 3;
    public final static int WEBSOCKET_EVENT_RESPONSE = 4;
    public final static int WEBSOCKET_EVENT_LOGOUT = 5;

    public int type;
    public String msg;


    public EchoWebSocketEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }


}
