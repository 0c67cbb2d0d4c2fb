// Stand-in for the Alipay IoT BPaaS SDK's POS template: one goods line shown on the secondary
// screen (serialised to JSON by the caller).
package com.alipay.iot.bpaas.api.template.pos;

public class Good {
    public String name;
    public String attribute;
    public String number;
    public String price;
    public String actualPrice;
    public String finPrice;
    public String finActualPrice;
}
