/*
 * Builds printer byte buffers for stock orders and goods notices on 58 mm or 80 mm paper. Each
 * public method picks a PrinterWriter for the width and hands it to a private builder. The builder
 * writes a bold centered title, header fields, an item table, a summary line and a partial cut,
 * then returns getData(). Builders catch IOException themselves and return null on failure. Every
 * method is static synchronized, so calls serialize on the class lock.
 */
package com.torterex.kewuyou.fast.module.printer;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;
import com.torterex.kewuyou.fast.module.printer.utils.TextFormatUtil;

import java.io.IOException;

public class IndentOrderPrintData {

    public static synchronized byte[] getIndentOrderData80(IndentOrderDetailResult.Detail detail, Printer printer, int feedLineCount) {
        try {
            return getIndentOrderData(detail, printer, new PrinterWriter80mm(), feedLineCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized byte[] getIndentOrderData58(IndentOrderDetailResult.Detail detail, Printer printer, int feedLineCount) {
        try {
            return getIndentOrderData(detail, printer, new PrinterWriter58mm(), feedLineCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trailing feeds are taken from printer.feedLineCount on the Printer bean.
     */
    private static synchronized byte[] getIndentOrderData(IndentOrderDetailResult.Detail detail, Printer printer, PrinterWriter writer, int feedLineCount) {
        try {
            writer.setAlignCenter();
            writer.setEmphasizedOn();
            boolean isPurchase = false;
            // An empty title falls back to the default stock-request heading at size code 1,
            // printed while emphasis and centering are on.
            if (!TextUtils.isEmpty(detail.title)) {
                writer.printTitle(detail.title, 1);
            } else {
                writer.printTitle("进货申请单", 1);
            }

            // Purchase mode applies only to the exact titles 进货单 and 订货申请单. It switches line
            // prices to cost price and the summary label to total purchase price.
            if (!TextUtils.isEmpty(detail.title) &&
                    (detail.title.equals("进货单") || detail.title.equals("订货申请单"))) {
                isPurchase = true;
            }

            // Emphasis and alignment are reset only after the title, so header fields print plain,
            // left-aligned and at size 0.
            writer.printLineFeed();
            writer.setEmphasizedOff();
            writer.setAlignLeft();
            writer.setFontSize(0);

            if (!TextUtils.isEmpty(detail.no)) {
                writer.print("单号：" + detail.no);
                writer.printLineFeed();
            }

            writer.print("时间：" + detail.create_time);
            writer.printLineFeed();

            if (!TextUtils.isEmpty(detail.extra)) {
                writer.print(detail.extra);
                writer.printLineFeed();
            }

            if (!TextUtils.isEmpty(detail.status)) {
                writer.print("订单状态:" + detail.status);
                writer.printLineFeed();
            }

            if (!TextUtils.isEmpty(detail.remark)) {
                writer.print("备注:" + detail.remark);
                writer.printLineFeed();
            }

            writer.printLine();
            writer.printLineFeed();

            float sum = 0;
            float total = 0;

            writer.setFontSize(8);

            // Titles containing 沽清 or 盘点 print a name and current-stock table instead. This branch
            // does not add to sum or total, so the summary reports totals of zero.
            if (!TextUtils.isEmpty(detail.title) && (detail.title.contains("沽清") || detail.title.contains("盘点"))) {
                TextFormatUtil util = new TextFormatUtil();
                if (writer instanceof PrinterWriter80mm) {
                    util.setLineByteSize(48);
                }
                util.addLineElement("品名", 4.f);
                // Header and rows use the same weights of 4 and 2.5, so stock values align under
                // the header.
                util.addLineElement("现库存", 2.5f, 2);
                writer.print(util.endLine());
                writer.setFontSize(0);
                for (IndentPro indentPro : detail.prolist) {
                    util.addLineElement(indentPro.getName(), 4.f);
                    util.addLineElement(indentPro.amount + "", 2.5f, 2);
                    writer.print(util.endLine());
                }
            } else {
                writer.printInOneLine("品名", "数量", 0);
                writer.printLineFeed();

                writer.setFontSize(0);

                for (IndentPro indentPro : detail.prolist) {
                    float price;
                    // Amounts 2 and 3 at unit prices 1.5 and 4 give sum 15 and total 5. In
                    // purchase mode, cost_price is parsed with DecimalUtil.parse instead of using
                    // getPrice.
                    if (isPurchase) {
                        price = DecimalUtil.parse(indentPro.cost_price) * indentPro.amount;
                    } else {
                        price = indentPro.getPrice() * indentPro.amount;
                    }

                    sum += price;
                    total += indentPro.amount;

                    // The unit name is appended directly to the amount with no separator.
                    writer.printInOneLine(indentPro.getName(), indentPro.amount + indentPro.unit_name);
                    writer.printLineFeed();
                }
            }
            writer.printLine();
            writer.printLineFeed();

            // The kind count is the list size, while total adds up the amounts, so items with
            // amounts 2 and 3 report 2 kinds and 5 pieces.
            writer.print("共" + detail.prolist.size() + "款" + DecimalUtil.trim(total) + "件, "
                    + (isPurchase ? "总进货价:" : "总价:") + DecimalUtil.trim(sum));
            writer.printLineFeed();

            // A zero or negative feed count adds no feeds before the cut.
            for (int i = 0; i < printer.feedLineCount; i++) {
                writer.printLineFeed();
            }

            writer.feedPaperCutPartial();


            return writer.getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized byte[] getGoodsNoticeOrderData80(GoodsNotice notice, int feedLineCount) {
        try {
            return getGoodsNoticeOrderData(notice, new PrinterWriter80mm(), feedLineCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized byte[] getGoodsNoticeOrderData58(GoodsNotice notice, int feedLineCount) {
        try {
            return getGoodsNoticeOrderData(notice, new PrinterWriter58mm(), feedLineCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lays out a goods notice like a stock order but without prices. The notice type is the title,
     * and the summary gives only kind and piece counts.
     */
    private static synchronized byte[] getGoodsNoticeOrderData(GoodsNotice notice, PrinterWriter writer, int feedLineCount) {
        try {
            writer.setAlignCenter();
            writer.setEmphasizedOn();
            writer.printTitle(notice.type, 1);
            writer.printLineFeed();

            writer.setEmphasizedOff();
            writer.setAlignLeft();
            writer.setFontSize(0);

            writer.print("订单号：" + notice.trade_no);
            writer.printLineFeed();

            writer.print("时间：" + notice.create_time);
            writer.printLineFeed();

            writer.print("订单状态:" + notice.status);
            writer.printLineFeed();

            if (!TextUtils.isEmpty(notice.remark)) {
                writer.print("备注:" + notice.remark);
                writer.printLineFeed();
            }

            writer.printLine();
            writer.printLineFeed();

            float total = 0;

            writer.printInOneLine("品名：", "数量");
            writer.printLineFeed();

            // Only amounts are accumulated, since notices carry no price total.
            for (IndentPro indentPro : notice.prolist) {
                total += indentPro.amount;

                writer.printInOneLine(indentPro.getName(), indentPro.amount + indentPro.unit_name);
                writer.printLineFeed();
            }
            writer.printLine();
            writer.printLineFeed();

            writer.print("共" + notice.prolist.size() + "款" + DecimalUtil.trim(total) + "件");
            writer.printLineFeed();

            // Mini devices get five extra line feeds before the cut; other devices get none beyond
            // the summary line.
            if (App.isMiniDevice()) {
                writer.printLineFeed();
                writer.printLineFeed();
                writer.printLineFeed();
                writer.printLineFeed();
                writer.printLineFeed();
            }

            writer.feedPaperCutPartial();

            return writer.getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
