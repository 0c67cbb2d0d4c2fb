package com.torterex.kewuyou.fast.model.bean;

public class SQBQrInfo {
}
