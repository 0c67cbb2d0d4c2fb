/*
 * Turns receipt content into printer byte buffers for 58 mm and 80 mm paper. Each public entry
 * point creates a fresh PrinterWriter for its paper width and passes a line byte size of 40 or 50.
 * A private builder then writes text, alignment, font size and images into that writer and returns
 * getData(). Generic receipts arrive as rows of strings whose element count and last element
 * select the layout, while invoice and count-card slips are laid out directly from their order
 * beans. All public methods are static synchronized, so they run one at a time on the class lock.
 */
package com.torterex.kewuyou.fast.module.printer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BuyLimitedCardResult;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;
import com.torterex.kewuyou.fast.module.printer.utils.TextFormatUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomPrintData {

    private static DecimalFormat revenueDetailFormat = new DecimalFormat("##0.00");

    /**
     * Returns null when data is null or writing throws IOException. The 58 mm layout uses a
     * 40-byte line, which makes printTitle indent titles instead of centering them.
     */
    public static synchronized byte[] getData58(List<ArrayList<String>> data, int feedLineCount) {
        try {
            return getBytes(data, 40, new PrinterWriter58mm(), feedLineCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as getData58 but with the 80 mm writer and a 50-byte line, the only value for
     * which printTitle centers titles.
     */
    public static synchronized byte[] getData80(List<ArrayList<String>> data, int feedLineCount) {
        try {
            return getBytes(data, 50, new PrinterWriter80mm(), feedLineCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each row's length selects the layout: 5 is a four-column row, 4 a CENTER mark or BAR_CODE
     * image, 3 a two-column row, 2 a title and 1 a separator. Empty rows and rows of any other
     * length are skipped. After all rows, feedLineCount feeds plus one more are written before a
     * partial cut.
     */
    private static byte[] getBytes(List<ArrayList<String>> data, int lineByteSize, PrinterWriter printer, int feedLineCount) throws IOException {
        if (data == null) return null;
        for (ArrayList<String> line : data) {
            if (line.size() > 0) {
                // Size code 8 is the default unless the last element is exactly "MAX" (code 1) or
                // "MIN" (code 0). For example, ["Tea","2","MAX"] prints a two-column row at code
                // 1.
                int fontSizeType = 8;
                String letter = line.get(line.size() - 1);

                if (letter.equals("MAX")) {
                    fontSizeType = 1;
                } else if (letter.equals("MIN")) {
                    fontSizeType = 0;
                }
                switch (line.size()) {
                    case 5:
                        print4Element(printer, line, fontSizeType);
                        break;
                    case 4:
                        // Only the CENTER and BAR_CODE tags are handled, so any other first
                        // element in a four-element row prints nothing. For CENTER, the second and
                        // third elements go to insertStrInMark.
                        if (line.get(0).equals("CENTER")) {
                            printer.insertStrInMark(line.get(1), line.get(2), fontSizeType);
                        } else if (line.get(0).equals("BAR_CODE")) {
                            // The second element is encoded as a black barcode bitmap using the
                            // application context. If encoding returns null, the row is dropped
                            // without output.
                            Bitmap tmp = Encode.encodeBarCode(new Encode.Builder(App.getContext())
                                    .setColor(Color.BLACK)
                                    .setContents(line.get(1))
                                    .build());
                            if (tmp != null)
                                printer.printBitmap(tmp);
                        }
                        break;
                    case 3:
                        print2Element(printer, line.get(0), line.get(1), fontSizeType);
                        break;
                    case 2:
                        printTitle(lineByteSize, printer, line.get(0), fontSizeType);
                        break;
                    case 1:
                        // A lone "TAG_STAR" prints an asterisk line, and any other single element
                        // prints a plain separator followed by a line feed. The size marker has no
                        // effect on these rows.
                        if (line.get(0).equals("TAG_STAR")) {
                            printer.printAstLine();
                        } else {
                            printer.printLine();
                            printer.printLineFeed();
                        }
                        break;
                }
            }
        }

        // A zero or negative feedLineCount adds no feeds here, but the one extra feed and the cut
        // are still written.
        for (int i = 0; i < feedLineCount; i++) {
            printer.printLineFeed();
        }
        printer.printLineFeed();
        printer.feedPaperCutPartial();
        return printer.getData();
    }

    /**
     * Returns null on IOException. Only IOException is caught, so a null orderDetail throws
     * NullPointerException to the caller.
     */
    public static synchronized byte[] getInvoiceData58(OrderDetail orderDetail) {
        try {
            return getInvoiceBytes(orderDetail, 40, new PrinterWriter58mm());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized byte[] getInvoiceData80(OrderDetail orderDetail) {
        try {
            return getInvoiceBytes(orderDetail, 50, new PrinterWriter80mm());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints the title at size code 1, then the amount and daily serial number side by side. Order
     * number and creation time follow at size 0, then the invoice bitmap and scan caption
     * centered. Unlike getBytes, no trailing feed or cut is added.
     */
    private static byte[] getInvoiceBytes(OrderDetail orderDetail, int lineByteSize, PrinterWriter printer) throws IOException {
        printTitle(lineByteSize, printer, "发票单", 1);
        print2Element(printer, "金额:" + orderDetail.getPrice() , "订单号:" + orderDetail.getDay_serial_num(), 8);

        printer.setFontSize(0);
        printer.print("订单号：" + orderDetail.getNo());
        printer.printLineFeed();
        printer.print("下单时间：" + orderDetail.getCreate_time());
        printer.printLineFeed();
        // Centering stays in effect for the caption printed after the bitmap.
        printer.setAlignCenter();
        printer.printBitmap(orderDetail.getInvoice_bitmap());
        printer.print("扫一扫，开发票");
        printer.printLineFeed();

        return printer.getData();
    }

    /**
     * Catches every Exception, not just IOException. For example, a NullPointerException from a
     * null member phone also yields null.
     */
    public static synchronized byte[] getLimitedCardOrderData58(BuyLimitedCardResult.OrderDetail orderDetail, int type) {
        try {
            return getLimitedCardOrderBytes(orderDetail, type, 40, new PrinterWriter58mm());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized byte[] getLimitedCardOrderData80(BuyLimitedCardResult.OrderDetail orderDetail, int type) {
        try {
            return getLimitedCardOrderBytes(orderDetail, type, 50, new PrinterWriter80mm());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 次卡购买，消费，退款，打印
    private static byte[] getLimitedCardOrderBytes(BuyLimitedCardResult.OrderDetail orderDetail, int type, int lineByteSize, PrinterWriter printer) throws IOException {
        // Type 1 is consumption and 2 is purchase; any other value is treated as a refund. The
        // title uses size code 1.
        printTitle(lineByteSize, printer, type == 1 ? "次卡消费" : type == 2 ? "购买次卡" : "退回次卡", 1);
        // The shop name is read from shared preferences under "my_shop_name". The empty default
        // means the line is omitted.
        String shopName = (String) SPUtils.get("my_shop_name", "");
        if (!TextUtils.isEmpty(shopName)) {
            // Centering only on the 50-byte (80 mm) layout mirrors printTitle; 58 mm slips use a
            // four-space indent instead.
            if (lineByteSize == 50) {
                printer.setAlignCenter();
                printer.print(shopName);
            } else {
                printer.print("    " + shopName);
            }
            printer.printLineFeed();
        }

        // Needed because the 80 mm shop-name branch leaves the writer centered.
        printer.setAlignLeft();
        if (!TextUtils.isEmpty(orderDetail.staff_name)) {
            printer.print("收银员：" + orderDetail.staff_name);
            printer.printLineFeed();
        }

        if (!TextUtils.isEmpty(orderDetail.sale_staff_name)) {
            printer.print("导购员：" + orderDetail.sale_staff_name);
            printer.printLineFeed();
        }
        printer.print("订单编号：" + orderDetail.no);
        printer.printLineFeed();
        printer.print("创建时间：" + orderDetail.create_time);
        printer.printLineFeed();
        printer.printLine();
        printer.printLineFeed();

        // Only types 1 and 2 print a body. A refund slip goes straight from the header separator
        // to the next separator.
        if (type == 1) {
            printer.print("本次使用 [" + orderDetail.count_card_name + "] " + orderDetail.num + "次");
            printer.printLineFeed();
            printer.print("剩余可用：" + orderDetail.surplus_num + "次");
            printer.printLineFeed();
        } else if (type == 2) {
            // Column weights 3, 2.5, 2.5 and 2.5 must match between the header and data rows so
            // values line up under their headings. The 80 mm writer gets a 48-byte line.
            TextFormatUtil util = new TextFormatUtil();
            if (printer instanceof PrinterWriter80mm) {
                util.setLineByteSize(48);
            }
            util.addLineElement("次卡名称", 3.f);
            util.addLineElement("有效期至", 2.5f);
            util.addLineElement("消费次数", 2.5f);
            util.addLineElement("价格", 2.5f);
            printer.print(util.endLine());
            util.addLineElement(orderDetail.count_card_name, 3.f);
            util.addLineElement(orderDetail.deadline_date, 2.5f);
            util.addLineElement(orderDetail.num + "", 2.5f);
            util.addLineElement(orderDetail.price, 2.5f);
            printer.print(util.endLine());
        }

        printer.printLine();
        printer.printLineFeed();

        if (orderDetail.member != null) {
            String tel = orderDetail.member.getTel();

            // Numbers of at least 11 characters keep the first three characters and characters 7
            // to 10, so 12345678901 becomes 123****8901. Shorter numbers print unmasked, and a
            // null tel throws here.
            if (tel.length() >= 11) {
                tel = tel.substring(0, 3) + "****" + tel.substring(7, 11);
            }

            printer.print("会员:" + orderDetail.member.getName() + "，电话:" + tel);
            printer.printLineFeed();
        }

        if (type == 2) {
            // The wallet balance is appended only when a member is attached.
            printer.print("付款方式:" + orderDetail.pay_method + (orderDetail.member != null ? "   会员余额:" + orderDetail.member.getWallet() : ""));
            printer.printLineFeed();
        }

        return printer.getData();
    }

    /**
     * Emphasis and the requested size apply only to the title text. Afterwards the method restores
     * size 0, emphasis off and left alignment, so the blank line after the title and all following
     * content are unaffected.
     */
    private static void printTitle(int lineByteSize, PrinterWriter printer, String title, int fontSizeType) throws IOException {
        printer.setEmphasizedOn();
        if (lineByteSize == 50) {
            printer.setAlignCenter();
            printer.setFontSize(fontSizeType);
            printer.print(title);
        } else {
            printer.setAlignLeft();
            printer.setFontSize(fontSizeType);
            printer.print("    " + title);
        }
        printer.printLineFeed();
        printer.setFontSize(0);
        printer.setEmphasizedOff();
        printer.printLineFeed();
        printer.setAlignLeft();
    }

    /**
     * Prints left and right text on one line at the given size, with three trailing spaces added
     * to the right text. The font size is left as set for the caller. IOException is swallowed
     * here, so getBytes continues with the next row.
     */
    private static void print2Element(PrinterWriter printer, String left, String right, int fontSizeType) {
        try {
            printer.setFontSize(fontSizeType);
            printer.printInOneLine(left, right + "   ", 0);
            printer.printLineFeed();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void print4Element(PrinterWriter printer, ArrayList<String> oneLineData, int fontSizeType) {
        print4Element(printer, oneLineData.get(0), oneLineData.get(1), oneLineData.get(2), oneLineData.get(3), fontSizeType);
    }

    /**
     * Lays out four columns with weights 5, 2.5, 2.5 and 2.5 through TextFormatUtil, widening the
     * line to 48 bytes for 80 mm writers. The fourth column takes an extra argument of 2 that the
     * others omit.
     */
    private static void print4Element(PrinterWriter printer, String s1, String s2, String s3, String s4, int fontSizeType) {
        try {
            printer.setFontSize(fontSizeType);
            TextFormatUtil util = new TextFormatUtil();
            if (printer instanceof PrinterWriter80mm) {
                util.setLineByteSize(48);
            }
            util.addLineElement(s1, 5.f);
            util.addLineElement(s2, 2.5f);
            util.addLineElement(s3, 2.5f);
            util.addLineElement(s4, 2.5f, 2);
            printer.print(util.endLine());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
