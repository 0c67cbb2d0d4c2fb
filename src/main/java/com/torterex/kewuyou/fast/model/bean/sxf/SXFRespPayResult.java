package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFRespPayResult {
}
