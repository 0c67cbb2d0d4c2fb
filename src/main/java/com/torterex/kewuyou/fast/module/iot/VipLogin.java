/*
 * Single-method contract that MchVipLogin implements to start a member login.
 */
package com.torterex.kewuyou.fast.module.iot;

interface VipLogin {
    void login();
}
