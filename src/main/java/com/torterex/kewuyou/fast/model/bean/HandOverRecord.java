/*
 * Holds a handover's creation time and its print data, both strings.
 */
package com.torterex.kewuyou.fast.model.bean;

public class HandOverRecord {
    public String create_time;
    public String print_data;
}
