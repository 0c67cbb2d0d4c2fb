/*
 * Builds the text shown on an on-screen display for cashier events: staff login and logout, the
 * cash drawer, order and hang-up changes, the running order and the finished bill. One shared
 * instance holds two settings, the line width in bytes and whether line feeds are kept, and
 * changing either affects every later call. Each method creates its own FormatUtil at that width
 * and feeds text through endLine, which strips "\n" unless line feeds are enabled. It then returns
 * the accumulated string for the caller to send to a device.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

import android.text.TextUtils;

import com.be.printer.utils.FormatUtil;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Staff;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsdContentMaker {
    /**
     * Always prints two decimals, so 3.5 formats as "3.50" and 12 as "12.00".
     */
    static DecimalFormat format = new DecimalFormat("##0.00");
    /**
     * When false, every generated line has its "\n" removed, so the lines run together in one
     * string.
     */
    private boolean mAppendLineFeed; //是否在最后追加回车符号
    /**
     * Width passed to each FormatUtil; the value 64 also suppresses the dashed separator and the
     * shopping-card number in onFinish.
     */
    private int lineByteSize = 40;
    private OsdContentMaker() {
    }

    private static final OsdContentMaker ourInstance = new OsdContentMaker();
    public static OsdContentMaker get() {
            return ourInstance;
    }

    public void appendLineFeed(boolean append){
        this.mAppendLineFeed=append;
    }

    public void setLineByteSize(int size){
        this.lineByteSize=size;
    }

    /**
     * 登录
     */
    public String login(Staff staff) {
        // Logs the staff number and the current date from DateUtil on one line.
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        String log = "员工登录：" + staff.no + " " + DateUtil.getCurSimpleDate();
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 退出登录
     */
    public String logout(boolean handover, Staff staff) {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        // handover chooses the shift-handover label over the plain logout label.
        String op = handover ? "员工交接班" : "员工退出登录";
        String log = op + ":" + staff.no + " " + DateUtil.getCurSimpleDate();
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 开钱箱
     */
    public String openCash(boolean auto) {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        // auto picks the plain label and otherwise the manual-open label; the cashier number is
        // added only when shop config has staff info.
        String op = auto ? "开钱箱" : "手动开钱箱";
        String log = op;
        Staff staffInfo = staff();
        if (staffInfo != null) {
            log += " 收银员:" + staffInfo.no;
        }
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 清空订单
     */
    public String clearOrder() {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        String log = "清空订单";
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 结算完成
     */
    public String onFinish(Order order, boolean printDetail) {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        FormatUtil proLineUtil = new FormatUtil(lineByteSize);
        // lineList records each emitted line separately so the bill can later be cut down to its
        // last 16 lines.
        List<String> lineList = new ArrayList<>();

        float totalPrice = 0;
        // totalPrice sums every product's real price whether or not details are printed.
        for (OrderPro orderPro : order.prolist) {
            float realPrice = orderPro.getRealPrice();
            totalPrice += realPrice;

            if (printDetail) {
                // With printDetail each product adds two entries. The first is the name, plus
                // "/barcode" when present. The second is a unit price, quantity and subtotal row
                // whose column widths 12+12+12+4 add up to the default width 40.
                String name = orderPro.getName();
                String stdPrice = format(orderPro.getSingleRealPrice());
                String num = format(orderPro.num);
                String price = format(realPrice);
                String barCode = orderPro.bar_code;
                if (!TextUtils.isEmpty(barCode)) {
                    name += "/" + barCode;
                }

                lineList.add(endLine(stringBuffer, name, formatUtil));

                String line =
                        proLineUtil.addLineElement(stdPrice, 12, 2)
                                .addLineElement(num, 12, 2)
                                .addLineElement(price, 12, 2)
                                .addLineElement("", 4, 2).endLine();

                //去掉回车
                if (!mAppendLineFeed) {
                    line = line.replace("\n", "");
                }

                stringBuffer.append(line);
                lineList.add(line);
            }
        }

        // The separator is added as an entry even when width 64 makes it empty, so it still counts
        // toward the 16-line limit.
        lineList.add(line(stringBuffer));

        float income = 0, discount = 0;
        List<PayMethod> paymethod_list = order.paymethod_list;
        PayMethod shoppingCard = null;
        // Payments of type "支付" count as income and every other type counts as discount; the last
        // shopping-card payment seen is kept for its card number.
        for (PayMethod payMethod : paymethod_list) {
            if (payMethod.type.equals("支付")) {
                income += payMethod.price;
            } else {
                discount += payMethod.price;
            }

            if (payMethod.isShoppingCard()) {
                shoppingCard = payMethod;
            }
        }
        // change_price and save_price are added to income only when positive, so payments of 50
        // with change_price 3 give income 53.
        float zero = order.change_price;
        if (zero > 0) {
            income += zero;
        }
        float total = order.save_price;
        if (total > 0) {
            income += total;
        }

        totalPrice = trim(totalPrice);
        income = trim(income);

        String priceStatPrefix = "结算信息: 合计:";
        String priceStat = priceStatPrefix + format(trim(totalPrice)) + " 实收:" + format(trim(income));
        // With a discount, every space written so far is removed, giving
        // "结算信息:合计:10.00实收:8.00优惠:2.00". The 找零 and 存零 parts appended afterwards keep their
        // leading space.
        if (discount > 0) {
            priceStat += " 优惠:" + format(trim(discount));
            priceStat = priceStat.replace(" ", "");
        }
        if (zero > 0) {
            priceStat += " 找零:" + format(trim(zero));
        }
        if (total > 0) {
            priceStat += " 存零:" + format(trim(total));
        }
        lineList.add(endLine(stringBuffer, priceStat, formatUtil));

        // The member card number, and the shopping-card number except at width 64, are appended to
        // the final line only when present.
        Member member = order.mMember;
        String memInfo = "";
        if (member != null) {
            memInfo += " 会员:" + member.getCard_no();
        }

        if (shoppingCard != null) {
            if (lineByteSize != 64) {
                String carNo = shoppingCard.card_no;
                if (!TextUtils.isEmpty(carNo)) {
                    memInfo += " 购物卡:" + carNo;
                }
            }
        }
        // The final order line is laid out at width 80 regardless of lineByteSize.
        formatUtil = new FormatUtil(80);

        String orderNo = "单号:" + order.getNo();
        String time = "时间:" + App.date2String(order.finish_time,"yyyy-MM-dd HH:mm:ss");
        String finish_container = orderNo + " " + time;

        Staff staff = order.staff;
        if (staff != null) {
            finish_container += " 收银员:" + staff.no;
        }

        if (!TextUtils.isEmpty(memInfo)) {
            finish_container += memInfo;
        }

        lineList.add(endLine(stringBuffer, finish_container, formatUtil));

        String bill = stringBuffer.toString();

        int curLine = lineList.size();

        //只保留最后 16 行
        int osdSetMaxLine = 16;
        // When there are more than 16 entries, the returned bill is only the last 16 joined. For
        // example, 10 detailed products give 20+3 = 23 entries, and the first 7 are dropped.
        if (curLine > osdSetMaxLine) {
            String line = "";
            for (int i = curLine - osdSetMaxLine; i < curLine; i++) {
                line += lineList.get(i);
            }
            bill = line;
        }
        return bill;
    }





    /**
     * Appends and returns a dash line as long as lineByteSize; at width 64 it returns "" and
     * appends nothing.
     */
    private String line(StringBuffer stringBuffer) {

        if (lineByteSize==64){
            return "";
        }

        String line = "" ;
        for (int i = 0; i < lineByteSize; i++) {
            line += "-";
        }
        stringBuffer.append(line);
        return line;
    }


    /**
     * 刷新订单
     */
    public String refreshOrder(Order order) {
        // A null or empty product list yields "", so nothing is drawn.
        if (order.prolist == null || order.prolist.isEmpty())
            return "";

        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer billBuffer = new StringBuffer();
        float totalPrice = 0;
        lineFeed(billBuffer);
        // Reverses a copy, so the last product in order.prolist is shown first while the order's
        // own list keeps its order.
        List<OrderPro> prolist = new ArrayList<>(order.prolist);
        Collections.reverse(prolist);
        for (OrderPro orderPro : prolist) {
            float realPrice = orderPro.getRealPrice();
            totalPrice += realPrice;

            String name = orderPro.getName();
            String stdPrice = format(orderPro.getSingleRealPrice());
            String num = format(orderPro.num);
            String price = format(realPrice);
            String barCode = orderPro.bar_code;
            if (!TextUtils.isEmpty(barCode)) {
                name += "/" + barCode;
            }
            lineFeed(name, billBuffer);

            endLine(billBuffer, name, formatUtil);

            // The same FormatUtil serves both name and price rows, and the columns 12+12+12+4
            // match the default width 40.
            String line = formatUtil.addLineElement(stdPrice, 12, 2)
                    .addLineElement(num, 12, 2)
                    .addLineElement(price, 12, 2)
                    .addLineElement("", 4, 2).endLine();
            //去掉回车
            if (!mAppendLineFeed) {
                line = line.replace("\n", "");
            }
            billBuffer.append(line);
        }

        //合计
        totalPrice = trim(totalPrice);

        String billStr = "合计:" + format(totalPrice);
        // The cashier comes from the current shop config here, not from the order as in onFinish.
        Staff staffInfo = ShopConfUtils.get().getStaffInfo();
        if (staffInfo != null) {
            billStr += "  收银员:" + staffInfo.no;
        }
        endLine(billBuffer, billStr, formatUtil);
        return billBuffer.toString();
    }

    /**
     * Adds the text as one element and ends the line, stripping "\n" unless line feeds are on. It
     * appends the line to the buffer and returns the same line so onFinish can record it.
     */
    private String endLine(StringBuffer billBuffer, String name, FormatUtil formatUtil) {
        formatUtil.addLineElement(name, 1);
        String line23 = formatUtil.endLine();
        //去掉回车
        if (!mAppendLineFeed) {
            line23 = line23.replace("\n", "");
        }
        billBuffer.append(line23);
        return line23;
    }




    private void lineFeed(StringBuffer billBuffer) {
    }

    private void lineFeed(String name, StringBuffer billBuffer) {
    }

    private void lineFeed(StringBuffer billBuffer, String name) {
    }

    private void tab(StringBuffer billBuffer, String name) {
        billBuffer.append("\t" + name);
    }

    private void tab(StringBuffer billBuffer) {
        billBuffer.append("\t");
    }

    /**
     * 格式化 去掉0
     */
    private static String subZores(float f) {
        return DecimalUtil.stripTrailingZeros(f,2);
    }

    private static String trim2str(float f) {
        return DecimalUtil.trim2Str(f);
    }

    private static String trim2str(float f, int point) {
        return DecimalUtil.trim2Str(f, point);
    }

    private static float trim(float f) {
        return DecimalUtil.trim(f);
    }

    private static String format(float num) {
        return format.format(num);
    }

    /**
     * Reads staff info from shop config; openCash handles a null result.
     */
    private Staff staff() {
        return ShopConfUtils.get().getStaffInfo();
    }

    /**
     * 清空挂起单订单
     */
    public String clearHangupOrder(int size) {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        String log = "清空挂起单 数量：" + size;
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 挂起订单
     */
    public String hangupOrder() {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        String log = "挂起订单";
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 删除已挂起订单
     */
    public String delHangupOrder() {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        String log = "删除挂起单";
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 删除订单中商品
     */
    public String delOrderPro(OrderPro orderPro) {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        // Uses the raw name field, not getName(), and has no barcode, unlike addOrderPro.
        String log = "删除商品:" + orderPro.name;
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }

    /**
     * 修改订单中商品
     */
    public String editOrderPro(OrderPro orderPro) {
        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        float realPrice = orderPro.getRealPrice();
        // Quantity and subtotal use the two-decimal format, for example
        // "修改商品:Milk,数量:2.00,小计:7.00".
        String log = "修改商品:" + orderPro.name + ",数量:" + format(orderPro.num) + ",小计:" + format(realPrice);
        endLine(stringBuffer, log, formatUtil);
        return stringBuffer.toString();
    }


    /**
     * 添加订单中商品
     */
    public String addOrderPro(OrderPro orderPro) {

        FormatUtil formatUtil = new FormatUtil(lineByteSize);
        StringBuffer stringBuffer = new StringBuffer();
        float realPrice = orderPro.getRealPrice();

        String name = orderPro.getName();
        String stdPrice = format(orderPro.getSingleRealPrice());
        String num = format(orderPro.num);
        String price = format(realPrice);
        String barCode = orderPro.bar_code;
        if (!TextUtils.isEmpty(barCode)) {
            name += "/" + barCode;
        }

        // One row holds the name, unit price, quantity and subtotal in columns 32+10+10+10+2,
        // which add up to 64 whatever lineByteSize is.
        String line = formatUtil.addLineElement(name, 32, 0)
                .addLineElement(stdPrice, 10, 2)
                .addLineElement(num, 10, 2)
                .addLineElement(price, 10, 2)
                .addLineElement("", 2, 2).endLine();

        //去掉回车
        if (!mAppendLineFeed) {
            line = line.replace("\n", "");
        }
        stringBuffer.append(line);
        return stringBuffer.toString();
    }

}
