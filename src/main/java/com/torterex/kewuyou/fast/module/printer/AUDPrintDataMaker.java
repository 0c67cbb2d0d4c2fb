/*
 * Builds printer lines for a handover slip from either a product list or a map of held orders, and
 * returns PrintData's line arrays. Both methods print an operation-log header, then a four-column
 * table of name, quantity or weight, unit price and subtotal, laid out by FormatUtil. The table is
 * 48 characters wide when printer.is80() is true and 32 otherwise, and is followed by totals, a
 * supervisor signature line and feed lines. The ticketAppend shop setting decides whether names
 * get a barcode or item-number suffix.
 */
package com.torterex.kewuyou.fast.module.printer;

import android.text.TextUtils;

import com.be.printer.core.PrintData;
import com.be.printer.utils.FormatUtil;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro;
import com.torterex.kewuyou.fast.model.bean.requestmodel.OpLogModel;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AUDPrintDataMaker {
    /**
     * Shared formatter with exactly two decimals and at least one integer digit; for example, 3.5
     * prints as "3.50".
     */
    static DecimalFormat format = new DecimalFormat("##0.00");


    /**
     * Used on narrow printers, while trim2str is used whenever is80 is true.
     */
    private static String subZores(float v) {
        return DecimalUtil.stripTrailingZeros(v, 2);
    }

    private static String trim2str(float v) {
        return DecimalUtil.trim2Str(v);
    }

    private static float trim(float v) {
        return DecimalUtil.trim(v);
    }

    private static String format(float v) {
        return format.format(v);
    }


    /**
     * Prints every product with its sub-items, then one grand total that is the sum of
     * getRealPrice over all products.
     */
    public static List<String[]> genAUDData(List<OrderPro> prolist, OpLogModel log, Printer printer) {
        PrintData printData = new PrintData();
        printData.setFontSize(PrintData.FONT_SIZE_MIN);
        printData.setAlignCenter();
        printData.print("清行交割单");
        printData.print("");
        printData.setAlignLeft();

        printData.print("操作类型：" + log.operate_type);
        // Any exception while printing the time is swallowed so the rest of the slip still prints.
        try {
            printData.print("操作时间：" + log.operate_time);
        } catch (Exception e) {
        }
        printData.print("收银员：" + log.staff_no);
        printData.print("收银机SN：" + log.device_sn);
        printData.printLine();

        String append = ShopConfUtils.get().ticketAppend();
        // Any ticketAppend value other than bar_code or serial_num gives the plain name header.
        String typeName = append.equals("bar_code") ? "品名/条码" : (append.equals("serial_num") ? "品名/货号" : "品名");

        boolean is80 = printer.is80();

        FormatUtil lineformat = new FormatUtil(is80 ? 48 : 32);

        // Weights 4.5, 2, 2 and 2 sum to 10.5, and each row added to this FormatUtil is closed by
        // endLine before the next one.
        lineformat.addLineElement(typeName, 4.5f).addLineElement("数/重", 2f, 2)
                .addLineElement("单价", 2f, 2)
                .addLineElement("小计", 2f, 2);
        printData.print(lineformat.endLine(), false);
        float total = 0;

        for (OrderPro p : prolist) {
            // Names print at the printer's configured size, then the size drops back to minimum
            // for the figures row.
            printData.setFontSize(printer.sizeStr);
            printData.setNotEmpty();

            float money = p.getRealPrice();
            total += money;

            String name = p.getName();
            // A leading asterisk marks discounted products.
            if (p.hasDiscounts()) {
                name = "*" + name;
            }

            float singleRealPrice = p.getSingleRealPrice();
            String singleRealPriceStr = is80 ? trim2str(singleRealPrice) : subZores(singleRealPrice);

            float num = p.num;
            String numStr = is80 ? trim2str(num) : subZores(num);

            String sumStr = is80 ? trim2str(money) : subZores(money);

            // The suffix is added only when the setting matches and the product has a non-empty
            // code; otherwise the name stays bare.
            if (append.equals("bar_code") && !TextUtils.isEmpty(p.bar_code)) {
                name = name + "/" + p.bar_code;
            } else if (append.equals("serial_num") && !TextUtils.isEmpty(p.no)) {
                name = name + "/" + p.no;
            }
            printData.print(name);

            printData.setFontSize(PrintData.FONT_SIZE_MIN);

            // The empty first column puts the figures under the name printed above, and the unit
            // name follows the quantity directly.
            lineformat.addLineElement("", 4.5f).addLineElement(numStr + p.unit_name, 2f, 2)
                    .addLineElement(singleRealPriceStr, 2f, 2)
                    .addLineElement(sumStr, 2f, 2);
            printData.print(lineformat.endLine(), false);

            if (p.getSubProList() != null && p.getSubProList().size() > 0) {
                for (SubPro subPro : p.getSubProList()) {
                    // Sub-items with zero or negative quantity are skipped. The 6.5 name cell
                    // covers the name and quantity columns, so the quantity lands under the unit
                    // price and the subtotal stays empty.
                    if (subPro.num > 0) {
                        lineformat.addLineElement("  — " + subPro.name, 6.5f);
                        lineformat.addLineElement(is80 ? trim2str(subPro.num) : subZores(subPro.num), 2f, 2).addLineElement("", 2f, 2);
                        printData.print(lineformat.endLine(), false);
                    }
                }
            }
        }

        printData.printLine();
        // trim is applied twice to the float total before two-decimal formatting.
        printData.print2Str("合计：", format(trim(trim(total))));
        printData.printLine();
        printData.setFontSize(PrintData.FONT_SIZE_MIN);

        printData.print("");
        printData.print("");
        printData.print("主管签字：__________________");

        // One blank line is added per feedLineCount, so zero or a negative count adds none.
        for (int i = 0; i < printer.feedLineCount; i++) {
            printData.print("");
        }
        printData.setNotEmpty();
        return printData.getPrintData();
    }

    /**
     * Prints one block per held order in the map's iteration order, each with its own header row
     * and total. No sub-items and no grand total across orders are printed.
     */
    public static List<String[]> genAUDData(Map<String, HangupOrder> hangOrders, OpLogModel log, Printer printer) {
        PrintData printData = new PrintData();
        printData.setFontSize(PrintData.FONT_SIZE_MIN);
        printData.setAlignCenter();
        printData.print("清行交割单");
        printData.print("");
        printData.setAlignLeft();

        printData.print("操作类型：" + log.operate_type);
        printData.print("操作时间：" + log.operate_time);

        printData.print("收银员：" + log.staff_no);
        printData.print("收银机SN：" + log.device_sn);
        printData.print("删除挂单数：" + hangOrders.size());
        printData.print("");
        printData.print("");
        String append = ShopConfUtils.get().ticketAppend();
        String typeName = append.equals("bar_code") ? "品名/条码" : (append.equals("serial_num") ? "品名/货号" : "品名");
        boolean is80 = printer.is80();
        // 1-based counter that advances for every order and is used only when the order has no
        // number; for example, the third order without a number prints 3.
        int idx = 0;
        Iterator<Map.Entry<String, HangupOrder>> iterator = hangOrders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, HangupOrder> hang = iterator.next();
            HangupOrder order = hang.getValue();
            FormatUtil formatUtil = new FormatUtil(is80 ? 48 : 32);
            idx++;
            String no = "" + idx;
            if (!TextUtils.isEmpty(order.getNo())) {
                no = order.getNo();
            }
            printData.print("订单序号：" + no);
            try {
                // The hang-up id is parsed as epoch milliseconds; a non-numeric id throws, and
                // both the time and the separator line are skipped.
                printData.print("挂起时间：" + App.date2String(new Date(Long.parseLong(order.getHang_up_id())), "yyyy-MM-dd HH:mm:ss"));
                printData.printLine();
            } catch (Exception e) {
                e.printStackTrace();
            }

            formatUtil.addLineElement(typeName, 4.5f).addLineElement("数/重", 2f, 2)
                    .addLineElement("单价", 2f, 2)
                    .addLineElement("小计", 2f, 2);

            printData.print(formatUtil.endLine(), false);
            // The total restarts for each order.
            float total = 0;

            for (OrderPro p : order.getProlist()) {
                printData.setFontSize(printer.sizeStr);
                printData.setNotEmpty();
                float money = p.getRealPrice();
                total += money;
                String name = p.getName();

                if (p.hasDiscounts()) {
                    name = "*" + name;
                }
                float singleRealPrice = p.getSingleRealPrice();
                String singleRealPriceStr = is80 ? trim2str(singleRealPrice) : subZores(singleRealPrice);

                float num = p.num;
                String numStr = is80 ? trim2str(num) : subZores(num);

                String sumStr = is80 ? trim2str(money) : subZores(money);

                if (append.equals("bar_code") && !TextUtils.isEmpty(p.bar_code)) {
                    name = name + "/" + p.bar_code;
                } else if (append.equals("serial_num") && !TextUtils.isEmpty(p.no)) {
                    name = name + "/" + p.no;
                }
                printData.print(name);

                printData.setFontSize(PrintData.FONT_SIZE_MIN);

                formatUtil.addLineElement("", 4.5f).addLineElement(numStr + p.unit_name, 2f, 2)
                        .addLineElement(singleRealPriceStr, 2f, 2)
                        .addLineElement(sumStr, 2f, 2);
                printData.print(formatUtil.endLine(), false);

            }
            printData.printLine();
            printData.print2Str("合计：", format(trim(trim(total))));
            printData.print("");
            printData.print("");
            printData.setFontSize(PrintData.FONT_SIZE_MIN);
        }

        printData.print("主管签字：__________________");

        for (int i = 0; i < printer.feedLineCount; i++) {
            printData.print("");
        }
        printData.setNotEmpty();
        return printData.getPrintData();
    }

}
