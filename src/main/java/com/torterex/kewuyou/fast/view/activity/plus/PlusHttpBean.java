/*
 * Response bean for the QR micro-payment, adding an untyped result and a debug block that holds a
 * numeric ttl.
 */
package com.torterex.kewuyou.fast.view.activity.plus;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

public class PlusHttpBean extends BaseResult {

    public Object result;
    private DebugBean debug;

    public static class DebugBean {

        private double ttl;

        public double getTtl() {
            return ttl;
        }

        public void setTtl(double ttl) {
            this.ttl = ttl;
        }
    }
}
