/*
 * Wraps a single client id string, set by the constructor or the setter.
 */
package com.torterex.kewuyou.fast.model.bean;

public class SQBClient {
    String client_id;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public SQBClient(String client_id) {
        this.client_id = client_id;
    }
}
