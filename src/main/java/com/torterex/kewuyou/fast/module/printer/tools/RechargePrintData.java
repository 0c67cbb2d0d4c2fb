/*
 * Builds receipt bytes for a member recharge and for a shopping-card recharge. The 80 mm and 58 mm
 * entry points create the matching PrinterWriter and delegate to one shared layout per receipt.
 * The writer accumulates commands and getData returns them. An IOException, whether from the
 * writer constructors or while writing, yields null.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.ShoppingCardRechargeOrder;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardRechargeOrderResult;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;

import java.io.IOException;

/**
 * 打印充值单
 */
public class RechargePrintData {
    /**
     * The writer constructor can throw IOException, which is why this wrapper needs its own catch
     * even though the layout method catches its own.
     */
    public synchronized static byte[] getRechargeData80(RechargeResult r, Printer p) {

        try {
            return getRechargeData(r, new PrinterWriter80mm(), p);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public synchronized static byte[] getRechargeData58(RechargeResult r, Printer p) {

        try {
            return getRechargeData(r, new PrinterWriter58mm(), p);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only IOException is caught here, so a null order_detail, vip or paydetail raises an
     * exception that reaches the caller. size is the printer's width setting passed to every
     * printInOneLine call.
     */
    private synchronized static byte[] getRechargeData(RechargeResult r, PrinterWriter w, Printer p) {
        try {

            int size = p.size;

            // set big title message
            w.setAlignCenter();
            w.setEmphasizedOn();
            w.setFontSize(1);
            w.printTitle(r.shop_name, 1);
            w.printLineFeed();
            // Font size and emphasis are reset before the body so the title styling does not carry
            // into the rows.
            w.setFontSize(0);
            w.setEmphasizedOff();

            // print order info part
            w.setAlignLeft();
            w.setFontSize(0);
            w.printLineFeed();
            // Each row pairs a label with a value that has three spaces appended, laid out by
            // printInOneLine for this printer's size.
            w.printInOneLine("充值单号：",r.order_detail.no + "   ", size);
            w.printLineFeed();
            w.printInOneLine("充值金额：",r.order_detail.recharge_price+"   ",size);
            w.printLineFeed();
            // The time row is dropped when create_time is null or empty; every other row is always
            // printed.
            if (!TextUtils.isEmpty(r.order_detail.create_time)){
                w.printInOneLine("充值时间：",r.order_detail.create_time+"   ",size);
                w.printLineFeed();
            }
            w.printLine();
            w.printLineFeed();
            w.printInOneLine("会员姓名：",r.order_detail.vip.name+"   ",size);
            w.printLineFeed();
            w.printInOneLine("会员卡号：",r.order_detail.vip.card_no+"   ",size);
            w.printLineFeed();
            w.printInOneLine("会员余额：",r.order_detail.vip.wallet+"   ",size);
            w.printLineFeed();
            w.printInOneLine("会员积分：",r.order_detail.vip.bonus+"   ",size);
            w.printLineFeed();
            w.printInOneLine("手机号码：",r.order_detail.vip.tel+"   ",size);
            w.printLineFeed();
            w.printLine();
            w.printLineFeed();

            // One row per payment entry, labelled with its pay_method; an empty list prints no
            // payment rows.
            for (RechargeResult.OrderDetailBean.PaydetailBean m:r.order_detail.paydetail){
                w.printInOneLine(m.pay_method,m.price+"   ",size);
                w.printLineFeed();
            }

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

    /**
     * 打印购物卡充值小票
     */
    public synchronized static byte[] getShoppingCardRechargeData80(ShoppingCardRechargeOrderResult r, Printer p) {

        try {
            return getShoppingCardRechargeData(r, new PrinterWriter80mm(), p);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public synchronized static byte[] getShoppingCardRechargeData58(ShoppingCardRechargeOrderResult r, Printer p) {

        try {
            return getShoppingCardRechargeData(r, new PrinterWriter58mm(), p);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the member receipt, the title comes from the shop configuration and not from the
     * result, and a gift-amount row is added. The card block is printed only when a card is
     * present. The single payment row shows pay_type with order.price, not the gift amount.
     */
    private synchronized static byte[] getShoppingCardRechargeData(ShoppingCardRechargeOrderResult result, PrinterWriter writer, Printer printer) {
        try {
            ShoppingCardRechargeOrder order = result.result.cz_info;
            // Reads the same cz_info as order, so card is order.shop_card.
            ShoppingCard card = result.result.cz_info.shop_card;
            int size = printer.size;
            writer.setAlignCenter();
            writer.setEmphasizedOn();
            writer.setFontSize(1);
            writer.printTitle(ShopConfUtils.get().getShopName(), 1);
            writer.printLineFeed();
            writer.setFontSize(0);
            writer.setEmphasizedOff();

            writer.setAlignLeft();
            writer.setFontSize(0);
            writer.printLineFeed();
            writer.printInOneLine("充值单号：", order.no + "   ", size);
            writer.printLineFeed();
            writer.printInOneLine("充值金额：", order.price + "   ", size);
            writer.printLineFeed();
            writer.printInOneLine("赠送金额：", order.handsel_price + "   ", size);
            writer.printLineFeed();
            if (!TextUtils.isEmpty(order.create_time)) {
                writer.printInOneLine("充值时间：", order.create_time + "   ", size);
                writer.printLineFeed();
            }
            writer.printLine();
            writer.printLineFeed();
            if (card != null) {
                writer.printInOneLine("姓名：", card.name + "   ", size);
                writer.printLineFeed();
                writer.printInOneLine("购物卡号：", card.no + "   ", size);
                writer.printLineFeed();
                writer.printInOneLine("购物卡余额：", card.getPrice() + "   ", size);
                writer.printLineFeed();
                writer.printInOneLine("赠送金余额：", card.getGiftPrice() + "   ", size);
                writer.printLineFeed();
                writer.printLine();
                writer.printLineFeed();
            }
            // The payment label is the order's pay_type string itself, printed after the card
            // block or straight after the divider when there is no card.
            writer.printInOneLine(order.pay_type, order.price + "   ", size);
            writer.printLineFeed();
            // feed line blank
            for (int i = 0; i < printer.feedLineCount; i++) {
                writer.printLineFeed();
            }
            writer.printLineFeed();
            writer.feedPaperCutPartial();

            return writer.getData();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
