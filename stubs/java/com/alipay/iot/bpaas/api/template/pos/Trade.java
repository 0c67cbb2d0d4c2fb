// Stand-in for the Alipay IoT BPaaS SDK's POS template: the trade totals shown on the secondary
// screen (serialised to JSON by the caller).
package com.alipay.iot.bpaas.api.template.pos;

public class Trade {
    public String totalAmount;
    public String totalDiscount;
    public String actualAmount;
}
