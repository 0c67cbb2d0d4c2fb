/*
 * Queries a recharge's payment by recharge_id; results reach RechargePayQueryListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface IRechargePayQuery {
    void rechargePayQuery(String recharge_id, RechargePayQueryListener listener);
}
