/*
 * Contract for items that expose a string id and a name.
 */
package com.torterex.kewuyou.fast.model.bean;

public interface Optional {
    String getId();

    String getName();
}
