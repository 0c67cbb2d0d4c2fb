package com.torterex.kewuyou.fast.model.bean;

/**
 * Holds the data for printing one pre-pack label; it is not stored as a table.
 */
public class PrePackPrintData {
    public String qgp;
    public String packageDate;//打包日期
    public ProductItem pro;//打包的商品
    public float num;//打包的数量
    public float originPrice;//原价
    public float realPrice;//实际支付的金额
    public int printNum;//打印份数

}
