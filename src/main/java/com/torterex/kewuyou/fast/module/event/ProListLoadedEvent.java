/*
 * Marker event with no fields; it carries no data.
 */
package com.torterex.kewuyou.fast.module.event;

public class ProListLoadedEvent {
}
