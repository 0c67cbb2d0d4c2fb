package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Takes no listener parameter; originalPrice and payDetail pass as strings, not numbers.
 */
public interface IRecharge {
    void recharge(String rechargeId, String cardNo, String originalPrice, String payDetail, String authCode,String payNo);
}
