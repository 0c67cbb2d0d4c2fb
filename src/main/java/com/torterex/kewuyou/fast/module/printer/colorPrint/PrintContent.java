/*
 * Builds printer command byte vectors for receipts and labels, and sends some of them. Each
 * builder creates an EscCommand for receipts or a LabelCommand for labels, appends commands in
 * print order (initialize, text and style, images, QR code, feed, cut), and returns getCommand().
 * getOrderOutput turns an Order into a 58 mm or 80 mm receipt, and getDinnerOutput does the same
 * for an OrderDetail; is58 picks the dividers and either the Menu58Utils or the Menu80Utils column
 * helpers. get58Menu and get80Menu build fixed sample receipts. printMenu, PrintColorMenuPap and
 * PrintColorDinnerPap run a builder on a ThreadPoolManager task, pass the bytes to dumpCommandStr,
 * write them to the shared Printer port and report the result.
 */
package com.torterex.kewuyou.fast.module.printer.colorPrint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peltevio.android.command.BaseCommand;
import com.peltevio.android.command.EscCommand;
import com.peltevio.android.command.LabelCommand;
import com.peltevio.android.utils.LogUtils;
import com.peltevio.android.utils.Menu58Utils;
import com.peltevio.android.utils.Menu80Utils;
import com.peltevio.android.utils.SDKUtils;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.TicketConfig;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.http.LogInterceptor;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.task.Action2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Holds only static constants and static methods, with no instance state. The builders share their
 * inputs through SPUtils preferences, ShopConfUtils, App statics and the Printer singleton.
 */
public class PrintContent {



    /**
     * Preference key whose int value picks the EscCommand vendor. Every EscCommand built here
     * reads it and falls back to VENDOR.DOT when it is unset.
     */
    public final static String KEY_PRINTER_VENDOR = "printer_vendor";
    /**
     * Divider for 58 mm paper. Each divider ends in its own newline, so an addPrintAndLineFeed
     * right after it advances one more line.
     */
    private final static String Line58 = "--------------------------------\n";
    /**
     * The 80 mm counterpart, longer to span the wider paper. The order builders choose between the
     * two dividers with is58.
     */
    private final static String Line80 = "------------------------------------------------\n";
    /**
     * Currency sign put in front of unit prices in the main item rows.
     */
    private final static String moneyDw = "￥";

    /**
     * Returns the command vector of a fresh EscCommand with nothing appended to it. Neither
     * context nor gap is read.
     */
    public static Vector<Byte> getReceiptChinese(Context context, int gap) {
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));

        return esc.getCommand();
    }



    /**
     * Builds a fixed 58 mm sample receipt from hard-coded items and totals. It shows size, color,
     * emphasis, three-column rows, a QR code, a cut and a drawer pulse in sequence. No order data
     * is read; only the vendor preference and the context resources are used.
     */
    public static Vector<Byte> get58Menu(Context context) {
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
        // Initializing first resets printer modes, so the size and alignment left by a previous
        // job do not carry into this one.
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_arrow_solid);
        // Double width and height applies only to the title; the size is set back to MUL_1 before
        // the first divider.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText("餐饮小票\n\n");

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // Red covers the order-type and channel block. Black is restored after the second divider.
        esc.addColor(BaseCommand.COLOR.RED);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText(Line58);
        esc.addText("订单性质：即时单\n");
        esc.addText("渠道：外卖-#26\n");
        esc.addText(Line58);
        esc.addColor(BaseCommand.COLOR.BLACK);
        esc.addText("订单号 2023-03-07 12:30\n");
        esc.addText("下单时间 2023-03-07 12:30\n");
        esc.addText("上菜时间 2023-03-07 13:00\n");
        esc.addText("人数：2人 点菜员：未知神秘人\n");
        esc.addText(Line58);
        // Emphasis wraps only the remark line and is switched off before the next divider.
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText("备注：千万不要放葱哦！谢谢啦！\n");
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText(Line58);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText(Menu58Utils.printThreeData("品名", "数量", "单价"));
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        // The colored three-data overload gives each column its own color: name and quantity in
        // black, price in red.
        esc.addColorTexts(Menu58Utils.printThreeData("一品开背虾", BaseCommand.COLOR.BLACK, "x1", BaseCommand.COLOR.BLACK, "¥88", BaseCommand.COLOR.RED));
        // Sample row with a name wider than its column and tab-prefixed cells, to exercise how
        // printThreeData handles overlong text.
        esc.addText(Menu58Utils.printThreeData("一品开背虾一品开背虾一品开背虾一品开背虾", "\tx1", "\t¥88")); //名字过长
        esc.addText(Menu58Utils.printThreeData("酱烤火炉鱼", "x1", "八十八元"));
        esc.addText(Menu58Utils.printThreeData("冰淇淋烤布蕾", "x1", "¥54.2"));
        esc.addText(Menu58Utils.printThreeData("清炒土豆丝", "x1", "¥88.88"));
        esc.addText(Menu58Utils.printThreeData("北京烤鸭", "x1", "¥120.12"));
        // Sample with a fractional weight and its unit in the quantity column.
        esc.addText(Menu58Utils.printThreeData("清蒸武昌鱼", "2.567kg", "¥180.88"));
        esc.addText(Menu58Utils.printThreeData("东安子鸡", "x1", "¥32.11"));
        esc.addText(Menu58Utils.printThreeData("清蒸武昌鱼", "x1", "¥55.82"));
        // The extra newline after the divider leaves a blank line before the totals.
        esc.addText(Line58 + "\n");

        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        // Two-column colored rows, all under emphasis: label in black, amount in red.
        esc.addColorTexts(Menu58Utils.printTwoData("合计：", BaseCommand.COLOR.BLACK, "888.99", BaseCommand.COLOR.RED));
        esc.addColorTexts(Menu58Utils.printTwoData("抹零：", BaseCommand.COLOR.BLACK, "0.99", BaseCommand.COLOR.RED));
        esc.addColorTexts(Menu58Utils.printTwoData("应收：", BaseCommand.COLOR.BLACK, "888.00", BaseCommand.COLOR.RED));
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText(Line58);

        // Right alignment applies only to the cashier line. It returns to left so that the feeds
        // that follow start from the left margin.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addText("收银员：未知神秘人\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // QR setup must come first: the error level and module size are set, then the data is
        // stored, and addPrintQRCode prints what was stored.
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        esc.addSelectSizeOfModuleForQRCode((byte) 4);
        esc.addStoreQRCodeData("https://www.baidu.com");
        esc.addPrintQRCode();
        esc.addText("\n(上海中餐人气高分店)\n");
        // Blank lines and a feed advance the paper before the cut.
        esc.addText("\n\n\n\n");
        esc.addPrintAndLineFeed();
        esc.addCutPaper();
        //钱箱
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        // Initializing again after the cut and the drawer pulse leaves the printer in default
        // modes for the next job.
        esc.addInitializePrinter();
        return esc.getCommand();
    }

    /**
     * Same sample layout as get58Menu, but with Menu80Utils columns and the 80 mm divider. Every
     * row is plain text with no color commands, and no centering is selected before the title.
     */
    public static Vector<Byte> get80Menu(Context context) {
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
        esc.addInitializePrinter();
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText("餐饮小票\n\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText(Line80);
        esc.addText("订单性质：即时单\n");
        esc.addText("渠道：外卖-#26\n");
        esc.addText(Line80);
        esc.addText("订单号 2023-03-07 12:30\n");
        esc.addText("下单时间 2023-03-07 12:30\n");
        esc.addText("上菜时间 2023-03-07 13:00\n");
        esc.addText("人数：2人 点菜员：未知神秘人\n");
        esc.addText(Line80);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText("备注：千万不要放葱哦！谢谢啦！\n");
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText(Line80);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText(Menu80Utils.printThreeData("品名", "数量", "单价"));
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        // The same overlong-name and tab sample as the 58 mm receipt, here laid out against the
        // wider columns.
        esc.addText(Menu80Utils.printThreeData("一品开背虾一品开背虾一品开背虾一品开背虾", "\tx1", "\t¥88")); //名字过长
        esc.addText(Menu80Utils.printThreeData("一品开背虾", "\tx1", "\t¥88"));
        esc.addText(Menu80Utils.printThreeData("酱烤火炉鱼", "x1", "¥72.22"));
        esc.addText(Menu80Utils.printThreeData("冰淇淋烤布蕾", "x1", "¥54.2"));
        esc.addText(Menu80Utils.printThreeData("清炒土豆丝", "x1", "¥88.88"));
        // These rows mix values without a currency sign with header words placed in data cells, so
        // the output shows how printThreeData lays out such values.
        esc.addText(Menu80Utils.printThreeData("北京烤鸭", "x1", "1120.12"));
        esc.addText(Menu80Utils.printThreeData("清蒸武昌鱼", "x2", "单价8"));
        esc.addText(Menu80Utils.printThreeData("东安子鸡", "数量", "¥32.11"));
        esc.addText(Menu80Utils.printThreeData("清蒸武昌鱼", "数量", "单价"));
        esc.addText(Line80);

        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        // printTwoData without color arguments returns plain text, so these totals print in the
        // default color.
        esc.addText(Menu80Utils.printTwoData("合计：", "888.99"));
        esc.addText(Menu80Utils.printTwoData("抹零：", "0.99"));
        esc.addText(Menu80Utils.printTwoData("应收：", "888.00"));
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText(Line80);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addText("收银员：未知神秘人\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        esc.addSelectSizeOfModuleForQRCode((byte) 4);
        esc.addStoreQRCodeData("https://www.baidu.com");
        esc.addPrintQRCode();
        esc.addText("\n(上海中餐人气高分店)\n");
        esc.addText("\n\n\n\n");
        esc.addPrintAndLineFeed();
        esc.addCutPaper();
        //外置钱箱
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        esc.addInitializePrinter();
        return esc.getCommand();

    }

    /**
     * Builds the sample menu on a pool thread and sends it. is58 picks get58Menu or get80Menu; the
     * bytes are dumped and written with writeDataImmediately, and the boolean result is shown as a
     * success or failure tip.
     */
    public static void printMenu(Activity activity, boolean is58) {
        ThreadPoolManager.getInstance().addTask(() -> {
            Vector<Byte> bytes = null;
            try {
                if (is58) {
                    bytes = get58Menu(activity);
                } else {
                    bytes = get80Menu(activity);
                }

                // 日志测试
                dumpCommandStr(activity, bytes);
                boolean sendFlag = Printer.getInstance().getPortManager().writeDataImmediately(bytes);
                PrinterDialogHelper.getInstance().tipsToast(activity, sendFlag ? activity.getResources().getString(R.string.send_success) : activity.getResources().getString(R.string.send_fail));
                LogUtils.e("send result", sendFlag);
            } catch (IOException e) {
                // An IOException from building, dumping or writing is reported as a USB
                // disconnect.
                ToastUtils.showShort("USB连接已断开,请检查连接!");
            } catch (Exception e) {
                // Any other exception from building, dumping or sending is reported as the printer
                // not being connected.
                ToastUtils.showShort("打印机未连接,请检查打印机是否正确连接!");
            }

        });

    }

    /**
     * 彩色票据打印
     * @param is58 是否是58mm 小票机
     */
    public static void PrintColorMenuPap(Context context,Order order, boolean is58, Action2<Boolean, byte[]> action) {

        // Runs on a pool thread. It builds the order receipt, dumps it and writes it, then calls
        // action with the send result and the commands as JSON bytes. On any exception, action
        // gets false and null. Both error branches cast context to Activity for the dialog, so
        // callers pass an Activity.
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                Vector<Byte> bytes = getOrderOutput(order, is58);
                // 打印command日志测试
                dumpCommandStr(context, bytes);
                boolean sendFlag = Printer.getInstance().getPortManager().writeDataImmediately(bytes);

                if (action != null) {
                    // The callback receives Gson's JSON of the Vector<Byte>, a bracketed list of
                    // numbers, not the raw command bytes.
                    action.invoke(sendFlag, new Gson().toJson(bytes).getBytes());
                }
                LogUtils.e("TAG_send result", sendFlag);
            } catch (IOException e) {
                // The IOException branch adds the disconnect text in front of the failure text;
                // both branches append the exception message.
                PrinterDialogHelper.getInstance().tipsDialog((Activity)context, context.getResources().getString(R.string.disconnect) + "\n" + context.getResources().getString(R.string.print_fail) + e.getMessage());
                if (action != null) {
                    action.invoke(false, null);
                }
            } catch (Exception e) {
                PrinterDialogHelper.getInstance().tipsDialog((Activity)context, context.getResources().getString(R.string.print_fail) + e.getMessage());
                if (action != null) {
                    action.invoke(false, null);
                }
            }
        });
    }

    /**
     * 餐饮小票
     */
    public static Vector<Byte> getOrderOutput(Order order, boolean is58) {
        // Builds a customer receipt from an Order, in this order: optional top logo, shop name and
        // serial, order number and time, one block per product, payment totals, staff, per-method
        // lines, member block, optional shoppe code, bottom image and text, then feed and cut.
        // getPrintConfig() is used without a null check, so the configuration must be non-null.
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
        // Logs the whole order as JSON before any command is built.
        LogInterceptor.i("TAG_getOrderOutput ", new Gson().toJson(order));


        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // 小票配置
        TicketConfig ticketConfig = ShopConfUtils.get().getConf().getPrintConfig();
        String top_img = ticketConfig.getTicket_top_logo();
        if (!TextUtils.isEmpty(top_img)){
            // The top logo is fetched through BitmapUtil.getBitmap from the configured value and
            // drawn as a JPG while centering is active.
            esc.drawJpgImage(BitmapUtil.getBitmap(top_img),500);
        }
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        // 店铺名称与订单号
        String shopName = ShopConfUtils.get().getShopName(); //店铺名称
        String orderStr = ""; //订单号
        // With serial printing on, a shop name over five characters keeps its own line and the
        // serial goes on a second line; a shorter name has the serial joined to it. For example,
        // with serial 12 a six-character name prints, then #12 on the next line, while a
        // four-character name prints as name #12.
        if (ShopConfUtils.get().printSerialNo()) {
            String serialNo = order.getSerialNoStr();
            if (shopName.length() > 5) {
                orderStr = "#" + serialNo;
            } else {
                shopName = shopName + " #" + serialNo;
            }
        }
        esc.addText(shopName);
        esc.addPrintAndLineFeed();
        if (!TextUtils.isEmpty(orderStr)) {
            esc.addText(orderStr);
            esc.addPrintAndLineFeed();
        }

        // Practice-mode orders get a marker line under the header, still at double size.
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            esc.addText("练习模式订单");
            esc.addPrintAndLineFeed();
        }
        // Normal size is restored before the divider and the body.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText(is58 ? Line58 : Line80);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        esc.addText("订单号：" + order.getNo());
        esc.addPrintAndLineFeed();
        // create_time is parsed as a long for App.date2String. If parsing or formatting throws,
        // both the time line and its feed are skipped and the receipt continues.
        try {
            esc.addText("下单时间：" + App.date2String(Long.parseLong(order.create_time), "yyyy-MM-dd HH:mm:ss"));
            esc.addPrintAndLineFeed();
        } catch (Exception e) {

        }
        esc.addText(is58 ? Line58 : Line80);
        esc.addPrintAndLineFeed();

        // ticketAppend is read once, and each product is checked against it for bar_code or
        // serial_num extras.
        String ticketAppend = ShopConfUtils.get().ticketAppend();
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        if (is58) {
            esc.addText(Menu58Utils.printThreeData("品名", "数量", "单价"));

        } else {
            esc.addText(Menu80Utils.printThreeData("品名", "数量", "单价"));
        }
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);

        // 品名 数量 单价
        List<OrderPro> products = new ArrayList<>();

        // The items are copied with copy() and only the copies are iterated. order.prolist must be
        // non-null.
        for (OrderPro orderPro : order.prolist) {
            products.add(orderPro.copy());
        }
        int index = 0;
        for (OrderPro pro : products) {
            String name = pro.name;
            // The 58 mm price keeps up to three decimals through stripTrailingZeros(…, 3), while
            // the 80 mm price uses trim2Str. Both get the currency sign.
            String price = moneyDw+(is58? DecimalUtil.stripTrailingZeros(pro.getSingleRealPrice(),3):DecimalUtil.trim2Str(pro.getSingleRealPrice()));

            float totalPrice = pro.getTotalPrice();

            // The quantity cell is the trimmed number followed by the unit name; it prints with an
            // X in front.
            String num = DecimalUtil.trim2Str(pro.num)+ pro.unit_name;

            if (is58) {
                // Row numbers come from ++index, so items are numbered from 1 in list order, as in
                // 1.name.
                esc.addColorTexts(Menu58Utils.printThreeData((++index)+ "."+name, BaseCommand.COLOR.BLACK, "X" + num, BaseCommand.COLOR.BLACK, price, BaseCommand.COLOR.RED));

            } else {
                esc.addColorTexts(Menu80Utils.printThreeData((++index)+ "."+name, BaseCommand.COLOR.BLACK, "X" + num, BaseCommand.COLOR.BLACK, price, BaseCommand.COLOR.RED));
            }
            // getSubProList() is iterated without a null check, so it must return a list. Package
            // sub-items print indented with a dash, with quantity and price through trim2Str and
            // no currency sign.
            ArrayList<Package.Group.SubPro> subProList = pro.getSubProList();
            if (!subProList.isEmpty()){
                for (Package.Group.SubPro subPro : subProList) {
                    if (is58) {
                        esc.addColorTexts(Menu58Utils.printThreeData("  — " + subPro.name, BaseCommand.COLOR.BLACK, DecimalUtil.trim2Str(subPro.num), BaseCommand.COLOR.BLACK, DecimalUtil.trim2Str(subPro.price), BaseCommand.COLOR.RED));
                    } else {
                        esc.addColorTexts(Menu80Utils.printThreeData("  — " + subPro.name, BaseCommand.COLOR.BLACK, DecimalUtil.trim2Str(subPro.num), BaseCommand.COLOR.BLACK, DecimalUtil.trim2Str(subPro.price), BaseCommand.COLOR.RED));
                    }
                }
            }
            String extra = "";

            // An original-price note is added when the trimmed real price differs from the trimmed
            // total price. Notes build up, each ending in the 、 separator. For example, a real
            // price of 18 against a total of 20, a discount rate rendered as 9 and a member price
            // give (原价:20、 9折、会员价）.
            if (DecimalUtil.trim(pro.getRealPrice()) != DecimalUtil.trim(totalPrice)) {
                extra = extra + "原价:" + DecimalUtil.trim2Str(totalPrice) + "、";
            }

            //打折
            if (pro.discounted()) {
                extra = extra + " " +DecimalUtil.trim2Str(pro.getDiscountRate())+"折、";
            }
            if (pro.useVipPrice()) {
                extra = extra+"会员价、";
            }
            // A gift replaces every earlier note, so a gift row shows only (赠送）.
            if (pro.isGift()){
                extra="赠送、";
            }
            // substring drops the last character, which is the 、 that every branch above appends.
            if (!TextUtils.isEmpty(extra)){
                esc.addText("("+extra.substring(0,extra.length()-1)+"）");
                esc.addPrintAndLineFeed();
            }



            String flavor = pro.getFlavor();
            if (!TextUtils.isEmpty(flavor)) {
                esc.addText("(口味：" + flavor + ")");
                esc.addPrintAndLineFeed();
            }
            String remark = pro.remark;
            if (!TextUtils.isEmpty(remark)) {
                esc.addText("(备注:" + remark + "）");
                esc.addPrintAndLineFeed();
            }

            //商品附加数据
            if (!TextUtils.isEmpty(ticketAppend)) {
                String bar_code = pro.bar_code;
                String serial_num = pro.no;
                if (ticketAppend.contains("bar_code") && !TextUtils.isEmpty(bar_code)) {
                    esc.addText("(条码:" + bar_code + "）");
                    esc.addPrintAndLineFeed();

                } else if (ticketAppend.contains("serial_num") && !TextUtils.isEmpty(serial_num)) {
                    esc.addText("(编号:" + serial_num + "）");
                    esc.addPrintAndLineFeed();
                }
            }

            //导购员
            if (pro.sale_staff != null) {
                esc.addText("(导购员：" + pro.sale_staff.name + ")");
                esc.addPrintAndLineFeed();
            }

        }


        esc.addText(is58 ? Line58 : Line80);
        esc.addPrintAndLineFeed();
        // notShi is false only when the shop id equals this literal. For that shop the 合计, 优惠 and
        // 找零 lines and the 抹零 method line are left out. getShopId() must be non-null here.
        boolean notShi = !ShopConfUtils.get().getShopId().equals("150480");

        float paidPrice = 0.0f;
        float discountPrice = 0.0f;
        // Payment methods are split by type: type 支付 adds to paidPrice, and every other type adds
        // to discountPrice. For example, 支付 30 and 20 with 优惠 5 give paid 50 and discount 5.
        for (PayMethod payMethod : order.paymethod_list) {
            if (payMethod.type.equals("支付")) {
                paidPrice = paidPrice + payMethod.price;
            } else {
                discountPrice = discountPrice + payMethod.price;
            }
        }
        // The total is taken before change is added. Continuing the example, change 2 makes the
        // receipt print 合计 55 and 实收 52.
        float all_price = paidPrice + discountPrice;
        float change = order.change_price;
        float save = order.save_price;

        // Positive change is added only to the paid amount shown as 实收; the total is already
        // fixed.
        if (change > 0.0f) {
            paidPrice = paidPrice + change;
        }

        // 合计：
        if (notShi) {
            if (is58) {
                // DecimalFormat.getInstance() follows the default locale, so grouping separators
                // and at most three fraction digits can apply here. This differs from the trim2Str
                // cells used elsewhere.
                esc.addText(Menu58Utils.printTwoData("合计：", DecimalFormat.getInstance().format(DecimalUtil.trim(all_price))));
            } else {
                esc.addText(Menu80Utils.printTwoData("合计：", DecimalFormat.getInstance().format(DecimalUtil.trim(all_price))));
            }
        }

        // 实收：

        if (paidPrice > 0.0f) {
            if (is58) {
                esc.addText(Menu58Utils.printTwoData("实收：", DecimalFormat.getInstance().format(DecimalUtil.trim(paidPrice))));
            } else {
                esc.addText(Menu80Utils.printTwoData("实收：", DecimalFormat.getInstance().format(DecimalUtil.trim(paidPrice))));
            }
        }

        // 优惠
        if (discountPrice > 0.0f && notShi) {
            if (is58) {
                esc.addText(Menu58Utils.printTwoData("优惠：", DecimalFormat.getInstance().format(DecimalUtil.trim(discountPrice))));
            } else {
                esc.addText(Menu80Utils.printTwoData("优惠：", DecimalFormat.getInstance().format(DecimalUtil.trim(discountPrice))));
            }
        }

        // 找零
        if (change > 0 && notShi) {
            if (is58) {
                esc.addText(Menu58Utils.printTwoData("找零：", DecimalFormat.getInstance().format(DecimalUtil.trim(change))));
            } else {
                esc.addText(Menu80Utils.printTwoData("找零：", DecimalFormat.getInstance().format(DecimalUtil.trim(change))));
            }
        }

        // 存零
        if (save > 0) {
            if (is58) {
                esc.addText(Menu58Utils.printTwoData("存零：", DecimalFormat.getInstance().format(DecimalUtil.trim(save))));
            } else {
                esc.addText(Menu80Utils.printTwoData("存零：", DecimalFormat.getInstance().format(DecimalUtil.trim(save))));
            }
        }

        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);

        esc.addText(is58 ? Line58 : Line80);
        esc.addPrintAndLineFeed();

        //销售名字
        if (order.getSale_staff() != null) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText("销售员：" + order.getSale_staff().no);
            esc.addPrintAndLineFeed();
        }

        //收银员名字
        if (order.staff != null) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText("收银员：" + order.staff.no);
            esc.addPrintAndLineFeed();
        }
        // This pass lists each 优惠-type method with its amount, skipping 抹零 for the excluded shop.
        for (PayMethod method : order.paymethod_list) {
            if (method.type.equals("优惠")) {
                String name = method.name;
                if (!notShi && name.equals("抹零")) continue;
                esc.addText(name + ":" + DecimalUtil.trim2Str(method.price));
                esc.addPrintAndLineFeed();
            }
        }
        // This pass lists each 支付-type method. For the two shopping-card names, the stored balance
        // text follows on its own line whenever it is non-empty.
        for (PayMethod method : order.paymethod_list) {
            String name = method.name;
            //支付方式
            if (method.type.equals("支付")) {
                esc.addText(name + ":" + DecimalUtil.trim2Str(method.price));
                esc.addPrintAndLineFeed();
            }
            //如果是购物卡打印余额
            if ((name.equals("购物卡") || name.equals("购物卡赠送金")) && !TextUtils.isEmpty(method.balance)) {
                esc.addText(method.balance);
                esc.addPrintAndLineFeed();
            }
        }
        //会员信息
        Member mMember = order.mMember;
        // The member block shows name, card number, wallet and bonus. The points earned this time
        // are added only when update_bonus is non-empty and not "0".
        if (mMember != null) {
            esc.addText(is58 ? Line58 : Line80);
            esc.addPrintAndLineFeed();
            esc.addText("会员：" + mMember.getName() + " 会员号：" + mMember.getCard_no());
            esc.addText("会员余额：" + mMember.getWallet() + " 会员积分：" + DecimalUtil.trim2Str(mMember.getBonus()));


            if (!TextUtils.isEmpty(mMember.update_bonus) && !mMember.update_bonus.equals("0")) {
                esc.addText("本次消费获取积分:" + mMember.update_bonus);
            }
            esc.addText(is58 ? Line58 : Line80);
            esc.addPrintAndLineFeed();
        }

        // A non-empty shoppeCode prints between dividers. Normally it goes through the printer's
        // own QR commands; when App.isLandiDevice() is true, a bitmap from
        // BitmapUtil.getBitmap(shoppeCode) is drawn as a JPG instead.
        if (!TextUtils.isEmpty(order.shoppeCode)) {
            esc.addText(is58 ? Line58 : Line80);
            esc.addPrintAndLineFeed();
            if (!App.isLandiDevice()) {
                esc.addPrintAndLineFeed();
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);//移动到中间
                esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
                esc.addSelectSizeOfModuleForQRCode((byte) 4);
                esc.addStoreQRCodeData(order.shoppeCode);
                esc.addPrintQRCode();
                esc.addPrintAndLineFeed();
                esc.addPrintAndLineFeed();
            } else {
                Bitmap logoBmp = BitmapUtil.getBitmap(order.shoppeCode);
                esc.addPrintAndLineFeed();
                esc.drawJpgImage(logoBmp, 500);
                esc.addPrintAndLineFeed();
            }
            esc.addText(is58 ? Line58 : Line80);
            esc.addPrintAndLineFeed();
        }
        // The bottom image and the bottom text come from the ticketConfig read at the top; each
        // prints only when non-empty.
        String bottom_img = ticketConfig.getTicket_bottom_img();
        if (!TextUtils.isEmpty(bottom_img)){

            Bitmap logoBmp = BitmapUtil.getBitmap(bottom_img);
            esc.addPrintAndLineFeed();
            esc.drawJpgImage(logoBmp, 500);
            esc.addPrintAndLineFeed();
        }

        String bottom_text = ticketConfig.getTicket_bottom_text();

        if (!TextUtils.isEmpty(bottom_text)){
            esc.addPrintAndLineFeed();
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText(bottom_text);
            esc.addPrintAndLineFeed();
            esc.addPrintAndLineFeed();

        }
        // Trailing newlines and a feed advance the paper before the cut, and initialize resets the
        // modes afterwards. No drawer pulse is sent on this receipt.
        esc.addText("\n\n\n\n");
        esc.addPrintAndLineFeed();
        esc.addCutPaper();
        esc.addInitializePrinter();
        return esc.getCommand();
    }

    /**
     * @param detail    订单信息
     * @param is58      票据宽度（58（true） or 80（false））
     * @param isReprint 是否是重打单
     * @param printAll  是否是全部打印
     * @param action    回调
     */
    public static void PrintColorDinnerPap(Context context,OrderDetail detail, boolean is58, boolean isReprint, boolean printAll, Printer p, Action2<Boolean, byte[]> action) {


        // Same flow as PrintColorMenuPap, but for getDinnerOutput, with printer p passed in for
        // its return-order and feed settings. Failures are only logged with Log.e and reported
        // through action as false and null; no dialog is shown.
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                Vector<Byte> bytes = getDinnerOutput(detail, is58, isReprint, printAll, p);
                // 打印command日志测试
                dumpCommandStr(context, bytes);
                boolean sendFlag =  Printer.getInstance().getPortManager().writeDataImmediately(bytes);
                if (action != null) {
                    action.invoke(sendFlag, new Gson().toJson(bytes).getBytes());
                }
                LogUtils.e("TAG_send result", sendFlag);
            } catch (IOException e) {
                Log.e("TAG_",context.getResources().getString(R.string.disconnect) + e.getMessage());
                if (action != null) {
                    action.invoke(false, null);
                }
            } catch (Exception e) {
                Log.e("TAG_",context.getResources().getString(R.string.print_fail) + e.getMessage());
                if (action != null) {
                    action.invoke(false, null);
                }
            }
        });
    }



    /**
     * Builds the checkout receipt from an OrderDetail, using App's cached ticket images and texts
     * rather than ticketConfig. It returns null after posting a toast event when the filtered
     * product list is null or empty. It also returns null, with no toast, for a return order when
     * p has isPrintRetreat false.
     */
    public static Vector<Byte> getDinnerOutput(OrderDetail detail, boolean is58, boolean isReprint, boolean printAll, Printer p) {
        if (detail.getFiltProlist() == null || detail.getFiltProlist().size() == 0) {
            // The toast goes through LiveEventBus on key ToastMsgEvent, so a subscriber elsewhere
            // shows it.
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));
            return null;
        }
        List<Product> products = detail.getFiltProlist();
        if (products.size()==0){
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));

            return null;
        }
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
        esc.addInitializePrinter();
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // When App.CF_TICKET_TOP_LOGO is null, neither the logo nor its feed is added.
        if (App.CF_TICKET_TOP_LOGO != null) {
            esc.drawJpgImage(App.CF_TICKET_TOP_LOGO, 500);
            esc.addPrintAndLineFeed();
        }
        // Reprints get a centered 重打单 line at double size before the shop name.
        if (isReprint) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText("重打单");
            esc.addPrintAndLineFeed();
        }
        String dayOrderNo = detail.getDay_serial_num();
        // Only a type exactly equal to 退货单 counts as a return. A return gets the return header,
        // prints 退款 instead of 实收, and skips 合计.
        boolean isBackOrder = !TextUtils.isEmpty(detail.getType()) && detail.getType().equals("退货单");
        if (isBackOrder) {/* 退货单 */
            // A null p is treated as allowed; only a printer with isPrintRetreat false suppresses
            // return receipts.
            if (p !=null && !p.isPrintRetreat)
                return null;
            esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);

            // 店铺名称与订单号
            String shopName = ShopConfUtils.get().getShopName(); //店铺名称
            // The serial joins the name only when the name has five characters or fewer; a longer
            // name prints with no serial on return receipts.
            if (ShopConfUtils.get().printSerialNo()) {/* 订单号 */
                String serialNo = detail.getSerial_no();
                if (shopName.length() <= 5) {
                    shopName = shopName + " #" + serialNo;
                }
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText(shopName);
            esc.addPrintAndLineFeed();
            esc.addText("退货单");
            esc.addPrintAndLineFeed();
        } else {
            // Normal orders use the shop name stored under my_shop_name, which defaults to -1. The
            // day serial is appended when it is present and serial printing is on; otherwise the
            // name is followed by a literal x.
            if (!TextUtils.isEmpty(dayOrderNo) && ShopConfUtils.get().printSerialNo()) {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                esc.addText((String) SPUtils.get("my_shop_name", "-1") + " #" + dayOrderNo);
            } else {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                esc.addText((String) SPUtils.get("my_shop_name", "-1") + " x");
            }
            esc.addPrintAndLineFeed();
        }
        // Turning emphasis off here covers both branches; only the return header turned it on.
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addPrintAndLineFeed();

        esc.addText(is58 ? Line58 : Line80);
        if (!TextUtils.isEmpty(detail.getTableName())) {
            esc.addText(String.format("桌号 : %s", detail.getTableName()));
            esc.addPrintAndLineFeed();
        }
        esc.addText("订单号：" + detail.getNo());
        esc.addPrintAndLineFeed();
        // Return orders also show the original order number when relation_no is set.
        if (isBackOrder && !TextUtils.isEmpty(detail.relation_no)) {
            esc.addText("原单号：" + detail.relation_no);
            esc.addPrintAndLineFeed();
        }
        // create_time prints exactly as stored, with no date formatting.
        esc.addText("下单时间：" + detail.getCreate_time());
        esc.addPrintAndLineFeed();
        // 导购员
        if (detail.sale_staff != null) {
            esc.addText("(导购员：" + detail.sale_staff.name + ")");
            esc.addPrintAndLineFeed();
        }
        // 备注
        String remark = detail.remark;
        if (!TextUtils.isEmpty(remark)) {
            esc.addText("备注：" + remark);
            esc.addPrintAndLineFeed();
        }

        esc.addText(is58 ? Line58 : Line80);
        esc.addPrintAndLineFeed();
        if (is58) {
            esc.addText(Menu58Utils.printThreeData("品名", "数量", "单价"));

        } else {
            esc.addText(Menu80Utils.printThreeData("品名", "数量", "单价"));
        }
        // df1 always shows two decimals, so 12.5 prints as 12.50.
        DecimalFormat df1 = new DecimalFormat("##0.00");
        int len=2;
        int index = 0;
        // 品名 数量 单价
        for (Product product : products) {
            String proName = product.getName();
            String price = product.getPrice();//商品单价
            // The (折) marker needs is_discount. It is withheld only when the product is marked
            // undiscount and has no VIP discount. So undiscount false is marked, undiscount true
            // with a VIP discount is marked, and undiscount true without one is not.
            if (product.getIs_discount() && !(product.isUndiscount() && !product.is_vip_discount())) {
                proName = "(折)" + proName;
            }
            float proPrice = DecimalUtil.trim(price) * DecimalUtil.trim(product.getNum(), 5);
            // The price from getPrice() is shown as received, with the currency sign and no
            // reformatting.
            price = moneyDw + price;
            String num = "" + DecimalUtil.trim(product.getNum());
            if (is58) {
                esc.addColorTexts(Menu58Utils.printThreeData((++index)+ "."+proName, BaseCommand.COLOR.BLACK, "X" + num, BaseCommand.COLOR.BLACK, price, BaseCommand.COLOR.RED));
            } else {
                esc.addColorTexts(Menu80Utils.printThreeData((++index)+ "."+proName, BaseCommand.COLOR.BLACK, "X" + num, BaseCommand.COLOR.BLACK, price, BaseCommand.COLOR.RED));
            }

            /* 子菜品 */
            if (product.getSub_prolist().size() > 0) {
                for (Product subItems : product.getSub_prolist()) {
                    // Sub-item quantity and price must parse as floats; a parse failure throws out
                    // of this method and the caller reports a failure. Sub-items with zero or
                    // negative quantity are skipped.
                    float sub_proNum = Float.parseFloat(subItems.getNum());
                    if (sub_proNum <= 0) {
                        continue;
                    }
                    float sub_proPrice = Float.parseFloat(subItems.getPrice());
                    float newProPrice = Float.parseFloat(String.format("%.3f", sub_proNum * sub_proPrice));
                    // The sub-item price cell is Java's float text without a currency sign, so 2.5
                    // prints as 2.5 and 3 as 3.0. The quantity goes through stripTrailingZeros
                    // with len 2 and is followed by the unit name.
                    price = "" + sub_proPrice;
                    num = subItems.getNum();
                    if (is58) {
                        esc.addColorTexts(Menu58Utils.printThreeData("  — " + subItems.getName(), BaseCommand.COLOR.BLACK, DecimalUtil.stripTrailingZeros( num,len) + subItems.getUnit_name(), BaseCommand.COLOR.BLACK, price + "", BaseCommand.COLOR.RED));
                    } else {
                        esc.addColorTexts(Menu80Utils.printThreeData("  — " + subItems.getName(), BaseCommand.COLOR.BLACK, DecimalUtil.stripTrailingZeros(num,len) + subItems.getUnit_name(), BaseCommand.COLOR.BLACK, price + "", BaseCommand.COLOR.RED));
                    }
                }
            }

            String extra = "";

            if (product.getIs_discount()) {/* 菜品折扣不为100% */

                // discount_percent wins over getDiscountRate() when it parses to a value strictly
                // between 0 and 10. So 8.5 prints 8.5折, while 0 or 10 keeps the value from
                // getDiscountRate().
                float discountRate =  product.getDiscountRate();
                float original = DecimalUtil.parse(product.discount_percent);

                // discount_percent 在 0~10 之间时优先使用
                if (original>0f&&original<10){
                    discountRate = original;
                }
                extra += DecimalUtil.subZeroAndDot(discountRate) + "折、";
            }
            if (product.use_vip_price) {
                extra = extra + "会员价、";
            }
            // A gift replaces any discount or member-price note, so only 赠送 prints.
            if (product.isGift()) {
                extra = "赠送、";
            }
            if (!TextUtils.isEmpty(extra)) {
                esc.addText("(" + extra.substring(0, extra.length() - 1) + "）");
                esc.addPrintAndLineFeed();
            }

            //口味
            if (!TextUtils.isEmpty(product.getSelected_flavor())) {
                esc.addText("(口味：" + product.getSelected_flavor() + ")");
                esc.addPrintAndLineFeed();
            }
            //备注
            if (!TextUtils.isEmpty(product.getRemark())) {
                esc.addText("(备注：" + product.getRemark() + ")");
                esc.addPrintAndLineFeed();
            }

            //导购员
            if (product.sale_staff != null) {
                esc.addText("(导购员：" + product.sale_staff.name + ")");
                esc.addPrintAndLineFeed();
            }

            // Supermarket mode adds the raw barcode on its own line.
            if (App.IS_SUPERMARKET && !TextUtils.isEmpty(product.getBar_code())) {
                esc.addText(product.getBar_code());
                esc.addPrintAndLineFeed();
            }
        }
        esc.addText(is58 ? Line58 : Line80);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        // 合计
        if (!isBackOrder) {
            if (is58) {
                esc.addColorTexts(Menu58Utils.printTwoData("合计 :", BaseCommand.COLOR.BLACK, df1.format(DecimalUtil.trim(detail.getOriginal_price())) + " ", BaseCommand.COLOR.RED));
            } else {
                esc.addColorTexts(Menu80Utils.printTwoData("合计 :", BaseCommand.COLOR.BLACK, df1.format(DecimalUtil.trim(detail.getOriginal_price())) + " ", BaseCommand.COLOR.RED));
            }

        }
        // 实收
        String payed_price = detail.getPayed_price();
        // payed_price is reformatted to two decimals, then parsed and formatted again for
        // printing. A non-numeric value throws NumberFormatException, and the receipt is
        // abandoned.
        if (!TextUtils.isEmpty(detail.getPayed_price())){
            payed_price = new DecimalFormat("##0.00").format(Float.valueOf(detail.getPayed_price()));
        }
        if (!TextUtils.isEmpty(payed_price)) {
            if (is58) {
                esc.addColorTexts(Menu58Utils.printTwoData(isBackOrder ? "退款 :" : "实收 :", BaseCommand.COLOR.BLACK, "" + df1.format(Float.parseFloat(payed_price)), BaseCommand.COLOR.RED));
            } else {
                esc.addColorTexts(Menu80Utils.printTwoData(isBackOrder ? "退款 :" : "实收 :", BaseCommand.COLOR.BLACK, "" + df1.format(Float.parseFloat(payed_price)), BaseCommand.COLOR.RED));
            }
        }
        // 优惠
        if (!TextUtils.isEmpty(detail.getDiscount()) && Float.valueOf(detail.getDiscount()) != 0f) {
            if (is58) {
                esc.addColorTexts(Menu58Utils.printTwoData("优惠", BaseCommand.COLOR.BLACK, detail.getDiscount() + " ", BaseCommand.COLOR.RED));
            } else {
                esc.addColorTexts(Menu80Utils.printTwoData("优惠 :", BaseCommand.COLOR.BLACK, detail.getDiscount() + " ", BaseCommand.COLOR.RED));
            }
            esc.addPrintAndLineFeed();
        }
        // 找零
        if (detail.getGiveChange() != 0.0) {
            DecimalFormat df2 = new DecimalFormat("##0.00");
            if (is58) {
                esc.addColorTexts(Menu58Utils.printTwoData("找零", BaseCommand.COLOR.BLACK, df2.format(detail.getGiveChange()) + " ", BaseCommand.COLOR.RED));
            } else {
                esc.addColorTexts(Menu80Utils.printTwoData("找零 :", BaseCommand.COLOR.BLACK, df2.format(detail.getGiveChange()) + " ", BaseCommand.COLOR.RED));
            }
            esc.addPrintAndLineFeed();
        }
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText(is58 ? Line58 : Line80);
        esc.addPrintAndLineFeed();

        Staff info = ShopConfUtils.get().getStaffInfo();
        if (info!=null){
            String staffNo = info.no;
        }
        // The cashier line comes from detail.staff_no and is skipped when that is empty.
        if (!TextUtils.isEmpty(detail.staff_no)){
            esc.addText("收银员：" + detail.staff_no);
            esc.addPrintAndLineFeed();
        }
        // The debt line prints when the value is non-empty and parses to non-zero.
        String mPoint = detail.getDebt_price();
        if (!TextUtils.isEmpty(mPoint) && Float.valueOf(mPoint) != 0f) {
            esc.addText("挂账：" + detail.getDebt_price() + "元");
            esc.addPrintAndLineFeed();
        }
        // 订单支付信息
        for (PayDetail payDetail : detail.pay_detail) {
            float price = Float.valueOf(payDetail.getPrice());
            if (price != 0f) {
                String my_pay = payDetail.getPay_method();
                if (my_pay.equals("柏庭会员")) my_pay = "一卡通支付";
                esc.addText(my_pay + ":" + payDetail.getPrice() + "元");
                if (my_pay.equals("现金支付") && detail.getGiveChange() > 0.0) {
                    esc.addText("，找零:" + DecimalUtil.trim2Str((float) detail.getGiveChange()) + "元");
                }
                esc.addPrintAndLineFeed();
                if (my_pay.equals("购物卡") && !TextUtils.isEmpty(payDetail.balance)) {
                    esc.addText(payDetail.balance);
                    esc.addPrintAndLineFeed();
                }
            }
        }
        //会员信息
        VipDetailResult.VIP mMember = detail.getVip();
        // The VIP block prints name, card number, wallet and bonus as stored, each pair on its own
        // line.
        if (mMember != null) {
            esc.addText(is58 ? Line58 : Line80);
            esc.addPrintAndLineFeed();
            esc.addText("会员：" + mMember.name + " 会员号：" + mMember.card_no);
            esc.addPrintAndLineFeed();
            esc.addText("会员余额：" + mMember.wallet + " 会员积分：" + mMember.bonus);
            esc.addPrintAndLineFeed();
        }
        // The footer is centered. The ad text prints only together with the ad image, and the
        // bottom image comes next. The bottom text is framed by dividers, but its top divider
        // prints only when no bottom image comes before it.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        if (App.CF_TICKET_BOTTOM_AD_IMG != null) {
            esc.drawImage(App.CF_TICKET_BOTTOM_AD_IMG);
            if (!TextUtils.isEmpty(App.CF_TICKET_BOTTOM_AD_TXT)) {
                esc.addText(App.CF_TICKET_BOTTOM_AD_TXT);// 底部广告文字
                esc.addPrintAndLineFeed();
            }
        }
        if (App.CF_TICKET_BOTTOM_IMG != null) {
            esc.drawImage(App.CF_TICKET_BOTTOM_IMG);
        }
        if (App.CF_TICKET_BOTTOM_TXT.length() > 0) {
            if (App.CF_TICKET_BOTTOM_IMG == null) {
                esc.addText(is58 ? Line58 : Line80);
            }
            esc.addText(App.CF_TICKET_BOTTOM_TXT);
            esc.addPrintAndLineFeed();
            esc.addText(is58 ? Line58 : Line80);
        }
        /* 小票二维码 */
        if (detail.getQr_bitmap() != null && (boolean) SPUtils.get("CF_QRCODE_PRINT_SET", false)) {
            Bitmap qrbitmap = detail.getQr_bitmap();
            esc.drawImage(qrbitmap);
            esc.addText("微信扫一扫，订单不错过");
            esc.addPrintAndLineFeed();
        }
        esc.addPrintAndLineFeed();

        // Adds p.feedLineCount extra feeds for this printer. Because the loop condition tests p !=
        // null, a null p gives no extra feeds.
        for (int i=0;p != null && i<p.feedLineCount;i++) {
            esc.addPrintAndLineFeed();
        }
        esc.addPrintAndLineFeed();

        esc.addText("\n\n\n\n");
        esc.addPrintAndLineFeed();
        esc.addCutPaper();
        //钱箱
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        esc.addInitializePrinter();
        return esc.getCommand();
    }

    /**
     * Builds a TableRow of three black TextViews at text size 30, for name, quantity and unit
     * price, each sized to wrap content. It issues no printer commands.
     */
    public static TableRow ctv(Context context, String name, int num, int unit_price) {
        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        TextView txtName = new TextView(context);
        txtName.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtName.setText(name);
        txtName.setTextColor(Color.BLACK);
        txtName.setTextSize(30);
        tableRow.addView(txtName);

        TextView txtNum = new TextView(context);
        txtNum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtNum.setText(num + "");
        txtNum.setTextColor(Color.BLACK);
        txtNum.setTextSize(30);
        tableRow.addView(txtNum);

        TextView txtUnitPrice = new TextView(context);
        txtUnitPrice.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtUnitPrice.setText(unit_price + "");
        txtUnitPrice.setTextColor(Color.BLACK);
        txtUnitPrice.setTextSize(30);
        tableRow.addView(txtUnitPrice);

        return tableRow;
    }

    /**
     * Decodes the file with BitmapFactory and appends it, centered, as a multi-color bitmap in the
     * given colorType. No feed or cut is added.
     */
    public static Vector<Byte> getMultiColorImageCommand(Context context, File logoImage, BaseCommand.COLOR_TYPE colorType) {
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addMultiColorBitmap(BitmapFactory.decodeFile(logoImage.getAbsolutePath()), colorType);
        return esc.getCommand();
    }

    /**
     * Build multi-color picture command.
     */
    public static Vector<Byte> getMultiColorImageCommand(Context context, Bitmap bitmap, BaseCommand.COMMAND_TYPE commandType, BaseCommand.COLOR_TYPE colorType) {
        // The ESC path matches the file-based overload. The label path sizes the label from the
        // bitmap's width and height, sets gap 1, clears the buffer, draws according to colorType
        // and prints one copy. A colorType other than the three handled draws nothing but still
        // prints.
        if (commandType == BaseCommand.COMMAND_TYPE.ESC) {
            EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
            esc.addInitializePrinter();
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

            esc.addMultiColorBitmap(bitmap, colorType);
            return esc.getCommand();
        } else {
            LabelCommand tsc = new LabelCommand();
            tsc.addSize(bitmap.getWidth(), bitmap.getHeight());  // 设置标签尺寸，按照实际尺寸设置
            tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
            tsc.addCls(); // 清除打印缓冲区
            if (colorType == BaseCommand.COLOR_TYPE.BLACK_RED) {
                tsc.addDualBitmap(0, 0, bitmap.getWidth(), bitmap); // 绘制彩色图
            } else if (colorType == BaseCommand.COLOR_TYPE.SINGLE_BLACK) {
                tsc.addColor(BaseCommand.COLOR.BLACK);
                tsc.addSingleBitmap(0, 0, bitmap.getWidth(), bitmap);
            } else if (colorType == BaseCommand.COLOR_TYPE.SINGLE_RED) {
                tsc.addColor(BaseCommand.COLOR.RED);
                tsc.addSingleBitmap(0, 0, bitmap.getWidth(), bitmap);
            }
            tsc.addPrint(1); // 打印标签
            return tsc.getCommand();
        }
    }


    /**
     * Builds a black-and-white image job: initialize, center, then drawImage, with no feed or cut.
     */
    public static Vector<Byte> getBlackImageCommand(Context context, Bitmap bitmap) {
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.fromValue(SPUtils.getInt(KEY_PRINTER_VENDOR, BaseCommand.VENDOR.DOT.getValue())));
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.drawImage(bitmap);
        return esc.getCommand();
    }


    /**
     * Builds a fixed test label. The setup commands come first: size, gap from the caller,
     * direction, origin, density, tear mode, then clear. After them come sample text in several
     * fonts and encodings, two images, a QR code, a Code 128 barcode, the print command, a beep
     * and a drawer pulse. context supplies the image resource.
     */
    public static Vector<Byte> getLabel(Context context, int gap) {
        LabelCommand tsc = new LabelCommand();
        // A leading CRLF is sent before the setup commands.
        tsc.addUserCommand("\r\n");
        tsc.addSize(58, 70); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(gap); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4); // 设置打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON); // 撕纸模式开启
        tsc.addCls(); // 清除打印缓冲区
        // 绘制简体中文
        tsc.addText(30, 20, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "票据测试");
        // 绘制繁體中文
        tsc.addUnicodeText(30, 50, LabelCommand.FONTTYPE.TRADITIONAL_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "BIG5碼繁體中文", "BIG5");
        // 绘制韩文
        tsc.addUnicodeText(30, 80, LabelCommand.FONTTYPE.KOREAN, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Korean 지아보 하성", "EUC_KR");
        // The strings 1 to 10 each use a different built-in font at nearby positions, so the fonts
        // can be compared side by side.
        tsc.addText(240, 20, LabelCommand.FONTTYPE.FONT_1, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "1");
        tsc.addText(250, 20, LabelCommand.FONTTYPE.FONT_2, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "2");
        tsc.addText(270, 20, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "3");
        tsc.addText(300, 20, LabelCommand.FONTTYPE.FONT_4, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "4");
        tsc.addText(330, 20, LabelCommand.FONTTYPE.FONT_5, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "5");
        tsc.addText(240, 40, LabelCommand.FONTTYPE.FONT_6, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "6");
        tsc.addText(250, 40, LabelCommand.FONTTYPE.FONT_7, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "7");
        tsc.addText(270, 40, LabelCommand.FONTTYPE.FONT_8, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "8");
        tsc.addText(300, 60, LabelCommand.FONTTYPE.FONT_9, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "9");
        tsc.addText(330, 80, LabelCommand.FONTTYPE.FONT_10, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "10");

        tsc.drawImage(30, 100, 300, BitmapFactory.decodeResource(context.getResources(), R.mipmap.gif_scan1));
        tsc.drawJPGImage(200, 250, 200, BitmapFactory.decodeResource(context.getResources(), R.mipmap.gif_scan1));

        tsc.addQRCode(30, 250, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, "12345678");
        tsc.add1DBarcode(30, 380, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, "12345678");
        // The print command comes after all drawing, and the sound follows the print.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响

        //钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        return tsc.getCommand();
    }


    /**
     * 打印command指令的十六进制内容
     *
     * @param commands
     */
    public static void dumpCommandStr(Context context, Vector<Byte> commands) {
        // Converts the vector to a hex string, prints it to stdout between separator lines, and
        // writes it to my.txt in the app's external cache directory, replacing any earlier file.
        // IOExceptions from opening or writing are swallowed. getExternalCacheDir() can return
        // null when external storage is unavailable; the resulting NullPointerException reaches
        // the callers here, which report it as a print failure.
        byte[] b = SDKUtils.convertVectorByteToBytes(commands);
        String commandStr = SDKUtils.bytesToHexString(b);
        System.out.println("================");
        System.out.println(commandStr);
        System.out.println("================");
        String path = context.getExternalCacheDir().getAbsolutePath()+"/my.txt";
        File file=new File(path);
        if (file.exists()){
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            try {
                osw.write(commandStr);
            } catch (Exception e) {
            }finally {
                // close runs even if the write fails, which also flushes the UTF-8 writer and
                // closes the underlying stream.
                osw.close();
            }

        } catch (IOException e) {
        }
    }

}
