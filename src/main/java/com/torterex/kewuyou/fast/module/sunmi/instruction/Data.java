/*
 * Plain holder that pairs a DataModel with a string of data.
 */
package com.torterex.kewuyou.fast.module.sunmi.instruction;

public class Data {
    public DataModel dataModel;
    public String data;
}
