/*
 * Event holding a wrong description set at construction. setType returns this so a type can be
 * chained, as in new NetCheckEvent(desc).setType(1).
 */
package com.torterex.kewuyou.fast.module.event;

public class NetCheckEvent {
    public String wrongDesc;
    private int type;

    public int getType() {
        return type;
    }

    public NetCheckEvent setType(int type) {
        this.type = type;
        return this;
    }

    public NetCheckEvent(String wrongDesc) {
        this.wrongDesc = wrongDesc;
    }
}
