/*
 * Member payment response whose five fields are all strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class ZjVipPayResult extends BaseResult {
    public String payNo;//充值单号
    public String deviceNum;//中金智能终端的设备号
    public String SerialNum;//序列号
    public String internalBalance;//内部卡面值
    public String recharge;//现金交易金额
}
