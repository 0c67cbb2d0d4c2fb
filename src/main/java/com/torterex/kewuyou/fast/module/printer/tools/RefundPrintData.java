/*
 * Builds refund receipt bytes from string entries in a Bundle, using the same writer calls and
 * layout pattern as the recharge receipts. The 80 mm and 58 mm entry points choose the writer, and
 * an IOException yields null.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.os.Bundle;

import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;

import java.io.IOException;

/**
 * 打印退款单
 */
public class RefundPrintData {
    /**
     * The PrinterWriter80mm constructor can throw IOException, so the wrapper catches it and
     * returns null.
     */
    public synchronized static byte[] getRefundData80(Bundle r, Printer p) {

        try {
            return getRefundData(r, new PrinterWriter80mm(), p);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public synchronized static byte[] getRefundData58(Bundle r, Printer p) {

        try {
            return getRefundData(r, new PrinterWriter58mm(), p);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every value is read with getString, and a missing key returns null, so that field prints as
     * the text "null". The needed keys are shop_name, order_no, create_time, refund_price,
     * deduct_price, vip_name, vip_no, vip_wallet, vip_bonus and vip_tel.
     */
    private synchronized static byte[] getRefundData(Bundle r, PrinterWriter w, Printer p) {
        try {

            int size = p.size;

            // set big title message
            w.setAlignCenter();
            w.setEmphasizedOn();
            w.setFontSize(1);
            w.printTitle(r.getString("shop_name"), 1);
            w.printLineFeed();
            w.setFontSize(0);
            w.setEmphasizedOff();

            // print order info part
            w.setAlignLeft();
            w.setFontSize(0);
            w.printLineFeed();
            // Unlike the recharge receipt, no row is skipped when its value is empty.
            w.printInOneLine("原充值单号：",r.getString("order_no") + "   ",size);
            w.printLineFeed();
            w.printInOneLine("退款时间：",r.getString("create_time") +"   ",size);
            w.printLineFeed();
            w.printInOneLine("退款金额：",r.getString("refund_price") + "   ",size);
            w.printLineFeed();
            w.printInOneLine("扣款金额：",r.getString("deduct_price")+"   ",size);
            w.printLineFeed();
            w.printLine();
            w.printLineFeed();
            w.printInOneLine("会员姓名：",r.getString("vip_name")+"   ",size);
            w.printLineFeed();
            w.printInOneLine("会员卡号：",r.getString("vip_no")+"   ",size);
            w.printLineFeed();
            w.printInOneLine("会员余额：",r.getString("vip_wallet")+"   ",size);
            w.printLineFeed();
            w.printInOneLine("会员积分：",r.getString("vip_bonus")+"   ",size);
            w.printLineFeed();
            w.printInOneLine("手机号码：",r.getString("vip_tel")+"   ",size);
            w.printLineFeed();
            w.printLine();
            w.printLineFeed();
            // feed line blank
            for (int i = 0; i < p.feedLineCount; i++) {
                w.printLineFeed();
            }

            w.printLineFeed();
            w.feedPaperCutPartial();

            return w.getData();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
