package com.torterex.kewuyou.fast.module.construckBank.util;

/**
 * 建行 MIS SDK 生成密钥（CCBMisSdk_PPKeyGen）返回的 JSON 对应的对象。
 * 目前没有调用方读取其中的字段。
 */
public class KeyUtilsBean {
}
