/*
 * Builds the byte streams for order tickets on 80 mm and 58 mm printers: customer receipts in a
 * single-row or two-row product layout, and kitchen tickets printed one slip per item, packed into
 * one slip, filtered by category, or as a plain list. A receipt entry point first checks
 * AppUtil.isXCY and Connection.checkPrinter; when both hold it hands the order to PrintContent for
 * each suitable front-desk printer and returns null. Otherwise old80/old58 read
 * PrintConfig.ticket_style to choose the layout. Every builder fills a fresh PrinterWriter with
 * alignment, font, text, bitmap and cut commands and returns getData(), or null when nothing
 * should print. The public methods all hold the PrintData1 class lock, which also guards the
 * shared static formatter and the App ticket images and texts they read.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.setting.PrintConfig;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.colorPrint.Connection;
import com.torterex.kewuyou.fast.module.printer.colorPrint.PrintContent;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;
import com.torterex.kewuyou.fast.module.printer.utils.TextFormatUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only static members; each public entry point locks PrintData1.class, either by being static
 * synchronized or through a synchronized block, so callers on different threads build tickets one
 * at a time.
 */
public class PrintData1 {
    //商品名过长时是否分行打印
    private static boolean wrapLongName;
    private static final boolean isHH = false;
    /**
     * Shared formatter that rounds to two decimals and keeps at least one integer digit, e.g.
     * 3.456 gives "3.46" and 0.5 gives "0.50". DecimalFormat is not thread-safe, so it is used
     * only from methods that run under the class lock.
     */
    private static final DecimalFormat format = new DecimalFormat("##0.00");

    //打印堂食小票
    public synchronized static byte[] getDinnerForeground80(OrderDetail orderDetail, String cate_ids,
                                                     int fontsize, Printer printer) {
        // Convenience overload for the 80 mm receipt: it passes 80 as the size and no
        // print-history bean, and so cannot supply the extra data that kitchen tickets need.
        return getDinnerForeground80(orderDetail, cate_ids, 80, fontsize, null, printer);
    }

    /**
     * Returns the receipt bytes for an 80 mm printer, or null when printing was handed off, when
     * there is nothing to print, or when the writer throws IOException. The caller must treat null
     * as "send nothing".
     */
    public synchronized static byte[] getDinnerForeground80(OrderDetail orderDetail, String cate_ids, int size,
                                                     int fontSize, PrintHistoryBean printBean, Printer printer) {
        try {
            // Both conditions must hold for the hand-off. Because && short-circuits,
            // Connection.checkPrinter is called only when AppUtil.isXCY() is true.
            boolean centerPrint = AppUtil.isXCY() && Connection.checkPrinter(App.getApp());
            if (centerPrint) {
                // Looks up every printer registered under the front-desk note type. It may return
                // several printers, and each one is handled in turn.
                List<Printer> printerList = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
                for (Printer printer1 : printerList) {
                    // Printers whose type is the built-in or the network printer are skipped here,
                    // so only the other types receive the order through PrintContent.
                    boolean isPrint = !printer1.type.equals("内置打印机")
                            && !printer1.type.equals("网络打印机");
                    if (isPrint) {
                        // The 58 mm flag comes from the printer's spe string, and the return-order
                        // flag is true only when the order type is the return-ticket label. The
                        // result callback ignores the code and message, so a failure is not
                        // reported back to this method.
                        PrintContent.PrintColorDinnerPap(App.getCurrentActivity(), orderDetail, printer1.spe.equals("58mm"), false, !TextUtils.isEmpty(orderDetail.getType())
                                && orderDetail.getType().equals("退货单"), printer1, (code, msg) -> {
                        });
                    }
                }
                // Returns null even when no printer qualified in the loop, because the hand-off
                // branch never builds local bytes.
                return null;
            } else {
                // Normal path: the receipt bytes are built here and returned to the caller to
                // send.
                return old80(orderDetail, cate_ids, size, fontSize, printBean, printer);
            }

        } catch (IOException e) {
            // An IOException from the writer gives the same null result as "nothing to print", so
            // the caller cannot tell the two apart.
            return null;
        }
    }

    /**
     * Single-row 80 mm receipt builder, unless the saved config asks for the two-row style. It
     * throws IOException to its caller, which turns the exception into null.
     */
    private static byte[] old80(OrderDetail orderDetail, String cate_ids, int size,
                                                     int fontSize, PrintHistoryBean printBean, Printer printer) throws IOException {
        // An order with no filtered products posts a toast message through LiveEventBus, using
        // ToastMsgEvent's simple class name as the channel, and returns null before any bytes are
        // written.
        if (orderDetail.getFiltProlist() == null || orderDetail.getFiltProlist().size() == 0) {
            LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
            System.out.println("暂无商品需要打印1");
            return null;
        }
        List<Product> prolist = orderDetail.getFiltProlist();  //订单商品
        if (prolist.size() == 0) {
            LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
            return null;
        }
        // PrintConfig is loaded from storage on every call, so a changed ticket_style takes effect
        // on the next print without a restart.
        PrintConfig printConfig = (PrintConfig) new PrintConfig().load();
        if (printConfig.ticket_style == 1) {
            // ticket_style 1 delegates the whole job to the two-row builder; no writer has been
            // created yet, so nothing is duplicated.
            return getDinnerForeground80Lf(orderDetail, cate_ids, size, fontSize, printBean, printer);
        } else {
            PrinterWriter80mm printerWriter80mm = new PrinterWriter80mm();
            // Right-margin argument passed to every printInOneLine call in the totals block.
            int textRightLimit = 1;
            //店铺logo
            printerWriter80mm.setAlignCenter();
            if (App.CF_TICKET_TOP_LOGO != null) {
                printerWriter80mm.printBitmap(App.CF_TICKET_TOP_LOGO);
            }

            // The title is printed bold at font size 1; both settings are reset right after the
            // title so the body text comes out normal.
            printerWriter80mm.setEmphasizedOn();
            printerWriter80mm.setFontSize(1);

            String serialNum = orderDetail.getDay_serial_num();
            // TextUtils.isEmpty guards a null type, so an order without a type is treated as a
            // normal sale.
            boolean isRetreat = !TextUtils.isEmpty(orderDetail.getType()) && orderDetail.getType().equals("退货单");
            if (isRetreat) {
                printerWriter80mm.setAlignCenter();
                // Return tickets take the shop name from ShopConfUtils, while sales tickets read
                // "my_shop_name" from SPUtils, so the two titles can differ if these stores
                // disagree.
                printerWriter80mm.printTitle(ShopConfUtils.get().getShopName(), 1);  //打印店铺名称
                printerWriter80mm.printLineFeed();
                printerWriter80mm.setAlignCenter();
                // A second centered title line marks the ticket as a return.
                printerWriter80mm.printTitle("退货单", 1);  //退货单
            } else {
                // The daily serial number is appended with " #" only when it is present and the
                // shop config enables it; e.g. shop "Cafe" with serial "12" prints "Cafe #12".
                if (!TextUtils.isEmpty(serialNum) && ShopConfUtils.get().printSerialNo()) {
                    printerWriter80mm.printTitle(SPUtils.get("my_shop_name", "") + " #" + serialNum, 1);
                } else {
                    // The empty-string prefix turns the Object returned by SPUtils.get into a
                    // String before it is printed.
                    printerWriter80mm.printTitle("" + SPUtils.get("my_shop_name", ""), 1); //打印店铺名称
                }
            }

            printerWriter80mm.printLineFeed();
            printerWriter80mm.setFontSize(0);
            printerWriter80mm.setEmphasizedOff();
            printerWriter80mm.setAlignLeft();

            // Font size is set to 0 a second time and followed by a blank line, which separates
            // the header from the order fields.
            printerWriter80mm.setFontSize(0);
            printerWriter80mm.printLineFeed();
            // Only the table value is enlarged to the caller's fontSize; size 0 is restored
            // afterwards so the following lines stay small.
            if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                printerWriter80mm.print("桌号：");
                printerWriter80mm.setFontSize(fontSize);
                printerWriter80mm.print(orderDetail.getTableName());
                printerWriter80mm.setFontSize(0);
                printerWriter80mm.printLineFeed();
            }
            printerWriter80mm.print("订单号：" + orderDetail.getNo());
            printerWriter80mm.printLineFeed();
            // The original order number appears only on return tickets that carry relation_no.
            if (isRetreat && !TextUtils.isEmpty(orderDetail.relation_no)) {
                printerWriter80mm.print("原单号：" + orderDetail.relation_no);
                printerWriter80mm.printLineFeed();
            }
            printerWriter80mm.printLineFeed();
            printerWriter80mm.print("下单时间：" + orderDetail.getCreate_time());
            printerWriter80mm.printLineFeed();

            // Order-level salesperson; each product's own salesperson is printed separately inside
            // the loop.
            if (orderDetail.sale_staff != null) {
                printerWriter80mm.print("(导购员：" + orderDetail.sale_staff.name + ")");
                printerWriter80mm.printLineFeed();
            }
            if (!TextUtils.isEmpty(orderDetail.remark)) {
                printerWriter80mm.print("备注：" + orderDetail.remark);
                printerWriter80mm.printLineFeed();
            }
            printerWriter80mm.printLine();
            printerWriter80mm.printLineFeed();

            // Column header row on a 48-byte line; its widths come from PrintBL.ddPrices in the
            // order name, price, quantity, subtotal. Each row is built with addLineElement calls
            // and emitted by endLine.
            TextFormatUtil t = new TextFormatUtil();
            t.setLineByteSize(48);
            t.addLineElement("品名", PrintBL.ddPrices[0]);
            t.addLineElement("单价", PrintBL.ddPrices[1]);
            t.addLineElement("数量", PrintBL.ddPrices[2]);
            t.addLineElement("小计", PrintBL.ddPrices[3]);
            printerWriter80mm.print(t.endLine());
            //商品名  单价  数量   总价水平排列

            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            // Product rows use the caller's fontSize; the per-product note lines below switch to
            // size 0 and switch back.
            printerWriter80mm.setFontSize(fontSize);
            for (Product p : prolist) {
                String proName = p.getName();
                String price = p.getPrice();

                List<String> proNames = new ArrayList<>();
                int minTextLen = 1000;
                if (!TextUtils.isEmpty(proName)) {
                    minTextLen = proName.length();
                }

                // Default subtotal is price × quantity, with the quantity trimmed using 5 as the
                // second argument; e.g. price "12.5" and num "2" give 25.0.
                float totalMoney = DecimalUtil.trim(DecimalUtil.trim(price) * DecimalUtil.trim(p.getNum(), 5));
                //改为结算时记录的小计
                String total_receivable_amount = p.total_receivable_amount;
                // A recorded checkout subtotal replaces the computed one; e.g.
                // total_receivable_amount "22.5" prints 22.50 even though price × num is 25.
                if (!TextUtils.isEmpty(total_receivable_amount)) {
                    totalMoney = DecimalUtil.trim(total_receivable_amount);
                }
                if (proNames.size() > 0) {
                    t.addLineElement(proNames.get(0), 5.0f);
                } else {
                    t.addLineElement(proName, 5.0f);
                }
                // Body rows use fixed weights of 5 for the name and 2.5 for each of price,
                // quantity plus unit, and subtotal. Price and quantity have trailing zeros
                // stripped at 2 decimals.
                t.addLineElement(DecimalUtil.stripTrailingZeros(price, 2), 2.5f);
                t.addLineElement(DecimalUtil.stripTrailingZeros(p.getNum(), 2) + p.getUnit_name(), 2.5f);
                // The subtotal is formatted with DecimalUtil.format and passes 2 as the extra
                // argument, as the numeric columns do in the 58 mm header.
                t.addLineElement(DecimalUtil.format(totalMoney), 2.5f, 2);

                printerWriter80mm.print(t.endLine());

                //打印菜名
                if (proNames.size() > 1) {
                    for (int i = 1; i < proNames.size(); i++) {
                        printerWriter80mm.print(proNames.get(i));
                        printerWriter80mm.printLineFeed();
                    }
                }

                printerWriter80mm.setFontSize(0);
                String curDisCount = "";
                // Discount label: the product's discount rate is used unless discount_percent
                // parses to a value strictly between 0 and 10. For example, "8.5" prints "8.5折",
                // while "0" or "10" leaves getDiscountRate in place.
                if (p.getIs_discount()) {  //会员折扣和单品折扣
                    float discountRate = p.getDiscountRate(), discountRate1 = DecimalUtil.parse(p.discount_percent);
                    if (discountRate1 > 0 && discountRate1 < 10) {
                        discountRate = discountRate1;
                    }
                    curDisCount += DecimalUtil.subZeroAndDot(discountRate) + "折、";
                }
                // VIP pricing adds its own label after any discount label, so a product can show
                // both.
                if (p.use_vip_price) {
                    curDisCount += "会员价、";
                }
                // Gift status uses assignment rather than append, so a gift shows only the gift
                // label and discards any discount or VIP label.
                if (p.isGift()) {   //赠品
                    curDisCount = "赠送、";
                }
                if (!TextUtils.isEmpty(curDisCount)) {
                    // substring removes the trailing separator; e.g. "9折、会员价、" is printed as
                    // "(9折、会员价）".
                    printerWriter80mm.print("(" + curDisCount.substring(0, curDisCount.length() - 1) + "）");
                    printerWriter80mm.printLineFeed();
                }

                // Flavor, remark and salesperson each print on their own line at size 0, and each
                // is skipped when empty or null.
                if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                    printerWriter80mm.print("(口味：" + p.getSelected_flavor() + ")");
                    printerWriter80mm.printLineFeed();
                }
                if (!TextUtils.isEmpty(p.getRemark())) {
                    printerWriter80mm.print("(备注：" + p.getRemark() + ")");
                    printerWriter80mm.printLineFeed();
                }
                if (p.sale_staff != null) {
                    printerWriter80mm.print("(导购员：" + p.sale_staff.name + ")");
                    printerWriter80mm.printLineFeed();
                }

                // The enlarged font is restored before the sub-product rows so that they match the
                // product row.
                printerWriter80mm.setFontSize(fontSize);

                // Sub-products print only when their quantity is above zero. Each shows " -name",
                // price, quantity with unit, and a subtotal from the same ddPrices widths as the
                // header. getSub_prolist must not be null, and a non-numeric num or price throws
                // NumberFormatException, which the IOException handler does not catch.
                if (p.getSub_prolist().size() > 0) {
                    for (Product pp : p.getSub_prolist()) {
                        float num = Float.parseFloat(pp.getNum());
                        if (num > 0) {
                            t.addLineElement(" -" + pp.getName(), PrintBL.ddPrices[0]);
                            t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getPrice(), 2), PrintBL.ddPrices[1]);
                            t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getNum(), 2) + pp.getUnit_name(), PrintBL.ddPrices[2]);

                            // The subtotal is rounded to three decimals as text, parsed back, then
                            // stripped to two; e.g. 3 × 1.5 gives "4.500" and prints as "4.5".
                            String subTotal = String.format("%.3f", num * Float.parseFloat(pp.getPrice()));
                            t.addLineElement(DecimalUtil.stripTrailingZeros(Float.parseFloat(subTotal), 2), PrintBL.ddPrices[3]);
                            printerWriter80mm.print(t.endLine());
                        }
                    }
                }

                // In supermarket mode the barcode is added in the small font under each product,
                // and the enlarged font is restored afterwards for the next product.
                if (App.IS_SUPERMARKET && !TextUtils.isEmpty(p.getBar_code())) {
                    printerWriter80mm.setFontSize(0);
                    printerWriter80mm.print(p.getBar_code());
                    printerWriter80mm.setFontSize(fontSize);
                    printerWriter80mm.printLineFeed();
                }
            }
            // The separator closes the product list; the totals that follow are at font size 1.
            printerWriter80mm.setFontSize(0);
            printerWriter80mm.printLine();
            printerWriter80mm.printLineFeed();
            //实收、优惠、合计、找零
            if (!isRetreat) {
                printerWriter80mm.setFontSize(1);
                // printInOneLine places the label on the left and the value on the right, with
                // three trailing spaces as extra right margin.
                printerWriter80mm.printInOneLine("合计：", format.format(DecimalUtil.trim(orderDetail.getOriginal_price())) + "   ", textRightLimit);
            }

            String payedPrice = orderDetail.getPayed_price();
            // The paid amount is normalised to two decimals first; null or empty leaves payedPrice
            // empty, so the paid line is skipped.
            if (!TextUtils.isEmpty(orderDetail.getPayed_price())) {
                DecimalFormat fnum = new DecimalFormat("##0.00");
                payedPrice = fnum.format(Float.valueOf(orderDetail.getPayed_price()));
            }
            if (!TextUtils.isEmpty(payedPrice)) {
                // Returns use the refund label and sales use the paid label; the two-decimal
                // string passes through format again, which leaves it unchanged.
                printerWriter80mm.printInOneLine(isRetreat ? "退款" : "实收：", format.format(DecimalUtil.trim(payedPrice)) + "   ", textRightLimit);
            }
            // The discount prints only when it is non-empty and non-zero, and it is printed as the
            // raw string without reformatting.
            if (!TextUtils.isEmpty(orderDetail.getDiscount()) && Float.valueOf(orderDetail.getDiscount()) != 0f) {
                printerWriter80mm.printInOneLine("优惠：", orderDetail.getDiscount() + "   ", textRightLimit);
            }
            //找零
            if (orderDetail.getGiveChange() != 0d) {
                DecimalFormat fnum = new DecimalFormat("##0.00");
                printerWriter80mm.printInOneLine("找零：", fnum.format(orderDetail.getGiveChange()) + "   ", textRightLimit);
            }
            printerWriter80mm.printLineFeed();
            printerWriter80mm.setFontSize(0);
            printerWriter80mm.printLine();
            printerWriter80mm.printLineFeed();
            //收银员，支付方式信息
            String staffNO = orderDetail.staff_no;
            if (!TextUtils.isEmpty(staffNO)) {
                printerWriter80mm.print("收银员：" + staffNO);
                printerWriter80mm.printLineFeed();
            }
            // The on-account (debt) amount prints only when it is non-empty and non-zero.
            if (!TextUtils.isEmpty((orderDetail.getDebt_price())) && Float.valueOf(orderDetail.getDebt_price()) != 0.0) {
                printerWriter80mm.print("挂账：" + orderDetail.getDebt_price() + "元");
                printerWriter80mm.printLineFeed();
            }
            // One line per payment method with a non-zero amount. pay_detail must not be null, and
            // each entry's price must parse as a float.
            for (PayDetail payDetail : orderDetail.pay_detail) {
                if (Float.valueOf(payDetail.getPrice()) != 0.0) {
                    String payWay = payDetail.getPay_method();
                    // One specific member-card method name is printed under a different label;
                    // every other method name prints unchanged.
                    if (payWay.equals("柏庭会员")) payWay = "一卡通支付";
                    printerWriter80mm.print(payWay + ":" + payDetail.getPrice() + "元");
                    // Only the cash line gets the change suffix, and only when the change is
                    // positive; e.g. cash 100 with change 12.5 prints the cash amount followed by
                    // the change.
                    if (!TextUtils.isEmpty(payWay) && payWay.equals("现金支付")) {
                        if (orderDetail.getGiveChange() > 0) {//显示找零
                            printerWriter80mm.print("，找零:" + DecimalUtil.trim2Str((float) orderDetail.getGiveChange()) + "元");
                        }
                    }
                    printerWriter80mm.printLineFeed();
                    // Shopping-card payments add the card's balance text on the next line when it
                    // is present.
                    if (payWay.equals("购物卡") && !TextUtils.isEmpty(payDetail.balance)) {
                        printerWriter80mm.print(payDetail.balance);
                        printerWriter80mm.printLineFeed();
                    }
                }
            }
            //会员信息
            VipDetailResult.VIP vipInfo = orderDetail.getVip();
            // The member block prints name, card number, wallet and points between separators, and
            // only when the order has a VIP attached.
            if (vipInfo != null) {
                printerWriter80mm.printLine();
                printerWriter80mm.printLineFeed();
                printerWriter80mm.print("会员：" + vipInfo.name + " 会员号：" + vipInfo.card_no);
                printerWriter80mm.printLineFeed();
                printerWriter80mm.print("会员余额：" + vipInfo.wallet + " 会员积分：" + vipInfo.bonus);
                printerWriter80mm.printLineFeed();
            }
            // The bottom advertising image is centered, with its optional caption directly under
            // it; alignment returns to left so later text is not centered.
            if (App.CF_TICKET_BOTTOM_AD_IMG != null) {   //广告图
                printerWriter80mm.setAlignCenter();
                printerWriter80mm.printBitmap(App.CF_TICKET_BOTTOM_AD_IMG);
                if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_AD_TXT)) {
                    printerWriter80mm.print(App.CF_TICKET_BOTTOM_AD_TXT);
                    printerWriter80mm.printLineFeed();
                }
                printerWriter80mm.setAlignLeft();
            }

            // The bottom image is printed before the bottom text, and that order decides whether
            // the text needs its own leading blank line.
            if (App.CF_TICKET_BOTTOM_IMG != null) {   //底部图
                printerWriter80mm.setAlignCenter();
                printerWriter80mm.printBitmap(App.CF_TICKET_BOTTOM_IMG);
                printerWriter80mm.setAlignLeft();
            }

            if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_TXT) && App.CF_TICKET_BOTTOM_TXT.length() > 0) {
                if (App.CF_TICKET_BOTTOM_IMG == null) printerWriter80mm.printLineFeed();  //图片已带了回车
                printerWriter80mm.setAlignCenter();
                printerWriter80mm.print(App.CF_TICKET_BOTTOM_TXT);
                printerWriter80mm.printLineFeed();
                printerWriter80mm.setAlignLeft();
            }

            //打印二维码
            if (orderDetail.getQr_bitmap() != null && (Boolean) SPUtils.get("CF_QRCODE_PRINT_SET", false)) {
                printerWriter80mm.setAlignCenter();
                printerWriter80mm.printBitmap(orderDetail.getQr_bitmap());
                printerWriter80mm.print("微信扫一扫，订单不错过");
                printerWriter80mm.printLineFeed();
            }

            printerWriter80mm.printLineFeed();
            // The printer's feedLineCount adds extra blank lines before the partial cut; printer
            // must not be null here.
            for (int i = 0; i < printer.feedLineCount; i++) printerWriter80mm.printLineFeed();
            printerWriter80mm.feedPaperCutPartial();
            // getData returns every command written to this writer since it was created.
            return printerWriter80mm.getData();
        }
    }

    //打印堂食小票(两行样式)
    public static byte[] getDinnerForeground80Lf(OrderDetail orderDetail, String cate_ids, int size,
                                                 int fontSize, PrintHistoryBean printBean, Printer printer) {
        // Same lock as the synchronized entry points; when old80 calls this, the thread already
        // holds the lock and simply re-enters it.
        synchronized (PrintData1.class) {
            try {
                if (orderDetail.getFiltProlist() == null || orderDetail.getFiltProlist().size() == 0) {
                    LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
                    System.out.println("暂无商品需要打印2");
                    return null;
                }
                List<Product> prolist = orderDetail.getFiltProlist();  //订单商品
                if (prolist.size() == 0) {
                    LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
                    return null;
                }

                // The header section matches the single-row layout: logo, bold title, table, order
                // numbers, time, salesperson and remark.
                PrinterWriter80mm printerWriter80mm = new PrinterWriter80mm();
                int textRightLimit = 1;
                //店铺logo
                printerWriter80mm.setAlignCenter();
                if (App.CF_TICKET_TOP_LOGO != null) {
                    printerWriter80mm.printBitmap(App.CF_TICKET_TOP_LOGO);
                }
                printerWriter80mm.setEmphasizedOn();
                printerWriter80mm.setFontSize(1);

                String serialNum = orderDetail.getDay_serial_num();
                boolean isRetreat = !TextUtils.isEmpty(orderDetail.getType()) && orderDetail.getType().equals("退货单");
                if (isRetreat) {
                    printerWriter80mm.setAlignCenter();
                    printerWriter80mm.printTitle(ShopConfUtils.get().getShopName(), 1);
                    printerWriter80mm.printLineFeed();
                    printerWriter80mm.setAlignCenter();
                    printerWriter80mm.printTitle("退货单", 1);
                } else {
                    if (!TextUtils.isEmpty(serialNum) && ShopConfUtils.get().printSerialNo()) {
                        printerWriter80mm.printTitle(SPUtils.get("my_shop_name", "") + " #" + serialNum, 1);
                    } else {
                        printerWriter80mm.printTitle("" + SPUtils.get("my_shop_name", ""), 1); //打印店铺名称
                    }
                }

                printerWriter80mm.printLineFeed();
                printerWriter80mm.setFontSize(0);
                printerWriter80mm.setEmphasizedOff();
                printerWriter80mm.setAlignLeft();

                printerWriter80mm.setFontSize(0);
                printerWriter80mm.printLineFeed();
                if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                    printerWriter80mm.print("桌号：");
                    printerWriter80mm.setFontSize(fontSize);
                    printerWriter80mm.print(orderDetail.getTableName());
                    printerWriter80mm.setFontSize(0);
                    printerWriter80mm.printLineFeed();
                }
                printerWriter80mm.print("订单号：" + orderDetail.getNo());
                printerWriter80mm.printLineFeed();
                if (isRetreat && !TextUtils.isEmpty(orderDetail.relation_no)) {
                    printerWriter80mm.print("原单号：" + orderDetail.relation_no);
                    printerWriter80mm.printLineFeed();
                }
                printerWriter80mm.printLineFeed();
                printerWriter80mm.print("下单时间：" + orderDetail.getCreate_time());
                printerWriter80mm.printLineFeed();

                if (orderDetail.sale_staff != null) {
                    printerWriter80mm.print("(导购员：" + orderDetail.sale_staff.name + ")");
                    printerWriter80mm.printLineFeed();
                }
                if (!TextUtils.isEmpty(orderDetail.remark)) {
                    printerWriter80mm.print("备注：" + orderDetail.remark);
                    printerWriter80mm.printLineFeed();
                }
                printerWriter80mm.printLine();
                printerWriter80mm.printLineFeed();

                TextFormatUtil t = new TextFormatUtil();
                t.setLineByteSize(48);
                // The header uses PrintBL.meaScale widths with the columns ordered name,
                // quantity/weight, price, subtotal, which differs from the single-row order.
                t.addLineElement("品名", PrintBL.meaScale[0]);
                t.addLineElement("数/重", PrintBL.meaScale[1]);
                t.addLineElement("单价", PrintBL.meaScale[2]);
                t.addLineElement("小计", PrintBL.meaScale[3]);
                printerWriter80mm.print(t.endLine());
                //商品名单独一行，数量  单价   小计在下一行

                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                printerWriter80mm.setFontSize(fontSize);
                for (Product p : prolist) {
                    String proName = p.getName();
                    String price = p.getPrice();

                    List<String> proNames = new ArrayList<>();
                    // Same default subtotal as the single-row layout; a recorded
                    // total_receivable_amount replaces it below.
                    float totalMoney = DecimalUtil.trim(DecimalUtil.trim(price) * DecimalUtil.trim(p.getNum(), 5));

                    // ticketAppend is read per product and must not be null. A barcode or serial
                    // is appended to the printed name with "/", e.g. name "Tea" and bar_code "690"
                    // give "Tea/690"; any other setting value leaves the name as it is.
                    String ticket_append = ShopConfUtils.get().ticketAppend();
                    String pbarcode = p.bar_code;
                    if (ticket_append.equals("bar_code") && !TextUtils.isEmpty(pbarcode)) {
                        proName += "/" + pbarcode;
                    } else if (ticket_append.equals("serial_num") && !TextUtils.isEmpty(p.no)) {
                        proName += "/" + p.no;
                    }
                    //改为结算时记录的小计
                    String total_receivable_amount = p.total_receivable_amount;
                    if (!TextUtils.isEmpty(total_receivable_amount)) {
                        totalMoney = DecimalUtil.trim(total_receivable_amount);
                    }
                    // The full name is printed as plain text, so it is never cut to a column
                    // width. endLine is then called before any element is added for this product.
                    printerWriter80mm.print(proName);
                    printerWriter80mm.print(t.endLine());
                    // The second row leaves the name column empty, and the other three values use
                    // DecimalUtil.format rather than the stripped-zero form of the single-row
                    // layout.
                    t.addLineElement("", PrintBL.meaScale[0]);
                    t.addLineElement(DecimalUtil.format(p.getNum()) + p.getUnit_name(), PrintBL.meaScale[1], 2);
                    t.addLineElement(DecimalUtil.format(price), PrintBL.meaScale[2], 2);
                    t.addLineElement(DecimalUtil.format(totalMoney), PrintBL.meaScale[3], 2);
                    printerWriter80mm.print(t.endLine());

                    //打印菜名
                    if (proNames.size() > 1) {
                        for (int i = 1; i < proNames.size(); i++) {
                            printerWriter80mm.print(proNames.get(i));
                            printerWriter80mm.printLineFeed();
                        }
                    }

                    printerWriter80mm.setFontSize(0);
                    String curDisCount = "";
                    // Discount, VIP and gift labels follow the same rules as the single-row
                    // layout: discount_percent between 0 and 10 wins, and a gift replaces all
                    // other labels.
                    if (p.getIs_discount()) {  //会员折扣和单品折扣
                        float discountRate = p.getDiscountRate(), discountRate1 = DecimalUtil.parse(p.discount_percent);
                        if (discountRate1 > 0 && discountRate1 < 10) {
                            discountRate = discountRate1;
                        }
                        curDisCount += DecimalUtil.subZeroAndDot(discountRate) + "折、";
                    }
                    if (p.use_vip_price) {
                        curDisCount += "会员价、";
                    }
                    if (p.isGift()) {   //赠品
                        curDisCount = "赠送、";
                    }
                    if (!TextUtils.isEmpty(curDisCount)) {
                        printerWriter80mm.print("(" + curDisCount.substring(0, curDisCount.length() - 1) + "）");
                        printerWriter80mm.printLineFeed();
                    }

                    if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                        printerWriter80mm.print("(口味：" + p.getSelected_flavor() + ")");
                        printerWriter80mm.printLineFeed();
                    }
                    if (!TextUtils.isEmpty(p.getRemark())) {
                        printerWriter80mm.print("(备注：" + p.getRemark() + ")");
                        printerWriter80mm.printLineFeed();
                    }
                    if (p.sale_staff != null) {
                        printerWriter80mm.print("(导购员：" + p.sale_staff.name + ")");
                        printerWriter80mm.printLineFeed();
                    }

                    printerWriter80mm.setFontSize(fontSize);

                    // Sub-products keep the single-row ddPrices widths even in this two-row
                    // layout.
                    if (p.getSub_prolist().size() > 0) {
                        for (Product pp : p.getSub_prolist()) {
                            float num = Float.parseFloat(pp.getNum());
                            if (num > 0) {
                                t.addLineElement(" -" + pp.getName(), PrintBL.ddPrices[0]);
                                t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getPrice(), 2), PrintBL.ddPrices[1]);
                                t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getNum(), 2) + pp.getUnit_name(), PrintBL.ddPrices[2]);

                                String subTotal = String.format("%.3f", num * Float.parseFloat(pp.getPrice()));
                                t.addLineElement(DecimalUtil.stripTrailingZeros(Float.parseFloat(subTotal), 2), PrintBL.ddPrices[3]);
                                printerWriter80mm.print(t.endLine());
                            }
                        }
                    }

                    if (App.IS_SUPERMARKET && !TextUtils.isEmpty(p.getBar_code())) {
                        printerWriter80mm.setFontSize(0);
                        printerWriter80mm.print(p.getBar_code());
                        printerWriter80mm.setFontSize(fontSize);
                        printerWriter80mm.printLineFeed();
                    }
                }
                printerWriter80mm.setFontSize(0);
                printerWriter80mm.printLine();
                printerWriter80mm.printLineFeed();
                //实收、优惠、合计、找零
                if (!isRetreat) {
                    printerWriter80mm.setFontSize(1);
                    printerWriter80mm.printInOneLine("合计：", format.format(DecimalUtil.trim(orderDetail.getOriginal_price())) + "   ", textRightLimit);
                }

                String payedPrice = orderDetail.getPayed_price();
                if (!TextUtils.isEmpty(orderDetail.getPayed_price())) {
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    payedPrice = fnum.format(Float.valueOf(orderDetail.getPayed_price()));
                }
                if (!TextUtils.isEmpty(payedPrice)) {
                    printerWriter80mm.printInOneLine(isRetreat ? "退款" : "实收：", format.format(DecimalUtil.trim(payedPrice)) + "   ", textRightLimit);
                }
                if (!TextUtils.isEmpty(orderDetail.getDiscount()) && Float.valueOf(orderDetail.getDiscount()) != 0f) {
                    printerWriter80mm.printInOneLine("优惠：", orderDetail.getDiscount() + "   ", textRightLimit);
                }
                //找零
                if (orderDetail.getGiveChange() != 0d) {
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    printerWriter80mm.printInOneLine("找零：", fnum.format(orderDetail.getGiveChange()) + "   ", textRightLimit);
                }
                printerWriter80mm.printLineFeed();
                printerWriter80mm.setFontSize(0);

                printerWriter80mm.printLine();
                printerWriter80mm.printLineFeed();
                //收银员，支付方式信息
                String staffNO = orderDetail.staff_no;

                if (!TextUtils.isEmpty(staffNO)) {
                    printerWriter80mm.print("收银员：" + staffNO);
                    printerWriter80mm.printLineFeed();
                }
                if (!TextUtils.isEmpty((orderDetail.getDebt_price())) && Float.valueOf(orderDetail.getDebt_price()) != 0.0) {
                    printerWriter80mm.print("挂账：" + orderDetail.getDebt_price() + "元");
                    printerWriter80mm.printLineFeed();
                }
                // Zero-amount payments are skipped; the cash line gets a change suffix and
                // shopping cards get their balance line.
                for (PayDetail payDetail : orderDetail.pay_detail) {
                    if (Float.valueOf(payDetail.getPrice()) != 0.0) {
                        String payWay = payDetail.getPay_method();
                        if (payWay.equals("柏庭会员")) payWay = "一卡通支付";
                        printerWriter80mm.print(payWay + ":" + payDetail.getPrice() + "元");
                        if (!TextUtils.isEmpty(payWay) && payWay.equals("现金支付")) {
                            if (orderDetail.getGiveChange() > 0) {//显示找零
                                printerWriter80mm.print("，找零:" + DecimalUtil.trim2Str((float) orderDetail.getGiveChange()) + "元");
                            }
                        }
                        printerWriter80mm.printLineFeed();
                        if (payWay.equals("购物卡") && !TextUtils.isEmpty(payDetail.balance)) {
                            printerWriter80mm.print(payDetail.balance);
                            printerWriter80mm.printLineFeed();
                        }


                    }
                }
                //会员信息
                VipDetailResult.VIP vipInfo = orderDetail.getVip();
                if (vipInfo != null) {
                    printerWriter80mm.printLine();
                    printerWriter80mm.printLineFeed();
                    printerWriter80mm.print("会员：" + vipInfo.name + " 会员号：" + vipInfo.card_no);
                    printerWriter80mm.printLineFeed();
                    printerWriter80mm.print("会员余额：" + vipInfo.wallet + " 会员积分：" + vipInfo.bonus);
                    printerWriter80mm.printLineFeed();
                }
                if (App.CF_TICKET_BOTTOM_AD_IMG != null) {   //广告图
                    printerWriter80mm.setAlignCenter();
                    printerWriter80mm.printBitmap(App.CF_TICKET_BOTTOM_AD_IMG);
                    if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_AD_TXT)) {
                        printerWriter80mm.print(App.CF_TICKET_BOTTOM_AD_TXT);
                        printerWriter80mm.printLineFeed();
                    }
                    printerWriter80mm.setAlignLeft();
                }

                if (App.CF_TICKET_BOTTOM_IMG != null) {   //底部图
                    printerWriter80mm.setAlignCenter();
                    printerWriter80mm.printBitmap(App.CF_TICKET_BOTTOM_IMG);
                    printerWriter80mm.setAlignLeft();
                }

                if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_TXT) && App.CF_TICKET_BOTTOM_TXT.length() > 0) {
                    if (App.CF_TICKET_BOTTOM_IMG == null)
                        printerWriter80mm.printLineFeed();//图片已带了回车
                    printerWriter80mm.setAlignCenter();
                    printerWriter80mm.print(App.CF_TICKET_BOTTOM_TXT);
                    printerWriter80mm.printLineFeed();
                    printerWriter80mm.setAlignLeft();
                }

                //打印二维码
                if (orderDetail.getQr_bitmap() != null && (Boolean) SPUtils.get("CF_QRCODE_PRINT_SET", false)) {
                    printerWriter80mm.setAlignCenter();
                    printerWriter80mm.printBitmap(orderDetail.getQr_bitmap());
                    printerWriter80mm.print("微信扫一扫，订单不错过");
                    printerWriter80mm.printLineFeed();
                }
                // One fixed blank line plus printer.feedLineCount more lines, then a partial cut;
                // printer must not be null.
                printerWriter80mm.printLineFeed();
                for (int i = 0; i < printer.feedLineCount; i++) printerWriter80mm.printLineFeed();
                printerWriter80mm.feedPaperCutPartial();
                return printerWriter80mm.getData();
            } catch (IOException e) {
                return null;
            }
        }
    }


    //打印堂食小票
    public synchronized static byte[] getDinnerForeground58(OrderDetail orderDetail, String cate_ids,
                                                                      int fontsize, Printer printer) {


        try {
            // The same condition as in the 80 mm entry point, so switching conditions affects both
            // paper widths alike.
            boolean centerPrint = AppUtil.isXCY() && Connection.checkPrinter(App.getApp());
            if (centerPrint) {
                List<Printer> printerList = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
                for (Printer printer1 : printerList) {
                    boolean isPrint = !printer1.type.equals("内置打印机")
                            && !printer1.type.equals("网络打印机");
                    if (isPrint) {
                        PrintContent.PrintColorDinnerPap(App.getCurrentActivity(), orderDetail, printer1.spe.equals("58mm"), false, !TextUtils.isEmpty(orderDetail.getType())
                                && orderDetail.getType().equals("退货单"), printer1, (code, msg) -> {
                        });
                    }
                }
                return null;
            } else {
                // fontsize is passed through; unlike the 80 mm path there is no size or
                // history-bean argument.
                return old58(orderDetail, cate_ids, fontsize, printer);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Single-row 58 mm receipt builder; ticket_style 1 sends the job to the two-row 58 mm builder
     * instead.
     */
    private static byte[] old58(OrderDetail orderDetail, String cate_ids, int fontsize, Printer printer) throws IOException {
        if (orderDetail.getFiltProlist() == null || orderDetail.getFiltProlist().size() == 0) {
            LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
            return null;
        }
        List<Product> prolist = orderDetail.getFiltProlist();  //订单商品
        if (prolist.size() == 0) {
            LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
            return null;
        }
        // The writer is created before the config check, so in the two-row case it is discarded
        // unused.
        PrinterWriter58mm printerWriter58mm = new PrinterWriter58mm();
        PrintConfig printConfig = (PrintConfig) new PrintConfig().load();
        if (printConfig.ticket_style == 1) {  //两行
            return getDinnerForeground58Lf(orderDetail, cate_ids, fontsize, printer);
        } else {  //单行
            // A leading blank line is printed before the logo in the 58 mm layouts.
            printerWriter58mm.printLineFeed();
            //店铺logo
            printerWriter58mm.setAlignCenter();
            if (App.CF_TICKET_TOP_LOGO != null) {
                printerWriter58mm.printBitmap(App.CF_TICKET_TOP_LOGO);  //商标
            }

            printerWriter58mm.setEmphasizedOn();  //字体加粗
            printerWriter58mm.setFontSize(1);

            boolean isRetreat = !TextUtils.isEmpty(orderDetail.getType()) && orderDetail.getType().equals("退货单");  //非退货单正常打印
            String serialNum = orderDetail.getDay_serial_num();  //流水号，流水号+门店名称需配置开启
            if (isRetreat) {
                //只有退货单才会检测是否开启退货小票
                if (printer != null && !printer.isPrintRetreat) {
                    return null;
                }

                //左侧补空格使店名居中
                String shopName = ShopConfUtils.get().getShopName();
                if (printer.spe.equals("80mm")) {
                    int offsetLen = 36 - shopName.length();
                    if (offsetLen > 0) {
                        int half = offsetLen / 2;
                        StringBuilder tab = new StringBuilder("");
                        for (int i = 0; i < half; i++) {
                            tab.append(" ");
                        }
                        shopName = tab.toString() + shopName;
                    }
                } else {
                    //58mm
                    int offsetLen = 24 - shopName.length();
                    if (offsetLen > 0) {
                        int half = offsetLen / 2;
                        StringBuilder tab = new StringBuilder("");
                        for (int i = 0; i < half; i++) {
                            tab.append(" ");
                        }
                        shopName = tab.toString() + shopName;
                    }
                }
                printerWriter58mm.setAlignLeft();
                printerWriter58mm.printTitle(shopName, 1);
                printerWriter58mm.printLineFeed();
                printerWriter58mm.setAlignCenter();
                printerWriter58mm.printTitle("退货单", 1);
            } else {
                if (!TextUtils.isEmpty(serialNum) && ShopConfUtils.get().printSerialNo()) {
                    // "-1" is the fallback when "my_shop_name" is unset, so a missing name prints
                    // as "-1" with any serial suffix.
                    printerWriter58mm.printTitle((String) SPUtils.get("my_shop_name", "-1") + " #" + serialNum, 1);
                } else {
                    printerWriter58mm.printTitle("" + SPUtils.get("my_shop_name", "-1"), 1); //打印店铺名称
                }
            }

            // Formatting is reset and several blank lines separate the title from the order
            // fields.
            printerWriter58mm.setAlignLeft();
            printerWriter58mm.printLineFeed();
            printerWriter58mm.setFontSize(0);
            printerWriter58mm.setEmphasizedOff();  //字体不加粗
            printerWriter58mm.printLineFeed();

            printerWriter58mm.setAlignLeft();
            printerWriter58mm.setFontSize(0);
            printerWriter58mm.printLineFeed();

            if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                printerWriter58mm.print("桌号：");
                printerWriter58mm.setFontSize(fontsize);
                printerWriter58mm.print(orderDetail.getTableName());
                printerWriter58mm.setFontSize(0);
                printerWriter58mm.printLineFeed();
            }
            printerWriter58mm.print("订单号：" + orderDetail.getNo());
            printerWriter58mm.printLineFeed();
            if (isRetreat && !TextUtils.isEmpty(orderDetail.relation_no)) {
                printerWriter58mm.print("原单号：" + orderDetail.relation_no);
                printerWriter58mm.printLineFeed();
            }
            printerWriter58mm.printLineFeed();
            printerWriter58mm.print("下单时间：" + orderDetail.getCreate_time());
            printerWriter58mm.printLineFeed();
            if (orderDetail.sale_staff != null) {
                printerWriter58mm.print("(导购员：" + orderDetail.sale_staff.name + ")");
                printerWriter58mm.printLineFeed();
            }
            if (!TextUtils.isEmpty(orderDetail.remark)) {
                printerWriter58mm.print("备注：" + orderDetail.remark);
                printerWriter58mm.printLineFeed();
            }
            printerWriter58mm.printLine();
            printerWriter58mm.printLineFeed();

            // No line width is set here, so TextFormatUtil's default applies. Each header column
            // passes an explicit third argument: 0 for the name, 2 for the numbers.
            TextFormatUtil t = new TextFormatUtil();
            t.addLineElement("品名", PrintBL.ddPrices[0], 0);
            t.addLineElement("单价", PrintBL.ddPrices[1], 2);
            t.addLineElement("数量", PrintBL.ddPrices[2], 2);
            t.addLineElement("小计", PrintBL.ddPrices[3], 2);
            printerWriter58mm.print(t.endLine());
            //商品名  单价  数量   总价水平排列

            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            printerWriter58mm.setFontSize(fontsize);
            for (Product p : prolist) {
                String proName = p.getName(), price = p.getPrice();

                // The discount marker "(折)" is prefixed when the product is discounted and either
                // not flagged as undiscounted or discounted as a VIP. For example, discounted +
                // undiscounted + not VIP gets no prefix.
                if (p.getIs_discount() && (!p.isUndiscount() || p.is_vip_discount())) {
                    proName = "(折)" + proName;
                }

                List<String> proNames = new ArrayList<>();
                int minTextLen = 1000;
                if (!TextUtils.isEmpty(proName)) {
                    minTextLen = proName.length();
                }

                float totalMoney = DecimalUtil.trim(DecimalUtil.trim(price) * DecimalUtil.trim(p.getNum(), 5));
                //改为结算时记录的小计
                String total_receivable_amount = p.total_receivable_amount;
                if (!TextUtils.isEmpty(total_receivable_amount)) {
                    totalMoney = DecimalUtil.trim(total_receivable_amount);
                }
                if (proNames.size() > 0) {
                    t.addLineElement(proNames.get(0), PrintBL.ddPrices[0]);
                } else {
                    t.addLineElement(proName, PrintBL.ddPrices[0]);
                }
                // Price and quantity use subZeroAndDot and carry no unit in this layout; the
                // subtotal still uses DecimalUtil.format.
                t.addLineElement(DecimalUtil.subZeroAndDot(price), PrintBL.ddPrices[1], 2);
                t.addLineElement(DecimalUtil.subZeroAndDot(p.getNum()), PrintBL.ddPrices[2], 2);

                t.addLineElement(DecimalUtil.format(totalMoney), PrintBL.ddPrices[3], 2);
                printerWriter58mm.print(t.endLine());
                //打印菜名
                if (proNames.size() > 1) {
                    for (int i = 1; i < proNames.size(); i++) {
                        printerWriter58mm.print(proNames.get(i));
                        printerWriter58mm.printLineFeed();
                    }
                }
                printerWriter58mm.setFontSize(0);
                String curDisCount = "";
                if (p.getIs_discount()) {  //会员折扣和单品折扣
                    float discountRate = p.getDiscountRate(), discountRate1 = DecimalUtil.parse(p.discount_percent);
                    if (discountRate1 > 0 && discountRate1 < 10) {
                        discountRate = discountRate1;
                    }
                    curDisCount += DecimalUtil.subZeroAndDot(discountRate) + "折、";
                }
                if (p.use_vip_price) {
                    curDisCount += "会员价、";
                }
                if (p.isGift()) {   //赠品
                    curDisCount = "赠送、";
                }
                if (!TextUtils.isEmpty(curDisCount)) {
                    printerWriter58mm.print("(" + curDisCount.substring(0, curDisCount.length() - 1) + "）");
                    printerWriter58mm.printLineFeed();
                }

                if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                    printerWriter58mm.print("(口味：" + p.getSelected_flavor() + ")");
                    printerWriter58mm.printLineFeed();
                }
                if (!TextUtils.isEmpty(p.getRemark())) {
                    printerWriter58mm.print("(备注：" + p.getRemark() + ")");
                    printerWriter58mm.printLineFeed();
                }
                if (p.sale_staff != null) {
                    printerWriter58mm.print("(导购员：" + p.sale_staff.name + ")");
                    printerWriter58mm.printLineFeed();
                }

                printerWriter58mm.setFontSize(fontsize);

                // Sub-products parse their quantity with Float.valueOf; a zero or negative
                // quantity hides the row.
                if (p.getSub_prolist().size() > 0) {
                    for (Product pp : p.getSub_prolist()) {
                        float num = Float.valueOf(pp.getNum());
                        if (num > 0) {
                            t.addLineElement(" -" + pp.getName(), PrintBL.ddPrices[0]);
                            t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getPrice(), 2), PrintBL.ddPrices[1]);
                            t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getNum(), 2) + pp.getUnit_name(), PrintBL.ddPrices[2]);

                            String subTotal = String.format("%.3f", num * Float.valueOf(pp.getPrice()));
                            t.addLineElement(DecimalUtil.stripTrailingZeros(Float.valueOf(subTotal), 2), PrintBL.ddPrices[3]);
                            printerWriter58mm.print(t.endLine());
                        }
                    }
                }

                if (App.IS_SUPERMARKET && !TextUtils.isEmpty(p.getBar_code())) {
                    printerWriter58mm.setFontSize(0);
                    printerWriter58mm.print(p.getBar_code());
                    printerWriter58mm.setFontSize(fontsize);
                    printerWriter58mm.printLineFeed();
                }
            }
            printerWriter58mm.setFontSize(0);
            printerWriter58mm.printLine();
            printerWriter58mm.printLineFeed();
            // The 58 mm totals are printed at font size 1 with a one-space margin, and an explicit
            // line feed follows each row.
            printerWriter58mm.setFontSize(1);
            if (!isRetreat) {
                printerWriter58mm.printInOneLine("合计：", format.format(DecimalUtil.trim(orderDetail.getOriginal_price())) + " ", 1);
                printerWriter58mm.printLineFeed();
            }
            String payedPrice = orderDetail.getPayed_price();
            if (!TextUtils.isEmpty(orderDetail.getPayed_price())) {
                DecimalFormat fnum = new DecimalFormat("##0.00");
                payedPrice = fnum.format(Float.valueOf(orderDetail.getPayed_price()));
            }
            if (!TextUtils.isEmpty(payedPrice)) {
                // payedPrice was already normalised, so parseFloat followed by format keeps the
                // same two-decimal text.
                printerWriter58mm.printInOneLine(isRetreat ? "退款" : "实收：", format.format(Float.parseFloat(payedPrice)) + " ", 1);
                printerWriter58mm.printLineFeed();
            }
            if (!TextUtils.isEmpty(orderDetail.getDiscount()) && Float.valueOf(orderDetail.getDiscount()) != 0f) {
                printerWriter58mm.printInOneLine("优惠：", orderDetail.getDiscount() + " ", 1);
                printerWriter58mm.printLineFeed();
            }
            //找零
            if (orderDetail.getGiveChange() != 0d) {
                DecimalFormat fnum = new DecimalFormat("##0.00");
                printerWriter58mm.printInOneLine("找零：", fnum.format(orderDetail.getGiveChange()) + " ", 1);
                printerWriter58mm.printLineFeed();
            }
            printerWriter58mm.setFontSize(0);
            printerWriter58mm.printLine();
            printerWriter58mm.printLineFeed();
            //收银员，支付方式信息
            Staff staffInfo = ShopConfUtils.get().getStaffInfo();
            String staffNo = staffInfo == null ? "" : staffInfo.no;
            // The printed cashier number comes from orderDetail.staff_no.
            String staffNO = orderDetail.staff_no;
            if (!TextUtils.isEmpty(staffNO)) {
                printerWriter58mm.print("收银员：" + staffNO + "");
                printerWriter58mm.printLineFeed();
            }
            if (!TextUtils.isEmpty((orderDetail.getDebt_price())) && Float.valueOf(orderDetail.getDebt_price()) != 0.0) {
                printerWriter58mm.print("挂账：" + orderDetail.getDebt_price() + "元");
                printerWriter58mm.printLineFeed();
            }
            // Payment lines follow the same rules as the 80 mm receipt: zero amounts skipped, one
            // method relabelled, change on cash, balance for shopping cards.
            for (PayDetail payDetail : orderDetail.pay_detail) {
                if (Float.valueOf(payDetail.getPrice()) != 0.0) {
                    String payWay = payDetail.getPay_method();
                    if (payWay.equals("柏庭会员")) payWay = "一卡通支付";
                    printerWriter58mm.print(payWay + ":" + payDetail.getPrice() + "元");

                    if (!TextUtils.isEmpty(payWay) && payWay.equals("现金支付")) {
                        if (orderDetail.getGiveChange() > 0) {//显示找零
                            printerWriter58mm.print("，找零:" + DecimalUtil.trim2Str((float) orderDetail.getGiveChange()) + "元");
                        }
                    }
                    printerWriter58mm.printLineFeed();
                    if (payWay.equals("购物卡") && !TextUtils.isEmpty(payDetail.balance)) {
                        printerWriter58mm.print(payDetail.balance);
                        printerWriter58mm.printLineFeed();
                    }
                }
            }
            //会员信息
            VipDetailResult.VIP vipInfo = orderDetail.getVip();
            if (vipInfo != null) {
                printerWriter58mm.printLine();
                printerWriter58mm.printLineFeed();
                printerWriter58mm.print("会员：" + vipInfo.name + " 会员号：" + vipInfo.card_no);
                printerWriter58mm.printLineFeed();
                printerWriter58mm.print("会员余额：" + vipInfo.wallet + " 会员积分：" + vipInfo.bonus);
                printerWriter58mm.printLineFeed();
            }
            if (App.CF_TICKET_BOTTOM_AD_IMG != null) {   //广告图
                printerWriter58mm.setAlignCenter();
                printerWriter58mm.printBitmap(App.CF_TICKET_BOTTOM_AD_IMG);
                if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_AD_TXT)) {
                    printerWriter58mm.print(App.CF_TICKET_BOTTOM_AD_TXT);
                    printerWriter58mm.printLineFeed();
                }
                printerWriter58mm.setAlignLeft();
            }

            if (App.CF_TICKET_BOTTOM_IMG != null) {   //底部图
                printerWriter58mm.setAlignCenter();
                printerWriter58mm.printBitmap(App.CF_TICKET_BOTTOM_IMG);
                printerWriter58mm.setAlignLeft();
            }
            // Unlike the 80 mm builders, this test calls length() directly with no isEmpty guard,
            // so App.CF_TICKET_BOTTOM_TXT must not be null.
            if (App.CF_TICKET_BOTTOM_TXT.length() > 0) {
                if (App.CF_TICKET_BOTTOM_IMG == null)
                    printerWriter58mm.printLineFeed();//图片已带了回车
                printerWriter58mm.setAlignCenter();
                printerWriter58mm.print(App.CF_TICKET_BOTTOM_TXT);
                printerWriter58mm.printLineFeed();
                printerWriter58mm.setAlignLeft();
            }

            //打印二维码
            if (orderDetail.getQr_bitmap() != null && (Boolean) SPUtils.get("CF_QRCODE_PRINT_SET", false)) {
                printerWriter58mm.setAlignCenter();
                printerWriter58mm.printBitmap(orderDetail.getQr_bitmap());
                printerWriter58mm.print("微信扫一扫，订单不错过");
                printerWriter58mm.printLineFeed();
            }
            printerWriter58mm.printLineFeed();
            // printer must not be null here, because its feedLineCount is read.
            for (int i = 0; i < printer.feedLineCount; i++) printerWriter58mm.printLineFeed();
            printerWriter58mm.feedPaperCutPartial();
            return printerWriter58mm.getData();
        }

    }

    //打印堂食小票(两行样式)
    public static byte[] getDinnerForeground58Lf(OrderDetail orderDetail, String cate_ids, int fontSize, Printer printer) throws IOException {
        synchronized (PrintData1.class) {
            try {
                if (orderDetail.getFiltProlist() == null || orderDetail.getFiltProlist().size() == 0) {
                    LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
                    return null;
                }
                List<Product> prolist = orderDetail.getFiltProlist();  //订单商品
                if (prolist.size() == 0) {
                    LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("暂无商品需要打印"));
                    return null;
                }
                PrinterWriter58mm printerWriter58mm = new PrinterWriter58mm();
                printerWriter58mm.printLineFeed();
                //店铺logo
                printerWriter58mm.setAlignCenter();
                if (App.CF_TICKET_TOP_LOGO != null) {
                    printerWriter58mm.printBitmap(App.CF_TICKET_TOP_LOGO);  //商标
                }

                printerWriter58mm.setEmphasizedOn();  //字体加粗
                printerWriter58mm.setFontSize(1);

                boolean isRetreat = !TextUtils.isEmpty(orderDetail.getType()) && orderDetail.getType().equals("退货单");  //非退货单正常打印
                String serialNum = orderDetail.getDay_serial_num();  //流水号，流水号+门店名称需配置开启
                if (isRetreat) {
                    //只有退货单才会检测是否开启退货小票
                    if (printer != null && !printer.isPrintRetreat) {
                        return null;
                    }
                    // Unlike old58, the return title is centered by the printer rather than padded
                    // with spaces.
                    printerWriter58mm.setAlignCenter();
                    printerWriter58mm.printTitle(ShopConfUtils.get().getShopName(), 1);
                    printerWriter58mm.printLineFeed();
                    printerWriter58mm.setAlignCenter();
                    printerWriter58mm.printTitle("退货单", 1);  //退货单
                } else {
                    if (!TextUtils.isEmpty(serialNum) && ShopConfUtils.get().printSerialNo()) {
                        printerWriter58mm.printTitle((String) SPUtils.get("my_shop_name", "-1") + " #" + serialNum, 1);
                    } else {
                        // Without a serial number, this layout appends "*" to the shop name, e.g.
                        // "Cafe*".
                        printerWriter58mm.printTitle((String) SPUtils.get("my_shop_name", "-1") + "*", 1); //打印店铺名称
                    }
                }

                printerWriter58mm.setAlignLeft();
                printerWriter58mm.printLineFeed();
                printerWriter58mm.setFontSize(0);
                printerWriter58mm.setEmphasizedOff();  //字体不加粗
                printerWriter58mm.printLineFeed();

                printerWriter58mm.setAlignLeft();
                printerWriter58mm.setFontSize(0);
                printerWriter58mm.printLineFeed();

                if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                    printerWriter58mm.print("桌号：");
                    printerWriter58mm.setFontSize(fontSize);
                    printerWriter58mm.print(orderDetail.getTableName());
                    printerWriter58mm.setFontSize(0);
                    printerWriter58mm.printLineFeed();
                }
                printerWriter58mm.print("订单号：" + orderDetail.getNo());
                printerWriter58mm.printLineFeed();
                if (isRetreat && !TextUtils.isEmpty(orderDetail.relation_no)) {
                    printerWriter58mm.print("原单号：" + orderDetail.relation_no);
                    printerWriter58mm.printLineFeed();
                }
                printerWriter58mm.printLineFeed();
                printerWriter58mm.print("下单时间：" + orderDetail.getCreate_time());
                printerWriter58mm.printLineFeed();

                if (orderDetail.sale_staff != null) {
                    printerWriter58mm.print("(导购员：" + orderDetail.sale_staff.name + ")");
                    printerWriter58mm.printLineFeed();
                }

                if (!TextUtils.isEmpty(orderDetail.remark)) {
                    printerWriter58mm.print("备注：" + orderDetail.remark);
                    printerWriter58mm.printLineFeed();
                }
                printerWriter58mm.printLine();
                printerWriter58mm.printLineFeed();

                TextFormatUtil t = new TextFormatUtil();
                // The two-row header uses meaScale widths with an explicit third argument: 0 for
                // the name, 2 for the numbers.
                t.addLineElement("品名", PrintBL.meaScale[0], 0);
                t.addLineElement("数/重", PrintBL.meaScale[1], 2);
                t.addLineElement("单价", PrintBL.meaScale[2], 2);
                t.addLineElement("小计", PrintBL.meaScale[3], 2);
                printerWriter58mm.print(t.endLine());
                //商品名单独一行，数量  单价   小计在下一行

                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                printerWriter58mm.setFontSize(fontSize);

                for (Product p : prolist) {
                    String proName = p.getName(), price = p.getPrice();

                    // The same "(折)" rule as the single-row 58 mm layout, applied before the
                    // barcode or serial suffix is added.
                    if (p.getIs_discount() && (!p.isUndiscount() || p.is_vip_discount())) {
                        proName = "(折)" + proName;
                    }

                    List<String> proNames = new ArrayList<>();

                    proNames.add(proName);

                    float totalMoney = DecimalUtil.trim(DecimalUtil.trim(price) * DecimalUtil.trim(p.getNum(), 5));
                    //改为结算时记录的小计
                    String total_receivable_amount = p.total_receivable_amount;
                    if (!TextUtils.isEmpty(total_receivable_amount)) {
                        totalMoney = DecimalUtil.trim(total_receivable_amount);
                    }

                    // The suffix is chosen exactly as in the two-row 80 mm layout, so the printed
                    // name can read "name/barcode" or "name/serial".
                    String ticket_append = ShopConfUtils.get().ticketAppend();
                    String pbarcode = p.bar_code;
                    if (ticket_append.equals("bar_code") && !TextUtils.isEmpty(pbarcode)) {
                        proName += "/" + pbarcode;
                    } else if (ticket_append.equals("serial_num") && !TextUtils.isEmpty(p.no)) {
                        proName += "/" + p.no;
                    }

                    // The name is printed whole on its own line, and the value row below it uses
                    // meaScale widths with an empty first cell.
                    printerWriter58mm.print(proName);
                    printerWriter58mm.print(t.endLine());

                    t.addLineElement("", PrintBL.meaScale[0]);
                    t.addLineElement(DecimalUtil.format(p.getNum()) + p.getUnit_name(), PrintBL.meaScale[1], 2);
                    t.addLineElement(DecimalUtil.format(price), PrintBL.meaScale[2], 2);
                    t.addLineElement(DecimalUtil.format(totalMoney), PrintBL.meaScale[3], 2);

                    printerWriter58mm.print(t.endLine());
                    //打印菜名
                    if (proNames.size() > 1) {
                        for (int i = 1; i < proNames.size(); i++) {
                            printerWriter58mm.print(proNames.get(i));
                            printerWriter58mm.printLineFeed();
                        }
                    }
                    printerWriter58mm.setFontSize(0);
                    String curDisCount = "";
                    if (p.getIs_discount()) {  //会员折扣和单品折扣
                        float discountRate = p.getDiscountRate(), discountRate1 = DecimalUtil.parse(p.discount_percent);
                        if (discountRate1 > 0 && discountRate1 < 10) {
                            discountRate = discountRate1;
                        }
                        curDisCount += DecimalUtil.subZeroAndDot(discountRate) + "折、";
                    }
                    if (p.use_vip_price) {
                        curDisCount += "会员价、";
                    }
                    if (p.isGift()) {   //赠品
                        curDisCount = "赠送、";
                    }
                    if (!TextUtils.isEmpty(curDisCount)) {
                        printerWriter58mm.print("(" + curDisCount.substring(0, curDisCount.length() - 1) + "）");
                        printerWriter58mm.printLineFeed();
                    }

                    if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                        printerWriter58mm.print("(口味：" + p.getSelected_flavor() + ")");
                        printerWriter58mm.printLineFeed();
                    }
                    if (!TextUtils.isEmpty(p.getRemark())) {
                        printerWriter58mm.print("(备注：" + p.getRemark() + ")");
                        printerWriter58mm.printLineFeed();
                    }
                    if (p.sale_staff != null) {
                        printerWriter58mm.print("(导购员：" + p.sale_staff.name + ")");
                        printerWriter58mm.printLineFeed();
                    }
                    printerWriter58mm.setFontSize(fontSize);
                    if (p.getSub_prolist().size() > 0) {
                        for (Product pp : p.getSub_prolist()) {
                            float num = Float.valueOf(pp.getNum());
                            if (num > 0) {
                                // In this layout a sub-product name takes a full row by itself,
                                // and its price, quantity and subtotal go on the next row under an
                                // empty first cell.
                                t.addLineElement(" -" + pp.getName(), 1.0f);
                                printerWriter58mm.print(t.endLine());

                                t.addLineElement("", PrintBL.ddPrices[0]);
                                t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getPrice(), 2), PrintBL.ddPrices[1]);
                                t.addLineElement(DecimalUtil.stripTrailingZeros(pp.getNum(), 2) + pp.getUnit_name(), PrintBL.ddPrices[2]);

                                // The sub-total is rounded to three decimals as text and then
                                // stripped to two, e.g. 2 × 0.35 gives "0.700" and prints as
                                // "0.7".
                                String subTotal = String.format("%.3f", num * Float.valueOf(pp.getPrice()));
                                t.addLineElement(DecimalUtil.stripTrailingZeros(Float.valueOf(subTotal), 2), PrintBL.ddPrices[3]);
                                printerWriter58mm.print(t.endLine());
                            }
                        }
                    }

                    if (App.IS_SUPERMARKET && !TextUtils.isEmpty(p.getBar_code())) {
                        printerWriter58mm.setFontSize(0);
                        printerWriter58mm.print(p.getBar_code());
                        printerWriter58mm.setFontSize(fontSize);
                        printerWriter58mm.printLineFeed();
                    }
                }
                printerWriter58mm.setFontSize(0);
                printerWriter58mm.printLine();
                printerWriter58mm.printLineFeed();
                // The 58 mm totals at font size 1, then payment and member sections; they are
                // identical to old58.
                printerWriter58mm.setFontSize(1);
                if (!isRetreat) {
                    printerWriter58mm.printInOneLine("合计：", format.format(DecimalUtil.trim(orderDetail.getOriginal_price())) + " ", 1);
                    printerWriter58mm.printLineFeed();
                }
                String payedPrice = orderDetail.getPayed_price();
                if (!TextUtils.isEmpty(orderDetail.getPayed_price())) {
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    payedPrice = fnum.format(Float.valueOf(orderDetail.getPayed_price()));
                }
                if (!TextUtils.isEmpty(payedPrice)) {
                    printerWriter58mm.printInOneLine(isRetreat ? "退款" : "实收：", format.format(Float.parseFloat(payedPrice)) + " ", 1);
                    printerWriter58mm.printLineFeed();
                }
                if (!TextUtils.isEmpty(orderDetail.getDiscount()) && Float.valueOf(orderDetail.getDiscount()) != 0f) {
                    printerWriter58mm.printInOneLine("优惠：", orderDetail.getDiscount() + " ", 1);
                    printerWriter58mm.printLineFeed();
                }
                //找零
                if (orderDetail.getGiveChange() != 0d) {
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    printerWriter58mm.printInOneLine("找零：", fnum.format(orderDetail.getGiveChange()) + " ", 1);
                    printerWriter58mm.printLineFeed();
                }
                printerWriter58mm.setFontSize(0);
                printerWriter58mm.printLine();
                printerWriter58mm.printLineFeed();
                //收银员，支付方式信息
                Staff staffInfo = ShopConfUtils.get().getStaffInfo();
                String staffNo = staffInfo == null ? "" : staffInfo.no;
                String staffNO = orderDetail.staff_no;
                if (!TextUtils.isEmpty(staffNO)) {
                    printerWriter58mm.print("收银员：" + staffNO + "");
                    printerWriter58mm.printLineFeed();
                }

                if (!TextUtils.isEmpty((orderDetail.getDebt_price())) && Float.valueOf(orderDetail.getDebt_price()) != 0.0) {
                    printerWriter58mm.print("挂账：" + orderDetail.getDebt_price() + "元");
                    printerWriter58mm.printLineFeed();
                }
                for (PayDetail payDetail : orderDetail.pay_detail) {
                    if (Float.valueOf(payDetail.getPrice()) != 0.0) {
                        String payWay = payDetail.getPay_method();
                        if (payWay.equals("柏庭会员")) payWay = "一卡通支付";
                        printerWriter58mm.print(payWay + ":" + payDetail.getPrice() + "元");
                        if (!TextUtils.isEmpty(payWay) && payWay.equals("现金支付")) {
                            if (orderDetail.getGiveChange() > 0) {//显示找零
                                printerWriter58mm.print("，找零:" + DecimalUtil.trim2Str((float) orderDetail.getGiveChange()) + "元");
                            }
                        }
                        printerWriter58mm.printLineFeed();
                        if (payWay.equals("购物卡") && !TextUtils.isEmpty(payDetail.balance)) {
                            printerWriter58mm.print(payDetail.balance);
                            printerWriter58mm.printLineFeed();
                        }
                    }
                }
                //会员信息
                VipDetailResult.VIP vipInfo = orderDetail.getVip();
                if (vipInfo != null) {
                    printerWriter58mm.printLine();
                    printerWriter58mm.printLineFeed();
                    printerWriter58mm.print("会员：" + vipInfo.name + " 会员号：" + vipInfo.card_no);
                    printerWriter58mm.printLineFeed();
                    printerWriter58mm.print("会员余额：" + vipInfo.wallet + " 会员积分：" + vipInfo.bonus);
                    printerWriter58mm.printLineFeed();
                }
                if (App.CF_TICKET_BOTTOM_AD_IMG != null) {   //广告图
                    printerWriter58mm.setAlignCenter();
                    printerWriter58mm.printBitmap(App.CF_TICKET_BOTTOM_AD_IMG);
                    if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_AD_TXT)) {
                        printerWriter58mm.print(App.CF_TICKET_BOTTOM_AD_TXT);
                        printerWriter58mm.printLineFeed();
                    }
                    printerWriter58mm.setAlignLeft();
                }

                if (App.CF_TICKET_BOTTOM_IMG != null) {   //底部图
                    printerWriter58mm.setAlignCenter();
                    printerWriter58mm.printBitmap(App.CF_TICKET_BOTTOM_IMG);
                    printerWriter58mm.setAlignLeft();
                }
                // App.CF_TICKET_BOTTOM_TXT must not be null, because length() is called with no
                // isEmpty guard.
                if (App.CF_TICKET_BOTTOM_TXT.length() > 0) {
                    if (App.CF_TICKET_BOTTOM_IMG == null)
                        printerWriter58mm.printLineFeed();//图片已带了回车
                    printerWriter58mm.setAlignCenter();
                    printerWriter58mm.print(App.CF_TICKET_BOTTOM_TXT);
                    printerWriter58mm.printLineFeed();
                    printerWriter58mm.setAlignLeft();
                }

                //打印二维码
                if (orderDetail.getQr_bitmap() != null && (Boolean) SPUtils.get("CF_QRCODE_PRINT_SET", false)) {
                    printerWriter58mm.setAlignCenter();
                    printerWriter58mm.printBitmap(orderDetail.getQr_bitmap());
                    printerWriter58mm.print("微信扫一扫，订单不错过");
                    printerWriter58mm.printLineFeed();
                }
                printerWriter58mm.printLineFeed();
                // printer must not be null here, because feedLineCount is read.
                for (int i = 0; i < printer.feedLineCount; i++) printerWriter58mm.printLineFeed();
                printerWriter58mm.feedPaperCutPartial();
                return printerWriter58mm.getData();
            } catch (IOException e) {
                return null;
            }
        }

    }


    //打印后厨小票(80mm)
    public static byte[] getDinnerBackground80(OrderDetail orderDetail, boolean isAllProduct, String cate_ids,
                                                     boolean pack, int fontsize, PrintHistoryBean printBean, boolean needPlayBuzzer, Printer printer) {
        synchronized (PrintData1.class) {
            try {
                boolean allow = true;
                // The table filter applies only when both the printer's table list and the order's
                // table_id are set. For example, tablenames "3,7,12" lets table "7" through
                // because it is one of the listed ids, while an order for table "9" returns null.
                if (!TextUtils.isEmpty(printer.tablenames) && !TextUtils.isEmpty(orderDetail.table_id)) {
                    if (!Arrays.asList(printer.tablenames.split(",")).contains(orderDetail.table_id)) {
                        allow = false;
                    }
                }
                // A rejected table returns before any bytes are written, so not even the buzzer
                // command is sent.
                if (!allow) return null;

                PrintConfig printConfig = (PrintConfig) new PrintConfig().load();
                PrinterWriter80mm printerWriter80mm = new PrinterWriter80mm();
                // With needPlayBuzzer set, the buzzer command goes first, tagged with the bean's
                // printId or -1 when there is no bean.
                if (needPlayBuzzer) printerWriter80mm.playBuzzer(printBean != null ? printBean.printId : -1);
                String shopId = ShopConfUtils.get().getShopId();
                // Prices are shown either when the order price is non-empty and the device serial
                // is in a fixed list, or when the shop id is in a fixed list. The shop-id case
                // does not check for an empty price.
                boolean showPrice = (!TextUtils.isEmpty(orderDetail.getPrice()) &&
                        (App.getSn().equals("T201189640382") || App.getSn().equals("T109181D00280")
                                || App.getSn().equals("T10316BW00011")))
                        || shopId.equals("95939") || shopId.equals("97764");
                // The list style applies when the "CF_BACKGROUND_PRINT_STYLE" setting is 1 and the
                // bean's type is not 3. printBean.type is read only after the setting matches, so
                // a null bean fails only in that case.
                boolean isQingDan = (int) SPUtils.get("CF_BACKGROUND_PRINT_STYLE", 0) == 1
                        && printBean.type != 3;  //生成清单打印
                if (!isQingDan) {
                    // Packed mode prints one shared header for all products. printBean must not be
                    // null here, because its type and printId are used.
                    if (pack) {
                        printerWriter80mm.setAlignLeft();
                        printerWriter80mm.setEmphasizedOn();
                        printerWriter80mm.setFontSize(1);
                        //打印流水号,订单号
                        printerWriter80mm.print("牌号：" + orderDetail.getDay_serial_num());
                        // Cancelled orders of type PrintManager.TYPE_RETREAT_ORDER get a marker
                        // after the serial number.
                        if (printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
                            printerWriter80mm.print("(撤单)");
                        }
                        printerWriter80mm.setFontSize(0);
                        printerWriter80mm.setEmphasizedOff();

                        //打印序号
                        printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
                        printerWriter80mm.print("  打印序号：" + printBean.orderNum);
                        printerWriter80mm.printLineFeed();

                        if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                            printerWriter80mm.print("桌号：");
                            printerWriter80mm.setFontSize(fontsize);
                            printerWriter80mm.print(orderDetail.getTableName());
                            printerWriter80mm.setFontSize(0);
                            printerWriter80mm.printLineFeed();
                        }
                        // With showPrice set, the order amount goes into the packed header.
                        if (showPrice)  { //小计
                            printerWriter80mm.print("订单金额：");
                            printerWriter80mm.print(orderDetail.getPrice());
                            printerWriter80mm.setFontSize(0);
                            printerWriter80mm.printLineFeed();
                        }

                        if (!TextUtils.isEmpty(orderDetail.remark)) {
                            printerWriter80mm.print("整单备注：");
                            printerWriter80mm.setFontSize(fontsize);
                            printerWriter80mm.print(orderDetail.remark);
                            printerWriter80mm.setFontSize(0);
                            printerWriter80mm.printLineFeed();
                        }
                    }

                    // Font size 8 is set before the packed separator; the per-product rows set
                    // their own size again.
                    if (pack) {
                        printerWriter80mm.setFontSize(8);
                        printerWriter80mm.setEmphasizedOff();
                        printerWriter80mm.setAlignLeft();
                        printerWriter80mm.printLine();
                        printerWriter80mm.printLineFeed();
                    }

                    TextFormatUtil t = new TextFormatUtil();
                    // A 48-byte line width, shared by every row built through printProduct.
                    t.setLineByteSize(48);

                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    List<Product> prolist = orderDetail.getFiltProlist();
                    // An empty product list returns null, and the bytes already written (buzzer,
                    // packed header) are discarded with the writer.
                    if (prolist == null || prolist.size() == 0) return null;

                    if (isAllProduct) {
                        for (Product p : prolist) {

                            // In unpacked mode every product gets its own full header, so each
                            // slip is complete. Here the bean is null-checked before it is used.
                            if (!pack) {
                                printerWriter80mm.setAlignLeft();
                                printerWriter80mm.setEmphasizedOn();
                                printerWriter80mm.setFontSize(1);
                                //打印流水号,订单号
                                printerWriter80mm.print("牌号：" + orderDetail.getDay_serial_num());
                                if (printBean != null && printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
                                    printerWriter80mm.print("(撤单)");
                                }
                                printerWriter80mm.setFontSize(0);
                                printerWriter80mm.setEmphasizedOff();

                                //打印序号
                                if (printBean != null) {
                                    printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
                                    printerWriter80mm.print("   打印序号：" + printBean.orderNum);
                                }

                                printerWriter80mm.printLineFeed();

                                printerWriter80mm.setFontSize(8);
                                printerWriter80mm.setEmphasizedOff();
                                printerWriter80mm.setAlignLeft();
                                printerWriter80mm.printLineFeed();

                                printerWriter80mm.setFontSize(0);
                                if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                                    printerWriter80mm.print("桌号：");
                                    printerWriter80mm.setFontSize(fontsize);
                                    printerWriter80mm.print(orderDetail.getTableName());
                                    printerWriter80mm.setFontSize(0);
                                    printerWriter80mm.printLineFeed();
                                }

                                if (!TextUtils.isEmpty(orderDetail.remark)) {
                                    printerWriter80mm.print("整单备注：");
                                    printerWriter80mm.setFontSize(fontsize);
                                    printerWriter80mm.print(orderDetail.remark);
                                    printerWriter80mm.setFontSize(0);
                                    printerWriter80mm.printLineFeed();
                                }
                                printerWriter80mm.printLine();
                                printerWriter80mm.printLineFeed();
                            }

                            // The product name and quantity row comes from printProduct, which may
                            // split a long name over several rows.
                            printProduct(fontsize, printerWriter80mm, t, p);

                            // With showPrice set, each product's unit price is added under its
                            // row.
                            if (showPrice)  { //小计
                                printerWriter80mm.setFontSize(0);
                                printerWriter80mm.print("(价格：" + p.getPrice() + "）");
                                printerWriter80mm.printLineFeed();
                            }

                            if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                                printerWriter80mm.print("(口味：" + p.getSelected_flavor() + ")");
                                printerWriter80mm.printLineFeed();
                            }
                            if (!TextUtils.isEmpty(p.getRemark())) {
                                printerWriter80mm.print("(备注：" + p.getRemark() + ")");
                                printerWriter80mm.printLineFeed();
                            }

                            printerWriter80mm.setFontSize(fontsize);

                            // Sub-products show " -name" at weight 5 and the quantity at weight 1.
                            // A portion unit ("份") keeps the raw number, others get two decimals;
                            // e.g. "1" 份 gives "1份" and "0.5" kg gives "0.50kg".
                            if (p.getSub_prolist().size() > 0) {
                                printerWriter80mm.setFontSize(fontsize);
                                for (Product pp : p.getSub_prolist()) {
                                    float num = Float.valueOf(pp.getNum());
                                    if (num > 0) {
                                        printerWriter80mm.setFontSize(fontsize);
                                        t.addLineElement(" -" + pp.getName(), 5.0f);
                                        if ("份".equals(pp.getUnit_name())) {
                                            t.addLineElement(pp.getNum() + pp.getUnit_name(), 1.0f);
                                        } else {
                                            t.addLineElement(decimalFormat.format(Float.parseFloat(pp.getNum())) + pp.getUnit_name(), 1.0f);

                                        }
                                        printerWriter80mm.print(t.endLine());
                                    }
                                }
                            }
                            // Unpacked slips each end with a separator and a partial cut, so the
                            // kitchen receives one slip per product.
                            if (!pack) {
                                printerWriter80mm.setFontSize(0);
                                printerWriter80mm.printLine();
                                printerWriter80mm.printLineFeed();
                                printerWriter80mm.feedPaperCutPartial();
                            }

                        }
                        // The packed slip ends with the order number, the time and a full cut
                        // rather than a partial one.
                        if (pack) {
                            printerWriter80mm.printLineFeed();
                            printerWriter80mm.setFontSize(0);
                            printerWriter80mm.printLine();
                            printerWriter80mm.print("订单号：" + orderDetail.getNo());
                            printerWriter80mm.printLineFeed();
                            printerWriter80mm.print("下单时间：" + orderDetail.getCreate_time());
                            printerWriter80mm.printLineFeed();

                            printerWriter80mm.feedPaperCut();
                        }

                        // The extra feed lines come after the final cut; printer must not be null.
                        for (int i = 0; i < printer.feedLineCount; i++) printerWriter80mm.printLineFeed();

                        return printerWriter80mm.getData();
                    } else {
                        // Category mode keeps only products whose cate_id equals one of the
                        // comma-separated ids; an empty cate_ids returns null.
                        if (!TextUtils.isEmpty(cate_ids)) {
                            String[] cates = cate_ids.split(",");  //根据分类打印小票
                            List<Product> copyList = new ArrayList<>();
                            copyList.addAll(prolist);
                            boolean findCate = false;
                            for (Product p : copyList) {
                                for (String cateId : cates) {
                                    // Products with a null cate_id are skipped here rather than
                                    // failing.
                                    if (p.getCate_id() == null || !p.getCate_id().equals(cateId)) continue;

                                    if (!pack) {
                                        printerWriter80mm.printLineFeed();
                                        printerWriter80mm.setAlignLeft();
                                        printerWriter80mm.setEmphasizedOn();
                                        printerWriter80mm.setFontSize(1);
                                        //打印流水号,订单号
                                        printerWriter80mm.print("牌号：" + orderDetail.getDay_serial_num());
                                        // printBean is dereferenced without a null check in
                                        // unpacked category mode.
                                        if (printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
                                            printerWriter80mm.print("(撤单)");
                                        }
                                        printerWriter80mm.setFontSize(0);
                                        printerWriter80mm.setEmphasizedOff();

                                        printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
                                        printerWriter80mm.print("  打印序号：" + printBean.orderNum);

                                        printerWriter80mm.setFontSize(8);
                                        printerWriter80mm.setEmphasizedOff();
                                        printerWriter80mm.setAlignLeft();
                                        printerWriter80mm.printLineFeed();

                                        printerWriter80mm.setFontSize(0);
                                        if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                                            printerWriter80mm.print("桌号：");
                                            printerWriter80mm.setFontSize(fontsize);
                                            printerWriter80mm.print(orderDetail.getTableName());
                                            printerWriter80mm.setFontSize(0);
                                            printerWriter80mm.printLineFeed();
                                        }


                                        if (!TextUtils.isEmpty(orderDetail.remark)) {
                                            printerWriter80mm.print("整单备注：");
                                            printerWriter80mm.setFontSize(fontsize);
                                            printerWriter80mm.print(orderDetail.remark);
                                            printerWriter80mm.setFontSize(0);
                                            printerWriter80mm.printLineFeed();
                                        }
                                        printerWriter80mm.printLine();
                                        printerWriter80mm.printLineFeed();
                                    }

                                    printerWriter80mm.setFontSize(fontsize);
                                    boolean hasStyle = false;
                                    if ((p.getStyle_list() != null) && (p.getStyle_list().size() > 0))
                                        hasStyle = true;
                                    printProduct(fontsize, printerWriter80mm, t, p);

                                    if (showPrice)  { //小计
                                        printerWriter80mm.setFontSize(0);
                                        printerWriter80mm.print("(价格：" + p.getPrice() + "）");
                                        printerWriter80mm.printLineFeed();
                                    }

                                    // Flavor and remark lines use size 8 when the caller asked for
                                    // size 1, and the caller's size otherwise.
                                    printerWriter80mm.setFontSize(fontsize== 1 ? 8 : fontsize);
                                    if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                                        printerWriter80mm.print("(口味：" + p.getSelected_flavor() + ")");
                                        printerWriter80mm.printLineFeed();
                                    }
                                    if (!TextUtils.isEmpty(p.getRemark())) {
                                        printerWriter80mm.print("(备注：" + p.getRemark() + ")");
                                        printerWriter80mm.printLineFeed();
                                    }
                                    printerWriter80mm.setFontSize(8);
                                    if (p.getSub_prolist().size() > 0) {
                                        printerWriter80mm.setFontSize(fontsize);
                                        for (Product pp : p.getSub_prolist()) {
                                            float num = Float.valueOf(pp.getNum());
                                            if (num > 0) {
                                                printerWriter80mm.setFontSize(fontsize);
                                                t.addLineElement(" -" + pp.getName(), 5.0f);
                                                if ("份".equals(pp.getUnit_name())) {
                                                    t.addLineElement(pp.getNum() + pp.getUnit_name(), 1.0f);
                                                } else {
                                                    t.addLineElement(decimalFormat.format(Float.parseFloat(pp.getNum())) + pp.getUnit_name(), 1.0f);

                                                }
                                                printerWriter80mm.print(t.endLine());
                                            }
                                        }
                                    }

                                    if (!pack) {
                                        printerWriter80mm.setFontSize(0);
                                        printerWriter80mm.printLine();
                                        printerWriter80mm.printLineFeed();
                                        printerWriter80mm.feedPaperCutPartial();
                                    }
                                    // The break stops matching after the first matching id, so a
                                    // product prints once even if cate_ids repeats its id.
                                    findCate = true;
                                    break;
                                }
                            }
                            // The packed footer and cut are written even when no product matched;
                            // the result is discarded below in that case.
                            if (pack) {
                                printerWriter80mm.printLineFeed();
                                printerWriter80mm.setFontSize(0);
                                printerWriter80mm.printLine();
                                printerWriter80mm.print("订单号：" + orderDetail.getNo());
                                printerWriter80mm.printLineFeed();
                                printerWriter80mm.print("下单时间：" + orderDetail.getCreate_time());
                                printerWriter80mm.printLineFeed();
                                printerWriter80mm.feedPaperCutPartial();
                            }
                            for (int i = 0; i < printer.feedLineCount; i++) printerWriter80mm.printLineFeed();

                            // With no matching product the result is null, so a printer whose
                            // categories are absent from the order prints nothing.
                            if (findCate) return printerWriter80mm.getData();
                            else return null;

                        } else return null;
                    }
                } else {
                    // The list style reuses this writer, so a buzzer command written above stays
                    // at the start of the list output.
                    return getDinnerBackground2(orderDetail, isAllProduct, cate_ids, pack, fontsize, printBean, printerWriter80mm);
                }
            } catch (IOException e) {
                // IOException from any writer call gives null.
                return null;
            }
        }
    }

    //打印单个商品行：商品名 + 数量，名字过长时可分行
    private static void printProduct(int fontsize, PrinterWriter printerWriter80mm, TextFormatUtil t, Product p) throws IOException {
        int defaultLimit = 5;
        printerWriter80mm.setFontSize(fontsize);
        String proName = p.getName();
        String num;
        // Portion units keep a bare number through subZeroAndDot; other units use two decimals. A
        // space separates the number from the unit, e.g. "2 份" or "1.50 斤".
        if ("份".equals(p.getUnit_name())) {
            num = DecimalUtil.subZeroAndDot(p.getNum()) + " " + p.getUnit_name();
        } else {
            num = format.format(Float.parseFloat(p.getNum())) + " " + p.getUnit_name();
        }

        if ((fontsize != 1) && (!t.isEnough(proName, defaultLimit, 6)) && wrapLongName) {
            List<String> proNames = new ArrayList<>();
            // A line holds at most 20 width units, or 12 when the writer is the 58 mm type.
            // Splitting only happens when the name is longer than this many characters.
            int minTextLen = 20;   //每行最多容纳的字符宽度
            if (printerWriter80mm instanceof PrinterWriter58mm) {
                minTextLen = 12;
            }

            if (!TextUtils.isEmpty(proName) && (proName.length() > minTextLen)) {
                int lastIndex = 0;
                String tmpName = "";
                float nameLen = 0, byteLen = 0;
                for (int i = 0; i < proName.length(); i++) {
                    char curChar = proName.charAt(i);
                    tmpName = tmpName + curChar;
                    // Characters in the common CJK ideograph range count as one unit and all
                    // others as half, so a line of mixed text holds more Latin letters.
                    byteLen = (curChar >= 0x4e00 && curChar <= 0x9fa5) ? 1 : 0.5f;  //中文字符占1，其它字符占0.5
                    nameLen += byteLen;

                    // A segment is closed once its width reaches the limit minus one. For example,
                    // with limit 12, a 15-ideograph name closes after 11 characters (at index 10),
                    // and the last 4 become the remainder.
                    if (nameLen >= minTextLen - 1) {
                        proNames.add(tmpName);
                        tmpName = "";
                        lastIndex = i;
                        nameLen = 0;
                        byteLen = 0;
                    } else if (i == proName.length() - 1) {
                        // At the final character the unsplit tail is kept: the whole name if no
                        // cut happened yet, or else the text after lastIndex.
                        String remainName = lastIndex == 0 ? proName : proName.substring(lastIndex + 1, proName.length());
                        if (!TextUtils.isEmpty(remainName)) proNames.add(remainName);
                    }
                }
                // If the loop produced no segment, the full name is used so the row is never
                // blank.
                if (proNames.size() == 0) proNames.add(proName);
            }
            if (proNames.size() > 0) {
                t.addLineElement(proNames.get(0), defaultLimit);
            } else {
                t.addLineElement(proName, defaultLimit);
            }
            t.addLineElement(num, 1.0f, 2);
            printerWriter80mm.print(t.endLine());

            //打印菜名
            if (proNames.size() > 1) {
                for (int i = 1; i < proNames.size(); i++) {
                    // Continuation segments use weight 10 and carry no quantity, so only the first
                    // row shows the amount.
                    t.addLineElement(proNames.get(i), defaultLimit * 2);
                    printerWriter80mm.print(t.endLine());
                }
                printerWriter80mm.printLineFeed();
            }
        } else {
            // Short names, size-1 fonts or disabled wrapping all take this path, and the name is
            // left for TextFormatUtil to fit.
            t.addLineElement(proName, defaultLimit);
            t.addLineElement(num, 1.0f, 2);
            printerWriter80mm.print(t.endLine());
        }
    }


    //打印后厨小票(58mm)
    public static byte[] getDinnerBackground58(OrderDetail orderDetail, boolean isAllProduct, String cate_ids,
                                                     boolean pack, int fontsize, PrintHistoryBean printBean, boolean needPlayBuzzer, Printer printer) {

        synchronized (PrintData1.class) {
            try {
                boolean allow = true;
                if (!TextUtils.isEmpty(printer.tablenames) && !TextUtils.isEmpty(orderDetail.table_id)) {
                    if (!Arrays.asList(printer.tablenames.split(",")).contains(orderDetail.table_id)) {
                        allow = false;
                    }
                }
                if (!allow) return null;

                PrinterWriter58mm printerWriter58mm = new PrinterWriter58mm();
                if (needPlayBuzzer) printerWriter58mm.playBuzzer(printBean != null ? printBean.printId : -1);
                String shopId = ShopConfUtils.get().getShopId();
                // Same price rule as the 80 mm kitchen ticket, but with a shorter serial list; the
                // shop-id case again ignores an empty price.
                boolean showPrice =(!TextUtils.isEmpty(orderDetail.getPrice())&&
                        (App.getSn().equals("T201189640382")||App.getSn().equals("T109181D00280")))||
                        shopId.equals("95939") || shopId.equals("97764");
                // The list style applies when the setting is 1 and printBean.type is not 3; the
                // bean is read only once the setting matches.
                boolean isQingDan = (int)SPUtils.get("CF_BACKGROUND_PRINT_STYLE",0) == 1
                        && printBean.type != 3;  //生成清单打印
                if (!isQingDan) {
                    if (pack) {
                        printerWriter58mm.printLineFeed();
                        printerWriter58mm.setAlignLeft();
                        printerWriter58mm.setEmphasizedOn();
                        printerWriter58mm.setFontSize(1);
                        //打印流水号,订单号
                        printerWriter58mm.print("牌号：" + orderDetail.getDay_serial_num());
                        if (printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
                            printerWriter58mm.print("(撤单)");
                        }
                        printerWriter58mm.setFontSize(0);
                        printerWriter58mm.setEmphasizedOff();

                        //打印序号
                        printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
                        printerWriter58mm.print("   打印序号：" + printBean.orderNum);

                        printerWriter58mm.printLineFeed();
                        printerWriter58mm.setFontSize(8);
                        printerWriter58mm.setAlignLeft();
                        printerWriter58mm.printLineFeed();
                        printerWriter58mm.setFontSize(0);
                        if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                            printerWriter58mm.print("桌号：");
                            printerWriter58mm.setFontSize(fontsize);
                            printerWriter58mm.print(orderDetail.getTableName());
                            printerWriter58mm.setFontSize(0);
                            printerWriter58mm.printLineFeed();
                        }

                        if (!TextUtils.isEmpty(orderDetail.remark)) {
                            printerWriter58mm.print("整单备注：");
                            printerWriter58mm.setFontSize(fontsize);
                            printerWriter58mm.print(orderDetail.remark);
                            printerWriter58mm.setFontSize(0);
                            printerWriter58mm.printLineFeed();
                        }
                        printerWriter58mm.printLine();
                        printerWriter58mm.printLineFeed();
                    }

                    TextFormatUtil t = new TextFormatUtil();
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    List<Product> prolist = orderDetail.getFiltProlist();
                    // With a null or empty list neither branch runs and control falls through to
                    // the feed lines below, so this version returns header-only bytes rather than
                    // null.
                    if (prolist != null && prolist.size() > 0) {
                        if (isAllProduct) {
                            for (Product p : prolist) {

                                if (!pack) {
                                    printerWriter58mm.printLineFeed();
                                    printerWriter58mm.setAlignLeft();
                                    printerWriter58mm.setEmphasizedOn();
                                    printerWriter58mm.setFontSize(1);
                                    //打印流水号,订单号
                                    printerWriter58mm.print("牌号：" + orderDetail.getDay_serial_num());
                                    if (printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
                                        printerWriter58mm.print("(撤单)");
                                    }
                                    printerWriter58mm.setFontSize(0);
                                    printerWriter58mm.setEmphasizedOff();

                                    //打印序号
                                    printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
                                    printerWriter58mm.print("  打印序号：" + printBean.orderNum);

                                    printerWriter58mm.setFontSize(8);

                                    printerWriter58mm.setAlignLeft();
                                    printerWriter58mm.printLineFeed();

                                    printerWriter58mm.setFontSize(0);
                                    if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                                        printerWriter58mm.print("桌号：");
                                        printerWriter58mm.setFontSize(fontsize);
                                        printerWriter58mm.print(orderDetail.getTableName());
                                        printerWriter58mm.setFontSize(0);
                                        printerWriter58mm.printLineFeed();
                                    }

                                    //订单备注
                                    if (!TextUtils.isEmpty(orderDetail.remark)) {
                                        printerWriter58mm.print("整单备注：");
                                        printerWriter58mm.setFontSize(fontsize);
                                        printerWriter58mm.print(orderDetail.remark);
                                        printerWriter58mm.setFontSize(0);
                                        printerWriter58mm.printLineFeed();
                                    }

                                    printerWriter58mm.printLine();
                                    printerWriter58mm.printLineFeed();
                                }
                                printerWriter58mm.setFontSize(fontsize);

                                printProduct(fontsize, printerWriter58mm, t, p);
                                // After the product row, the font becomes size 8 when the caller
                                // chose 1, and stays at the caller's size otherwise.
                                printerWriter58mm.setFontSize(fontsize == 1 ? 8 : fontsize);

                                if(showPrice)  { //小计
                                    printerWriter58mm.setFontSize(0);
                                    printerWriter58mm.print("(价格："+p.getPrice()+"）");
                                    printerWriter58mm.printLineFeed();
                                }

                                if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                                    printerWriter58mm.print("(口味：" + p.getSelected_flavor() + ")");
                                    printerWriter58mm.printLineFeed();
                                }
                                if (!TextUtils.isEmpty(p.getRemark())) {
                                    printerWriter58mm.print("(备注：" + p.getRemark() + ")");
                                    printerWriter58mm.printLineFeed();
                                }
                                printerWriter58mm.setFontSize(8);
                                if (p.getSub_prolist().size() > 0) {
                                    printerWriter58mm.setFontSize(fontsize);
                                    for (Product pp : p.getSub_prolist()) {
                                        if (Float.parseFloat(pp.getNum()) > 0) {
                                            printerWriter58mm.setFontSize(fontsize);
                                            t.addLineElement(" -" + pp.getName(), 5.0f);
                                            if ("份".equals(pp.getUnit_name())){
                                                t.addLineElement(pp.getNum() + pp.getUnit_name(), 1.0f);
                                            }else{
                                                t.addLineElement( decimalFormat.format(Float.parseFloat(pp.getNum())) + pp.getUnit_name(), 1.0f);
                                            }
                                            printerWriter58mm.print(t.endLine());
                                        }
                                    }
                                }

                                // An unpacked slip ends its separator at font size 1, and has no
                                // order number or time footer in the all-products mode.
                                if (!pack) {
                                    printerWriter58mm.setFontSize(1);
                                    printerWriter58mm.printLine();

                                    printerWriter58mm.printLineFeed();
                                    printerWriter58mm.feedPaperCutPartial();
                                }
                            }

                            if (pack) {
                                printerWriter58mm.setFontSize(0);
                                printerWriter58mm.printLine();
                                printerWriter58mm.printLineFeed();
                                printerWriter58mm.print("订单号：" + orderDetail.getNo());
                                printerWriter58mm.printLineFeed();
                                printerWriter58mm.print("下单时间：" + orderDetail.getCreate_time());
                                printerWriter58mm.printLineFeed();
                                printerWriter58mm.feedPaperCutPartial();
                            }
                        } else {
                            if (!TextUtils.isEmpty(cate_ids)) {
                                String[] cates = cate_ids.split(",");  //根据分类打印小票
                                List<Product> copyList = new ArrayList<>();
                                copyList.addAll(prolist);
                                boolean findCate = false;
                                // Category matching follows the 80 mm version: a null cate_id is
                                // skipped, and only the first matching id prints each product.
                                for (Product p : copyList) {
                                    for (String cateId : cates) {
                                        if (p.getCate_id() == null || !p.getCate_id().equals(cateId))
                                            continue;


                                        if (!pack) {
                                            printerWriter58mm.printLineFeed();
                                            printerWriter58mm.setAlignLeft();
                                            printerWriter58mm.setEmphasizedOn();
                                            printerWriter58mm.setFontSize(1);
                                            //打印流水号,订单号
                                            printerWriter58mm.print("牌号：" + orderDetail.getDay_serial_num());
                                            if (printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
                                                printerWriter58mm.print("(撤单)");
                                            }
                                            printerWriter58mm.setFontSize(0);
                                            printerWriter58mm.setEmphasizedOff();

                                            printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
                                            printerWriter58mm.print("  打印序号：" + printBean.orderNum);
                                            printerWriter58mm.printLineFeed();
                                            printerWriter58mm.setFontSize(8);

                                            printerWriter58mm.setAlignLeft();

                                            printerWriter58mm.printLineFeed();
                                            printerWriter58mm.setFontSize(0);
                                            if (!TextUtils.isEmpty(orderDetail.getTableName())) {
                                                printerWriter58mm.print("桌号：");
                                                printerWriter58mm.setFontSize(fontsize);
                                                printerWriter58mm.print(orderDetail.getTableName());
                                                printerWriter58mm.setFontSize(0);
                                                printerWriter58mm.printLineFeed();
                                            }

                                            if (!TextUtils.isEmpty(orderDetail.remark)) {
                                                printerWriter58mm.print("整单备注：");
                                                printerWriter58mm.setFontSize(fontsize);
                                                printerWriter58mm.print(orderDetail.remark);
                                                printerWriter58mm.setFontSize(0);
                                                printerWriter58mm.printLineFeed();
                                            }
                                            printerWriter58mm.printLine();
                                            printerWriter58mm.printLineFeed();
                                        }
                                        printerWriter58mm.setFontSize(fontsize);

                                        printProduct(fontsize, printerWriter58mm, t, p);

                                        if(showPrice)  { //小计
                                            printerWriter58mm.setFontSize(0);
                                            printerWriter58mm.print("(价格："+p.getPrice()+"）");
                                            printerWriter58mm.printLineFeed();
                                        }
                                        // In this branch the remark comes before the flavor, both
                                        // at size 0, which is the reverse of the all-products
                                        // order.
                                        printerWriter58mm.setFontSize(0);
                                        if (!TextUtils.isEmpty(p.getRemark())) {
                                            printerWriter58mm.print("(备注：" + p.getRemark() + ")");
                                            printerWriter58mm.printLineFeed();
                                        }
                                        if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                                            printerWriter58mm.print("(口味：" + p.getSelected_flavor() + ")");
                                            printerWriter58mm.printLineFeed();
                                        }
                                        printerWriter58mm.setFontSize(8);
                                        if (p.getSub_prolist().size() > 0) {
                                            printerWriter58mm.setFontSize(fontsize);
                                            for (Product pp : p.getSub_prolist()) {
                                                if (Float.parseFloat(pp.getNum()) > 0) {
                                                    printerWriter58mm.setFontSize(fontsize);
                                                    t.addLineElement(" -" + pp.getName(), 5.0f);
                                                    if ("份".equals(pp.getUnit_name())){
                                                        t.addLineElement(pp.getNum() + pp.getUnit_name(), 1.0f);
                                                    }else{
                                                        t.addLineElement( decimalFormat.format(Float.parseFloat(pp.getNum())) + pp.getUnit_name(), 1.0f);
                                                    }
                                                    printerWriter58mm.print(t.endLine());
                                                }
                                            }
                                        }
                                        // Unpacked category slips here include the order number
                                        // and time before each partial cut.
                                        if (!pack) {
                                            printerWriter58mm.setFontSize(0);
                                            printerWriter58mm.printLine();
                                            printerWriter58mm.printLineFeed();
                                            printerWriter58mm.print("订单号：" + orderDetail.getNo());
                                            printerWriter58mm.printLineFeed();
                                            printerWriter58mm.print("下单时间：" + orderDetail.getCreate_time());
                                            printerWriter58mm.printLineFeed();
                                            printerWriter58mm.feedPaperCutPartial();
                                        }
                                        findCate = true;
                                        break;
                                    }
                                }
                                if (pack) {
                                    printerWriter58mm.setFontSize(0);
                                    printerWriter58mm.printLine();
                                    printerWriter58mm.printLineFeed();
                                    printerWriter58mm.print("订单号：" + orderDetail.getNo());
                                    printerWriter58mm.printLineFeed();
                                    printerWriter58mm.print("下单时间：" + orderDetail.getCreate_time());
                                    printerWriter58mm.printLineFeed();
                                    printerWriter58mm.feedPaperCutPartial();
                                }
                                for (int i = 0; i < printer.feedLineCount; i++) printerWriter58mm.printLineFeed();

                                // With no matching category the bytes are dropped and null is
                                // returned.
                                if (findCate) return printerWriter58mm.getData();
                                else return null;

                            } else return null;
                        }
                    }
                    // Reached after the all-products branch and whenever the product list was null
                    // or empty; printer must not be null.
                    for (int i = 0; i < printer.feedLineCount; i++) printerWriter58mm.printLineFeed();
                    return printerWriter58mm.getData();
                }else {
                    // List mode reuses this writer, so a buzzer command is kept at the start.
                    return getDinnerBackground2(orderDetail, isAllProduct, cate_ids, pack, fontsize, printBean,printerWriter58mm);
                }
            } catch (IOException e) {
                return null;
            }
        }
    }

    //生成清单打印，带所有的商品名字，数量
    private static byte[] getDinnerBackground2(OrderDetail orderDetail, boolean isAllProduct, String cate_ids,
                                               boolean pack, int fontsize, PrintHistoryBean printBean, PrinterWriter printerWriter80mm) throws IOException {
        orderDetail.getMergeProlist();
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        List<Product> prolist = orderDetail.getFiltProlist(), copyList =  prolist;
        // Without isAllProduct, cate_ids must be non-empty or the method returns null; otherwise
        // the list is narrowed by getCategoryPrint.
        if(!isAllProduct){  //根据分类打印
            if (TextUtils.isEmpty(cate_ids)) return null;
            String[] cateArr = cate_ids.split(",");
            copyList = getCategoryPrint(cateArr, prolist);
        }

        if (copyList == null || copyList.size() == 0) return null;


        // Packed mode writes one header for the whole list; unpacked mode repeats it for each
        // product.
        if (pack) printBackgroundTitle(orderDetail, printBean, printerWriter80mm);
        for (Product p : copyList) {
            if (!pack) printBackgroundTitle(orderDetail, printBean, printerWriter80mm);

            String proName = p.getName();
            printerWriter80mm.setFontSize(fontsize);
            // Portion units keep the raw quantity glued to the unit, e.g. "2份". Other units get
            // two decimals and a space, e.g. "0.50 kg". getUnit_name must not be null.
            String num = p.getNum() + p.getUnit_name();
            if (!p.getUnit_name().equals("份"))
                num = decimalFormat.format(Float.parseFloat(p.getNum())) + " " + p.getUnit_name();
            // The quantity comes first and two spaces separate it from the name, e.g. "2份
            // Noodles".
            printerWriter80mm.print(num + "  " + proName);

            printerWriter80mm.printLineFeed();

            // Sub-products are listed only on unpacked slips; they print as "-name qty".
            if (!pack) for (Product pp : p.getSub_prolist()) {
                String subName = "-" + pp.getName();
                String subNum = pp.getNum() + pp.getUnit_name();
                if (!pp.getUnit_name().equals("份"))
                    subNum = decimalFormat.format(Float.parseFloat(pp.getNum())) + pp.getUnit_name();

                printerWriter80mm.print(subName + " " + subNum);
                printerWriter80mm.printLineFeed();
            }
            if (!TextUtils.isEmpty(p.getSelected_flavor())) {
                printerWriter80mm.print("(口味：" + p.getSelected_flavor() + ")");
                printerWriter80mm.printLineFeed();
            }
            if (!TextUtils.isEmpty(p.getRemark())) {
                printerWriter80mm.print("(备注：" + p.getRemark() + ")");
                printerWriter80mm.printLineFeed();
            }

            // Each unpacked product gets its own footer and a full cut.
            if (!pack) {
                printerWriter80mm.setFontSize(0);
                printerWriter80mm.printLine();  //打印分割线
                printerWriter80mm.printLineFeed();
                printerWriter80mm.print("订单号：" + orderDetail.getNo());
                printerWriter80mm.printLineFeed();

                printerWriter80mm.print("下单时间：" + orderDetail.getCreate_time());
                printerWriter80mm.printLineFeed();

                printerWriter80mm.feedPaperCut();
            }
        }
        if (pack) {
            printerWriter80mm.setFontSize(0);
            printerWriter80mm.printLine();
            printerWriter80mm.printLineFeed();
            printerWriter80mm.print("订单号：" + orderDetail.getNo());
            printerWriter80mm.printLineFeed();

            printerWriter80mm.print("下单时间：" + orderDetail.getCreate_time());
            printerWriter80mm.printLineFeed();

            printerWriter80mm.feedPaperCut();
        }
        // Returns everything in the passed writer, including any commands the caller wrote before
        // the hand-off.
        return printerWriter80mm.getData();
    }

    //清单打印头部
    private static void printBackgroundTitle(OrderDetail orderDetail, PrintHistoryBean printBean, PrinterWriter printerWriter) throws IOException {
        printerWriter.setAlignLeft();
        printerWriter.setEmphasizedOn();
        printerWriter.setFontSize(1);
        //打印流水号,订单号
        printerWriter.print("牌号：" + orderDetail.getDay_serial_num());
        if (printBean.type == PrintManager.TYPE_RETREAT_ORDER) {
            printerWriter.print("(撤单)");
        }
        printerWriter.setFontSize(0);

        // The same trailing-space lookup as the other kitchen headers, stored back into the bean.
        printBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printBean.printId + " ");
        printerWriter.print("  打印序号：" + printBean.orderNum);
        printerWriter.printLineFeed();

        printerWriter.setEmphasizedOff();
        if (!TextUtils.isEmpty(orderDetail.getTableName())) {
            printerWriter.print("桌号：");
            printerWriter.setFontSize(1);
            printerWriter.print(orderDetail.getTableName());
            printerWriter.setFontSize(0);
            printerWriter.printLineFeed();
        }
        if (!TextUtils.isEmpty(orderDetail.remark)) {
            printerWriter.print("整单备注：");
            printerWriter.setFontSize(1);
            printerWriter.print(orderDetail.remark);
            printerWriter.setFontSize(0);
            printerWriter.printLineFeed();
        }

        // Font size 8 and non-bold left alignment are set before the separator, which closes the
        // header.
        printerWriter.setFontSize(8);
        printerWriter.setEmphasizedOff();
        printerWriter.setAlignLeft();
        printerWriter.printLine();
        printerWriter.printLineFeed();
    }

    //根据cate_ids筛选出需要打印的菜品
    private static ArrayList<Product> getCategoryPrint(String[] cates, List<Product> prolist) {
        ArrayList<Product> copyList = new ArrayList<>();
        for (Product p : prolist) {
            for (String cateId : cates) {
                if (p.getCate_id().equals(cateId)) copyList.add(p);
            }
        }

        return copyList;
    }
}
