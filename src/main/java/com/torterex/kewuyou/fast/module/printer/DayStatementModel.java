/*
 * Holds a daily statement's figures as strings for printing and derives a two-decimal total from
 * three payment amounts at construction. The constructor does not set printTime.
 */
package com.torterex.kewuyou.fast.module.printer;

import java.text.DecimalFormat;

public class DayStatementModel implements IPrintModel{

    public String shopName;

    public String date;

    public String onlinePayPrice;

    public String cashPayPrice;

    public String bankPayPrice;

    public String wallet_pay_price;//储值钱包

    public String debt_price;//欠款金额

    public String discount_price;//折扣

    public String total;

    public String printTime;

    public DayStatementModel(String shopName,
                             String date,
                             String onlinePayPrice,
                             String cashPayPrice,
                             String bankPayPrice,
                             String wallet_pay_price,//储值钱包
                             String debt_price,//欠款金额
                             String discount_price//折扣
    ) {
        this.shopName = shopName;
        this.date = date;
        this.onlinePayPrice = onlinePayPrice;
        this.cashPayPrice = cashPayPrice;
        this.bankPayPrice = bankPayPrice;
        DecimalFormat revenueDetailFormat = new DecimalFormat("##0.00");

        // Only the online, cash and bank amounts are summed; wallet, debt and discount are stored
        // but excluded. Each summed value must parse as a float, so "10.5", "20" and "3.25" give
        // "33.75".
        this.total = revenueDetailFormat.format(Float.valueOf(onlinePayPrice) + Float.valueOf(cashPayPrice) + Float.valueOf(bankPayPrice));

        this.wallet_pay_price = wallet_pay_price;
        this.debt_price = debt_price;
        this.discount_price = discount_price;
    }
}
