package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class VipSmsCodeResult {
}
