package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Takes no listener parameter; money and adjustment pass as strings, not numbers.
 */
public interface IRecharge {
    void recharge(String mid, String money, String type, String adjustment, String auth_code,String recharge_id);
}
