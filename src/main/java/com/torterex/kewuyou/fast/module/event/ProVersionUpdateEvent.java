/*
 * Event holding the old and new version strings, both fixed at construction.
 */
package com.torterex.kewuyou.fast.module.event;

public class ProVersionUpdateEvent {
    public String oldVersion, newVersion;

    public ProVersionUpdateEvent(String oldVersion, String newVersion) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }
}
