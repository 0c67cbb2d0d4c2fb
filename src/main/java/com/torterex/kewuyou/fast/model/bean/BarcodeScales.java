/*
 * Barcode scale record: id, name and type are public fields, while ip and model sit behind getters
 * and setters.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 条码秤
 */
public class BarcodeScales {
    public String id;
    public String name;
    public String type;
    private String ip;
    private String model;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
