/*
 * Event carrying a single int finishType, set once in the constructor and read-only afterwards.
 */
package com.torterex.kewuyou.fast.module.event;

public class ActivityManagerEvent {
    private int finishType;

    public ActivityManagerEvent(int finishType) {
        this.finishType = finishType;
    }

    public int getFinishType() {
        return finishType;
    }
}
