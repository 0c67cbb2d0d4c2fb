/*
 * Builds printer command lists (List<String[]>) for receipts: the customer copy, the supermarket
 * receipt, slips for order operations, a cash count by denomination, stash receipts with a
 * settlement QR code, free text and a cash drawer command. Each generator creates a fresh
 * PrintData and reads shop settings from ShopConfUtils and flags from SPUtils. It appends text,
 * bitmaps and column rows laid out by FormatUtil, then returns getPrintData(). The stash and Hsh
 * wrappers call another generator and then edit its output. They find "TAG_2STR" rows by their
 * exact label strings and remove or relabel them, so changing a label such as "实收：", "实付：" or
 * "合计：" in a generator breaks these wrappers. The static DecimalFormat is shared by all
 * generators.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.text.TextUtils;

import com.be.printer.core.PrintData;
import com.be.printer.utils.FormatUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Coupon;
import com.torterex.kewuyou.fast.model.bean.CouponBundle;
import com.torterex.kewuyou.fast.model.bean.HomeDeliveryInfo;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.TicketConfig;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryHshOrderStatusResult;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All generators are static and can be called without the instance; getInstance only hands out one
 * shared object.
 */
public class PrintDataMaker {

    /**
     * Created on the first getInstance call; no static method in this class reads it.
     */
    private static PrintDataMaker instance;
    /**
     * Two fixed decimals with at least one integer digit, rounding HALF_EVEN by DecimalFormat
     * default: 3.5f prints "3.50" and 0.256f prints "0.26". All generators share this one
     * formatter.
     */
    static DecimalFormat format = new DecimalFormat("##0.00");
    private ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();


    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call.
     */
    public static PrintDataMaker getInstance() {
        if (instance == null) {
            instance = new PrintDataMaker();
        }
        return instance;
    }

    /**
     * 生成顾客联
     */
    public static List<String[]> genOrderConfirmForeData(Order order, Printer printer, boolean force) {

        // Returns null, not an empty list, when the printer is set not to print orders and the
        // call isn't forced; genStashOrderData passes that null straight through.
        if (!printer.isPrintOrder && !force) return null;

        // Works on copies so that merging quantities below never changes the quantities held by
        // the order itself.
        ArrayList<OrderPro> copyPros = new ArrayList<>();
        for (OrderPro pro : order.prolist) {
            copyPros.add(pro.copy());
        }

        // 是否累加打印
        if (ShopConfUtils.get().commonAccumulatedPrint()) {
            // Lines merge only when name, bar code, price, discount rate, gift source and activity
            // id all match. For example, two identical "Cola" lines of 1 and 2 become one line of
            // 3. A copy of the first occurrence is kept, and later quantities are added to that
            // copy.
            HashMap<String, OrderPro> temp = new HashMap<>();
            for (OrderPro combine : copyPros) {
                String key = combine.getName() + "-" + combine.bar_code + "-" + combine.price + "-" + combine.getDiscountRate()
                        + "-" + combine.gift_from + "-" + combine.activity_id;
                if (temp.containsKey(key)) {
                    OrderPro cacheOrderPro = temp.get(key);
                    cacheOrderPro.num = cacheOrderPro.num + combine.num;
                    continue;
                }
                temp.put(key, combine.copy());
            }
            copyPros.clear();
            // HashMap values come back in no fixed order, so merged lines may print in a different
            // order from order.prolist.
            copyPros.addAll(temp.values());
        }

        PrintData PData = new PrintData();
        String shopId = ShopConfUtils.get().getShopId();
        // For one fixed shop id the unit-price layout is off. Rows then show quantity before unit
        // price, and the totals block skips the total, discount and change lines and the rounding
        // discount line.
        boolean zsyp = shopId.equals("150480");
        boolean showUnitPrice = !zsyp;
        TicketConfig ticketConfig = ShopConfUtils.get().getConf().getPrintConfig();

        // 打印logo，默认以图片打印
        String logo = ticketConfig.getTicket_top_logo();
        // The logo is fetched by URL and printed as a bitmap before any text.
        if (!TextUtils.isEmpty(logo)) {
            PData.printBitmapByUrl(logo);
        }

        boolean is80mm = printer.is80();
        // Title widths in characters. A title longer than 10 on 80mm paper, or longer than 5
        // otherwise, leaves no room for the serial number on the same line.
        int titleLen80 = 10;
        int titleLen = 5;
        // 调整标题字体大小
        PData.setFontSize(1);
        // 打印店名
        String shopName = ShopConfUtils.get().getShopName();
        // 后台设置标题
        String shoptitle = ShopConfUtils.get().getTicket_title_text();
        // A configured ticket title replaces the shop name, unless it is empty or still the
        // placeholder "{$店名}".
        if (!TextUtils.isEmpty(shoptitle) && !shoptitle.equals("{$店名}")) {
            shopName = shoptitle;
        }
        String serialNo = "";
        if (ShopConfUtils.get().printSerialNo()) {
            // 打印流水号，长度不够的情况下另起一行
            serialNo = order.getSerialNoStr();
            // Example on narrow paper with serial "12": a 6-character title exceeds 5, so the
            // serial prints on its own line as "#12". A 2-character title "AB" becomes "AB #12"
            // and serialNo is cleared.
            boolean haveNoLine = is80mm ? (shopName.length() > titleLen80) : (shopName.length() > titleLen);
            if (haveNoLine) {
                serialNo = "#" + serialNo;
            } else {
                shopName = shopName + " #" + serialNo;
                serialNo = "";
            }
        }
        // 标题居中打印
        if (printer.spe.equals("80mm")) {
            int space = 32 - shopName.length() * 3;
            if (space > 0) {
                int spaceNum = space / 2;
                // new char[n] is filled with '\0'; replacing every '\0' with a space yields
                // exactly n spaces.
                shopName = (new String(new char[spaceNum])).replace("\0", " ") + shopName;
            }
        } else {
            int space = 24 - shopName.length() * 3;
            if (space > 0) {
                int spaceNum = space / 2;
                shopName = (new String(new char[spaceNum])).replace("\0", " ") + shopName;
            }
        }

        PData.setAlignLeft();
        PData.print(shopName);
        // The separate serial line exists only when the serial didn't fit beside the title above.
        if (!TextUtils.isEmpty(serialNo))
            PData.printTitle(serialNo);

        PData.setFontSize(PrintData.FONT_SIZE_MIN);
        // 注释
        if (!TextUtils.isEmpty(order.remark)) PData.print("备注：" + order.remark);
        // 练习模式
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            PData.setAlignCenter();
            PData.print("练习模式订单");
            PData.setAlignLeft();
        }
        PData.print("订单号：" + order.getNo());
        // create_time is parsed as a numeric timestamp. A missing or non-numeric value throws here
        // and only the order time line is left out.
        try {
            long create_time = Long.parseLong(order.create_time);
            PData.print("下单时间：" + App.date2String(create_time, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ignored) {
        }
        PData.printLine();
        String append = ShopConfUtils.get().ticketAppend();
        // For one fixed shop id the column header uses the printer's item font size instead of the
        // small font.
        if (ShopConfUtils.get().getShopId().equals("128914")) {
            PData.setFontSize(printer.sizeStr);
        }
        String s = "数量";
        String s1 = "单价";
        // showUnitPrice : (单价,数量)
        if (showUnitPrice) {
            s = "单价";
            s1 = "数量";
        }
        // Rows are 48 characters wide on 80mm paper and 32 otherwise, with column widths from
        // PrintBL.ddPrices. This same FormatUtil is reused for every row below, and each chain of
        // addLineElement calls ends with endLine().
        FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                .addLineElement("商品", PrintBL.ddPrices[0])
                .addLineElement(s, PrintBL.ddPrices[1], 2)
                .addLineElement(s1, PrintBL.ddPrices[2], 2)
                .addLineElement("小计", PrintBL.ddPrices[3], 2);

        PData.print(ticketFormatUtil.endLine(), false);

        //总收银统计
        HashMap<String, Float> prosCount = new HashMap<>();
        String totalReceiptCate = ShopConfUtils.get().getTotalReceiptsCate();
        if (!TextUtils.isEmpty(totalReceiptCate)) {
            String[] str = totalReceiptCate.split(",");
            for (String s2 : str) {
                prosCount.put(s2, 0f);
            }
        }
        float realCountPrice = 0f;
        float totalNum = 0;
        // 订单商品循环
        int innerIndex = 0;
        for (OrderPro pro : copyPros) {
            //总收银数据统计
            if (prosCount.containsKey(pro.cate_id)) {
                // Adds getRealPrice(), the same value shown in the row's subtotal column. For
                // example, category "3" with lines of 5 and 7.5 sums to 12.5.
                float count = prosCount.get(pro.cate_id) + pro.getRealPrice();
                prosCount.put(pro.cate_id, count);
            }

            PData.setFontSize(printer.sizeStr);
            // Marks that at least one product was printed. With no product lines PData.empty stays
            // true, which triggers the toast for forced prints near the end.
            PData.setNotEmpty();
            float realPrice = pro.getRealPrice();
            // The running total uses getTotalRealPrice(), not the getRealPrice() shown in the row;
            // it is printed as 合计 unless a negative rounding discount replaces it.
            float totalprice = pro.getTotalRealPrice();
            realCountPrice = realCountPrice + totalprice;

            String name = pro.getName();
            // 单价
            String price;
            // 80mm paper uses trim2str. Narrower paper uses subZeros
            // (DecimalUtil.stripTrailingZeros at scale 3) for a shorter cell.
            if (is80mm) price = trim2str(pro.getSingleRealPrice());
            else price = subZeros(pro.getSingleRealPrice());
            String num;
            if (ShopConfUtils.get().displayUnits()) {
                num = trim2str(pro.num) + pro.unit_name;
            } else {
                num = trim2str(pro.num);
            }
            totalNum += pro.num;

            // On narrower paper the quantity text is rebuilt with subZeros, replacing the value
            // built just above; totalNum has already been updated.
            if (!is80mm)
                if (ShopConfUtils.get().displayUnits()) {
                    num = subZeros(pro.num) + pro.unit_name;
                } else {
                    num = subZeros(pro.num);
                }

            // 实际实收
            String totalRealPrice;
            if (is80mm) {
                totalRealPrice = trim2str(realPrice);
            } else {
                totalRealPrice = subZeros(realPrice);
            }

            // 每一行字符的长度
            int lineLen;
            // Width of one name chunk in display units, where an ideograph counts as 1.
            if (is80mm) {
                lineLen = 10;
            } else {
                lineLen = 6;
            }

            float showLen = 0f;
            String fo = "";
            List<String> nList = new ArrayList<>();

            int lasti = 0;
            // Splits the name into chunks of display width lineLen, counting ideographs
            // U+4E00–U+9FA5 as 1 and every other character as 0.5. With lineLen 6 and a
            // 14-ideograph name, the chunks are characters 0–5, 6–11 and the remainder 12–13. If
            // no chunk fills up, lasti stays 0 and the whole name becomes one entry.
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (c >= 0x4e00 && c <= 0x9fa5) {// 通过unicode码表判断是否是汉字
                    showLen += 1f;
                } else {
                    showLen += 0.5f;
                }
                fo = fo + c;
                if (showLen >= lineLen) {
                    nList.add(fo);
                    lasti = i;
                    showLen = 0f;
                    fo = "";
                } else {
                    if (i == name.length() - 1) {
                        String nName = "";
                        if (lasti == 0) {
                            nName = name;
                        } else
                            nName = name.substring(lasti + 1, name.length());
                        if (!TextUtils.isEmpty(nName))
                            nList.add(nName);
                    }
                }
            }

            // An empty name produces no chunks; the blank entry keeps get(0) below from failing.
            if (nList.size() == 0) {
                nList.add("");
            }
            String n1 = nList.get(0);
            // With the "大号" size, the first chunk prints alone in large font, and the row below
            // shows only the index, as in "1.", in medium font.
            if (printer.sizeStr.equals("大号")) {
                PData.print(n1);
                nList.clear();
                n1 = "";
                PData.setFontSize("中号");
            }
            String num1 = num;
            String num2 = price;
            // showUnitPrice : (单价,数量)
            if (showUnitPrice) {
                num1 = price;
                num2 = num;
            }

            // Numbering counts printed lines after merging, starting at 1.
            innerIndex++;
            ticketFormatUtil.addLineElement(innerIndex + "." + n1, PrintBL.ddPrices[0])
                    .addLineElement(num1, PrintBL.ddPrices[1], 2)
                    .addLineElement(num2, PrintBL.ddPrices[2], 2)
                    .addLineElement(totalRealPrice, PrintBL.ddPrices[3], 2);
            PData.print(ticketFormatUtil.endLine(), false);

            // 套餐
            if (pro.getSubProList() != null && pro.getSubProList().size() > 0) {
                // 套餐订单
                boolean isCombo = pro.isCombo();
                // Only sub-items with a positive quantity print, as indented rows. Combo sub-items
                // leave the price cell blank; the others show their own price.
                List<com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro> sublistdefault = pro.getSubProList();
                for (com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro subPro : sublistdefault) {
                    if (subPro.num <= 0) continue;
                    String n = subPro.name;
                    String n2;
                    // By operator precedence the unit name is appended only on narrow paper
                    // (subZeros(num)+unit_name); on 80mm only trim2str(num) prints.
                    n2 = is80mm ? trim2str(subPro.num) : subZeros(subPro.num) + subPro.unit_name;
                    String price1 = "";
                    if (isCombo) {
                        price1 = "";
                    } else {
                        float price2 = subPro.price;

                        if (is80mm) price1 = trim2str(price2);
                        else price1 = subZeros(price2);
                    }
                    ticketFormatUtil.addLineElement("  — " + n, 6.5f)
                            .addLineElement(n2, 2f, 2)
                            .addLineElement(price1, 2f, 2);
                    PData.print(ticketFormatUtil.endLine(), false);
                }
            }
            // 如果有原价加注释
            PData.setFontSize("小号");
            // The original-price note appears when the trimmed row amount differs from trimmed
            // getTotalPrice(). For example, a row of 8 against a total price of 10 adds "原价:10、".
            float oPrice = DecimalUtil.trim(realPrice);
            float pPrice = DecimalUtil.trim(pro.getTotalPrice());
            String dp = "";
            if (oPrice != pPrice) {
                dp = "原价:" + subZeros(pro.getTotalPrice()) + "、";
            }

            // 折扣注释
            if (pro.discounted()) {
                dp += " " + subZeros(pro.getDiscountRate()) + "折、";
            }

            // 会员注释
            if (pro.useVipPrice()) {
                dp += "会员价、";
            }

            // 赠送注释
            if (pro.isGift()) {
                // A gift replaces every note gathered so far, so a gift line shows only "赠送".
                dp = "赠送、";
            }

            if (!TextUtils.isEmpty(dp)) {
                // Drops the trailing "、". For example, "原价:10、 9折、" becomes "原价:10、 9折" and is
                // printed inside parentheses.
                dp = dp.substring(0, dp.length() - 1);
                PData.print(0, "(" + dp + "）");
            }

            // 口味注释
            if (!TextUtils.isEmpty(pro.getFlavor()))
                PData.print("(口味：" + pro.getFlavor() + ")");

            // 商品注释
            if (!TextUtils.isEmpty(pro.remark))
                PData.print(0, "(备注:" + pro.remark + "）");

            // 商品附加字段
            if (!TextUtils.isEmpty(append)) {
                // The bar code wins when the append setting mentions both keys and the bar code is
                // present. The serial number is used only when the bar code branch doesn't apply.
                String barcode = pro.bar_code;
                String code = pro.no;
                if (append.contains("bar_code") && !TextUtils.isEmpty(barcode)) {
                    PData.print(0, "(条码:" + barcode + "）");
                } else if (append.contains("serial_num") && !TextUtils.isEmpty(code)) {
                    PData.print(0, "(编号:" + code + "）");
                }
            }

            // 导购员注释
            if (pro.sale_staff != null)
                PData.print("(导购员：" + pro.sale_staff.name + ")");
        }

        // The separator closes the item list before the totals.
        PData.printLine();

        // 总数计算
        PData.setFontSize(PrintData.FONT_SIZE_MID);

        float discount = 0;
        float real = 0;
        List<PayMethod> paymethod_list = order.paymethod_list;
        // 计算实际支付价格，支付+找零+存零
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("支付"))
                real += me.price;
            else
                discount += me.price;
        }

        float change = order.change_price;
        float save = order.save_price;
        if (change > 0) real += change;
        if (save > 0) real += save;

        PData.setFontSize(1);

        if (showUnitPrice) {
            boolean countDisPrice = false;
            // A negative "抹零" (rounding) discount makes the printed total equal the paid amount
            // instead of the line sum. For example, lines summing to 10.30 with payments of 10.50
            // and rounding -0.20 print 合计 10.50.
            for (PayMethod me : paymethod_list) {
                // 抹零状态为负，显示合计
                if (me.type.equals("优惠") && me.name.equals("抹零") && me.price < 0) {
                    countDisPrice = true;
                    break;
                }
            }
            realCountPrice = countDisPrice ? real : realCountPrice;
            if (ShopConfUtils.get().displayTotalPrice())
                PData.print2Str("合计：", format.format(trim(realCountPrice)));
        }
        // Prints only when positive. genStashOrderData finds and removes this row by its exact
        // "实收：" label.
        if (real > 0) PData.print2Str("实收：", format.format(trim(real)));

        // The discount total prints only with the unit-price layout and the QT_PRINTER_IS_TH_SHOW
        // flag.
        if (discount > 0 && showUnitPrice && SPUtils.getBool("QT_PRINTER_IS_TH_SHOW")) {
            PData.print2Str("优惠：", format.format(trim(discount)));
        }
        if (change > 0 && showUnitPrice) PData.print2Str("找零：", format.format(trim(change)));
        if (save > 0) PData.print2Str("存零：", format.format(trim(save)));

        PData.printLine();
        PData.setFontSize(0);
        // Only categories with a positive sum print. The label is looked up in the category list
        // and is empty when the id isn't found, and HashMap iteration decides the line order.
        Iterator<Map.Entry<String, Float>> iterator = prosCount.entrySet().iterator();
        if (!prosCount.isEmpty()) {
            List<Cate> cateList = ShopConfUtils.get().getCateList();
            while (iterator.hasNext()) {
                Map.Entry<String, Float> next = iterator.next();
                String cateId = next.getKey();
                float value = next.getValue();
                if (value > 0) {
                    String cateName = "";
                    for (Cate cate : cateList) {
                        if (cate.getId().equals(cateId)) {
                            cateName = cate.getName() + ":";
                            break;
                        }
                    }
                    PData.print2Str(cateName, format.format(trim(value)));
                }
            }
        }

        // totalNum is the sum of quantities after merging, e.g. 2 + 1.5 prints "3.50".
        if (SPUtils.getBool("qt_printer_is_stock_total_count_show")) {
            PData.print("订单商品总数量： " + format.format(trim(totalNum)));
        }

        if (order.getSale_staff() != null) {
            PData.print("销售员：" + order.getSale_staff().no);
        }
        if (order.staff != null)
            PData.print("收银员：" + order.staff.no);

        // 优惠
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("优惠")) {
                String paymethod = me.name;
                if (!showUnitPrice && paymethod.equals("抹零"))
                    continue;
                else if (paymethod.equals("抹零") && me.price < 0)
                    continue;
                PData.print(paymethod + ":" + trim2str(me.price));
            }
        }
        // 支付
        for (PayMethod me : paymethod_list) {
            String paymethod = me.name;
            if (me.type.equals("支付")) {
                PData.print(paymethod + ":" + trim2str(me.price));
            }
            // 购物卡
            if (!TextUtils.isEmpty(paymethod) && (paymethod.equals("购物卡") || paymethod.equals("购物卡赠送金")))
                if (!TextUtils.isEmpty(me.balance)) {
                    PData.print(me.balance);
                }
        }

        // 会员信息
        Member mMember = order.mMember;
        if (mMember != null) {
            PData.printLine();
            // Despite the variable name, this holds the member's name, which is what gets masked
            // and printed.
            String mobile = mMember.getName();
            int nameLen = mobile.length();
            String number = mMember.getCard_no();
            boolean isEncode = SPUtils.getBool("qt_printer_is_redaction_of_member_inf");
            // 可设置脱敏
            if (isEncode) {
                if (nameLen == 2) {
                    mobile = "*" + mobile.substring(1);
                } else if (nameLen >= 3) {
                    mobile = mobile.substring(0, 1) + "*" + mobile.substring(nameLen - 1);
                }
                int len = number.length();
                if (len >= 11) {
                    number = number.substring(0, 3) + "****" + number.substring(7, 11);
                } else if (len >= 4) {
                    number = number.substring(0, 2) + "****" + number.substring(len - 2, len);
                }
            }
            PData.print("会员：" + mobile + " 会员号：" + number);
            String yue = "***";
            String ji = "***";
            // In offline mode the balance and points print as "***" instead of member values.
            if (!Global.isOfflineMode) {
                yue = mMember.getWallet();
                ji = trim2str(mMember.getBonus());
            }
            PData.print("会员余额：" + yue + " 会员积分：" + ji);
            // The points-earned line is skipped when the value is empty or exactly "0".
            if (!TextUtils.isEmpty(mMember.update_bonus) && !mMember.update_bonus.equals("0"))
                PData.print("本次消费获取积分:" + mMember.update_bonus);
        }

        // 二维码
        if (!TextUtils.isEmpty(order.shoppeCode)) {
            // The built-in printer on a device where App.isLandiDevice() is false gets a native
            // barcode command; every other case prints the barcode as a bitmap.
            if (printer.type.equals("内置打印机") && !App.isLandiDevice()) {
                PData.printBarcode(order.shoppeCode);
            } else {
                PData.printBarcodeBitmap(order.shoppeCode);
            }
            PData.printLine();
        }


        String printBottomImg = ticketConfig.getTicket_bottom_img();
        if (!TextUtils.isEmpty(printBottomImg)) {
            PData.printBitmapByUrl(printBottomImg);
        }

        String printBottomText = ticketConfig.getTicket_bottom_text();
        if (!TextUtils.isEmpty(printBottomText)) {
            PData.print("");
            PData.printTitle(printBottomText, "小号");
        }

        // Each coupon prints as its own section headed by shopName. By this point shopName
        // includes the centering spaces and any serial suffix. Every coupon except the last is
        // followed by a feed and cut.
        if (order.coupon_bundle != null) {
            CouponBundle coupon_bundle = order.coupon_bundle;
            if (coupon_bundle.couponList != null) {
                int size = coupon_bundle.couponList.size();
                for (Coupon coupon : coupon_bundle.couponList) {
                    PData.printLine();
                    PData.print(shopName);
                    PData.print(coupon.name);
                    if (coupon.price != 0)
                        PData.print(1, DecimalUtil.trim2Str(coupon.price) + "元");
                    String code = coupon.bar_code;
                    if (!TextUtils.isEmpty(code)) {
                        if (printer.type.equals("内置打印机") && !App.isLandiDevice()) {
                            PData.printBarcode(code);
                        } else {
                            PData.printBarcodeBitmap(code);
                        }
                        PData.printLine();
                    }
                    if (!TextUtils.isEmpty(coupon.qr_code_url)) {
                        PData.printBitmapByString(coupon.qr_code_url);
                    }
                    if (!TextUtils.isEmpty(coupon.bottom_text)) {
                        PData.print(coupon.bottom_text);
                    }
                    if (!TextUtils.isEmpty(coupon.remark))
                        PData.print(coupon.remark);
                    if (coupon_bundle.couponList.indexOf(coupon) != size - 1)
                        PData.feedPaperCut();
                }
            }
        }

        // 云票信息
        String bill_qr_content = order.bill_qr_content;
        String bill_text_content = order.bill_text_content;
        if (!TextUtils.isEmpty(bill_qr_content))
            PData.printBitmapByString(bill_qr_content, bill_text_content);

        // Only a forced print with no product lines posts a "nothing to print" toast; the commands
        // are still returned.
        if (force && PData.empty) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));
        }

        // Extra blank lines, as configured per printer, push the content past the tear bar.
        for (int i = 0; i < printer.feedLineCount; i++) {
            PData.print("");
        }

        return PData.getPrintData();
    }

    /**
     * 按面额统计现金并打印
     */
    public static List<String[]> getCountingPriceData(HashMap<String, String> data, Printer printer) {

        // Expects the keys "100", "50", "20", "10", "5", "1", "0.5" and "0.1" to hold numeric
        // counts, plus "num" and "price". A missing key makes Double.valueOf(null) throw
        // NullPointerException, and a non-numeric value throws NumberFormatException.
        PrintData PData = new PrintData();
        PData.setFontSize(0);
        // 打印店名
        String shopName = ShopConfUtils.get().getShopName();
        PData.setAlignCenter();
        PData.printTitle(shopName);
        PData.printLine();
        PData.setAlignLeft();

        boolean is80mm = printer.is80();
        {
            // Each block prints one row: the denomination and its count, then "金额", then the count
            // times the face value. For example, "100" mapped to "3" prints 300. Whole-yuan rows
            // use %.0f and the 0.5 and 0.1 rows use %.2f, so 7 × 0.1 prints "0.70".
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("100元 (" + data.get("100") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.0f", (Double.valueOf(data.get("100")) * 100d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("50元 (" + data.get("50") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.0f", (Double.valueOf(data.get("50")) * 50d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("20元 (" + data.get("20") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.0f", (Double.valueOf(data.get("20")) * 20d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("10元 (" + data.get("10") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.0f", (Double.valueOf(data.get("10")) * 10d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("5元 (" + data.get("5") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.0f", (Double.valueOf(data.get("5")) * 5d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("1元 (" + data.get("1") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.0f", (Double.valueOf(data.get("1")) * 1d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("0.5元 (" + data.get("0.5") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.2f", (Double.valueOf(data.get("0.5")) * 0.5d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        {
            FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                    .addLineElement("0.1元 (" + data.get("0.1") + ")张", 3.8f)
                    .addLineElement("金额", 1.5f, 2)
                    .addLineElement(String.format("%.2f", (Double.valueOf(data.get("0.1")) * 0.1d))
                            , 2.5f, 2);
            PData.print(ticketFormatUtil.endLine(), false);
        }

        PData.printLine();

        // The totals come straight from the map and are not recomputed from the rows above.
        PData.print("总数量：" + data.get("num"));
        PData.print("总价格：" + data.get("price"));

        // Forces a non-empty state so that a count with every denomination at zero still prints.
        PData.setNotEmpty();
        return PData.getPrintData();
    }

    /**
     * Supermarket-style receipt. Each item prints its numbered name on one line and a quantity,
     * unit price and subtotal row beneath, using the PrintBL.meaScale widths. It adds a line
     * count, points used and home delivery details. It returns null under the same condition as
     * genOrderConfirmForeData.
     */
    public static List<String[]> genSupermarketOrderData(Order order, Printer printer, boolean force) {

        if (!printer.isPrintOrder && !force) return null;

        // Copies are merged with the same key rules as the customer copy, so the stored order
        // lines keep their own quantities.
        ArrayList<OrderPro> copyPros = new ArrayList<>();
        for (OrderPro pro : order.prolist) {
            copyPros.add(pro.copy());
        }

        if (ShopConfUtils.get().commonAccumulatedPrint()) {
            HashMap<String, OrderPro> temp = new HashMap<>();
            for (OrderPro combine : copyPros) {
                String key = combine.getName() + "-" + combine.bar_code + "-" + combine.price + "-" + combine.getDiscountRate()
                        + "-" + combine.gift_from + "-" + combine.activity_id;
                if (temp.containsKey(key)) {
                    OrderPro cacheOrderPro = temp.get(key);
                    cacheOrderPro.num = cacheOrderPro.num + combine.num;
                    continue;
                }
                temp.put(key, combine.copy());
            }
            copyPros.clear();
            copyPros.addAll(temp.values());
        }

        PrintData PData = new PrintData();
        Member mMember = order.mMember;
        String shopId = ShopConfUtils.get().getShopId();
        // For two fixed shop ids the original-price and discount-rate notes are left out of each
        // item.
        boolean zsyp = shopId.equals("145006") || shopId.equals("117761");
        // For one fixed shop id, a member whose name contains "军人" gets an extra fixed image at
        // the very top, before the logo.
        if (mMember != null && mMember.getName().contains("军人") && shopId.equals("118720")) {
            PData.printBitmapByUrl("http://images.example/uploads/images/20210115/43537bc6ede3775f66fd4f0c2783e5e2.png");
        }
        TicketConfig ticketConfig = ShopConfUtils.get().getConf().getPrintConfig();
        // logo
        String logo = ticketConfig.getTicket_top_logo();
        if (!TextUtils.isEmpty(logo)) {
            PData.printBitmapByUrl(logo);
            PData.print("");
        }
        //店铺信息
        PData.setFontSize(1);
        PData.setAlignLeft();
        String shopName = ShopConfUtils.get().getShopName();
        String shoptitle = ShopConfUtils.get().getTicket_title_text();
        // The title falls back to the shop name when the configured title is empty or still the
        // placeholder.
        if (TextUtils.isEmpty(shoptitle) || shoptitle.equals("{$店名}")) {
            shoptitle = shopName;
        }
        // Unlike the customer copy, the serial number is always appended on the title line, with
        // no width check.
        if (ShopConfUtils.get().printSerialNo()) {
            // 打印流水号
            String no = order.getSerialNoStr();
            shoptitle = shoptitle + " " + "#" + no;
        }
        // 标题居中打印
        if (printer.spe.equals("80mm")) {
            int space = 32 - shoptitle.length() * 3;
            if (space > 0) {
                int spaceNum = space / 2;
                shoptitle = (new String(new char[spaceNum])).replace("\0", " ") + shoptitle;
            }
        } else {
            int space = 24 - shoptitle.length() * 3;
            if (space > 0) {
                int spaceNum = space / 2;
                shoptitle = (new String(new char[spaceNum])).replace("\0", " ") + shoptitle;
            }
        }
        PData.setAlignLeft();
        PData.print(shoptitle);
        PData.print("");
        PData.setAlignLeft();

        // 订单简要信息
        PData.setFontSize(PrintData.FONT_SIZE_MIN);
        boolean is80mm = printer.is80();

        if (!TextUtils.isEmpty(order.remark)) PData.print("订单备注：" + order.remark);

        // 练习模式
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            PData.setAlignCenter();
            PData.print("练习模式订单");
            PData.setAlignLeft();
        }

        // 会单信息
        PData.print("订单号：" + order.getNo());
        try {
            long create_time = Long.parseLong(order.create_time);
            PData.print("下单时间：" + App.date2String(create_time, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ignored) {

        }

        PData.printLine();

        // 附加信息
        String append = ShopConfUtils.get().ticketAppend();
        // 抹去单价，数量，小计
        boolean hidetprice = ShopConfUtils.get().isHideTicketRealPrice();

        // The name column header reflects the append setting: "品/码" for bar code, "品/号" for serial
        // number, otherwise "品名".
        String appName = append.equals("bar_code") ? "品/码" : append.equals("serial_num") ? "品/号" : "品名";

        // 订单详情
        FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                .addLineElement(appName, PrintBL.meaScale[0])
                .addLineElement("数/重", PrintBL.meaScale[1], 2)
                .addLineElement("单价", PrintBL.meaScale[2], 2)
                .addLineElement("小计", PrintBL.meaScale[3], 2);

        PData.print(ticketFormatUtil.endLine(), false);

        //总收银统计
        HashMap<String, Float> prosCount = new HashMap<>();
        String totalReceiptCate = ShopConfUtils.get().getTotalReceiptsCate();
        if (!TextUtils.isEmpty(totalReceiptCate)) {
            String[] str = totalReceiptCate.split(",");
            for (String s2 : str) {
                prosCount.put(s2, 0f);
            }
        }

        float realCountPrice = 0f;
        int innerIndex = 0;
        float totalNum = 0;
        // 订单商品循环
        for (OrderPro pro : copyPros) {
            //总收银数据统计
            if (prosCount.containsKey(pro.cate_id)) {
                float count = prosCount.get(pro.cate_id) + pro.getRealPrice();
                prosCount.put(pro.cate_id, count);
            }
            PData.setFontSize(printer.sizeStr);
            PData.setNotEmpty();
            float realPrice = pro.getRealPrice();
            float totalprice = pro.getTotalRealPrice();
            realCountPrice = realCountPrice + totalprice;

            String name = pro.getName();
            // Lines with discounts are marked with a leading "*".
            if (pro.hasDiscounts())
                name = "*" + name;
            // 单价
            float singlePrice = pro.getSingleRealPrice();
            // Prices use the shared two-decimal format. The quantity keeps up to 3 decimals
            // through trim2str(…, 3), matching the "数/重" column.
            String price = format(singlePrice);

            float number = pro.num;
            String num = trim2str(pro.num,3);

            totalNum = totalNum + number;

            // 实际实收
            String totalRealPrice = format(realPrice);

            String bar_code = pro.bar_code;
            String serial_num = pro.no;
            // The code is printed after a "/" in the name line, e.g. "2.*Apple/6901234567890".
            // Without a matching code the name ends in a bare "/".
            String append_flag = append.equals("bar_code") && !TextUtils.isEmpty(bar_code) ? "" + bar_code
                    : append.equals("serial_num") && !TextUtils.isEmpty(serial_num) ? "" + serial_num : "";

            // 打印商品名称
            innerIndex++;
            String mProName = innerIndex + "." + name + "/" + append_flag;

            PData.print(mProName);

            String dp = "";

            // These notes are suppressed for the shop ids matched in zsyp; the member and gift
            // notes still apply.
            if (!zsyp) {
                float realPrice1 = pro.getTotalPrice();
                float oPrice = DecimalUtil.trim(realPrice);
                float pPrice = DecimalUtil.trim(realPrice1);
                if (oPrice != pPrice) {
                    dp = "原价:" + subZeros(realPrice1) + "、";
                }
                // 折扣注释
                if (pro.discounted()) {
                    dp = dp + " " + subZeros(pro.getDiscountRate()) + "折、";
                }
            }
            // 会员注释
            if (pro.useVipPrice()) {
                dp = dp + "会员价、";
            }

            // 赠送注释
            if (pro.isGift()) {
                // A gift replaces the earlier notes, so only "赠送" prints.
                dp = "赠送、";
            }

            if (!TextUtils.isEmpty(dp)) {
                dp = dp.substring(0, dp.length() - 1);
                PData.print(0, "(" + dp + "）");
            }

            // 口味注释
            if (!TextUtils.isEmpty(pro.getFlavor()))
                PData.print("(口味：" + pro.getFlavor() + ")");

            // 商品注释
            if (!TextUtils.isEmpty(pro.remark))
                PData.print(0, "(备注:" + pro.remark + "）");


            PData.setFontSize(printer.sizeStr);
            String str = num;
            // The unit name is appended only when the display-units setting is on.
            if (ShopConfUtils.get().displayUnits()) {
                str = str + pro.unit_name;
            }

            // Loose items under the hide-price setting print "1份" and "见标贴" instead of quantity
            // and unit price; the subtotal column still shows the amount.
            if (hidetprice && pro.is_loose) {
                str = "1份";
                price = "见标贴";
            }

            // The name cell is left blank because the name already printed on its own line above.
            ticketFormatUtil.addLineElement("", PrintBL.meaScale[0])
                    .addLineElement(str, PrintBL.meaScale[1], 2)
                    .addLineElement(price, PrintBL.meaScale[2], 2)
                    .addLineElement(totalRealPrice, PrintBL.meaScale[3], 2);
            PData.print(ticketFormatUtil.endLine(), false);

            // 套餐
            if (pro.getSubProList() != null && pro.getSubProList().size() > 0) {

                // 套餐订单
                List<com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro> sublistdefault = pro.getSubProList();
                for (com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro subPro : sublistdefault) {
                    if (subPro.num <= 0) continue;
                    // Sub-item rows show only the name and quantity; the price cell is always
                    // blank here.
                    ticketFormatUtil.addLineElement("  — " + subPro.name, 6.5f)
                            .addLineElement(is80mm ? trim2str(subPro.num) : subZeros(subPro.num), 2f, 2)
                            .addLineElement("", 2f, 2);
                    PData.print(ticketFormatUtil.endLine(), false);
                }
            }

        }
        PData.printLine();

        // 总数计算
        PData.setFontSize(PrintData.FONT_SIZE_MIN);


        float discount = 0;
        float real = 0;
        List<PayMethod> paymethod_list = order.paymethod_list;
        // 计算实际支付价格，支付+找零+存零
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("支付"))
                real += me.price;
            else
                discount += me.price;
        }
        float change = order.change_price;
        float save = order.save_price;
        if (change > 0) real += change;
        if (save > 0) real += save;

        PData.setFontSize(1);

        boolean countDisPrice = false;
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("优惠") && me.name.equals("抹零") && me.price < 0) {
                countDisPrice = true;
                break;
            }
        }
        // Same rule as the customer copy, but the paid amount is trimmed before it replaces the
        // line sum.
        realCountPrice = countDisPrice ? trim(real) : realCountPrice;

        if (ShopConfUtils.get().displayTotalPrice())
            PData.print2Str("合计：", format(trim(realCountPrice)));
        // Labelled "实付："; genStashOrderData2 removes this row by that exact label. The Hsh
        // wrappers relabel the "合计：" row above and insert their own paid row after it.
        if (trim(real) > 0) PData.print2Str("实付：", format(trim(trim(real))));

        if (change > 0) PData.print2Str("找零：", format(trim(change)));
        if (save > 0) PData.print2Str("存零：", format(trim(save)));

        PData.printLine();
        PData.setFontSize(0);

        // Category totals print under the same rules as on the customer copy.
        Iterator<Map.Entry<String, Float>> iterator = prosCount.entrySet().iterator();
        if (!prosCount.isEmpty()) {
            List<Cate> cateList = ShopConfUtils.get().getCateList();
            while (iterator.hasNext()) {
                Map.Entry<String, Float> next = iterator.next();
                String cateId = next.getKey();
                float value = next.getValue();
                if (value > 0) {
                    String cateName = "";
                    for (Cate cate : cateList) {
                        if (cate.getId().equals(cateId)) {
                            cateName = cate.getName() + ":";
                            break;
                        }
                    }
                    PData.print2Str(cateName, format.format(trim(value)));
                }
            }
        }

        // Counts printed lines after merging, not quantities. Three units of Cola merged into one
        // line count as 1.
        PData.print("件数：" + copyPros.size());

        if (SPUtils.getBool("qt_printer_is_stock_total_count_show")) {
            // Printed by float concatenation without the formatter, so 3 shows as "3.0" and 2.5 as
            // "2.5".
            PData.print("订单商品总数量： " + totalNum);
        }

        if (order.getSale_staff() != null) {
            PData.print("销售员：" + order.getSale_staff().no);
        }
        if (order.staff != null)
            PData.print("收银员：" + order.staff.no);


        // 优惠
        if (discount > 0) {
            if (SPUtils.getBool("QT_PRINTER_IS_TH_SHOW"))
                PData.print("优惠：" + format(trim(discount)));
        }
        // A negative rounding line is skipped because it already replaced the total; all other
        // "优惠" entries print with their amount.
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("优惠")) {
                if (me.name.equals("抹零") && me.price < 0) {
                    continue;
                }
                PData.print(me.name + ":" + trim2str(me.price));
            }
        }
        // 支付
        for (PayMethod me : paymethod_list) {
            String paymethod = me.name;
            if (me.type.equals("支付")) {
                PData.print(paymethod + ":" + trim2str(me.price));
            }
            // 购物卡
            if (paymethod.equals("购物卡") || paymethod.equals("购物卡赠送金"))
                if (!TextUtils.isEmpty(me.balance)) {
                    PData.print(me.balance);
                }
        }

        // 会员信息

        if (mMember != null) {
            PData.printLine();
            String number = mMember.getCard_no();
            String mobile = mMember.getName();
            int nameLen = mobile.length();

            boolean isEncode = SPUtils.getBool("qt_printer_is_redaction_of_member_inf");
            // 可设置脱敏
            if (isEncode) {
                if (nameLen == 2) {
                    mobile = "*" + mobile.substring(1);
                } else if (nameLen >= 3) {
                    mobile = mobile.substring(0, 1) + "*" + mobile.substring(nameLen - 1);
                }
                int len = number.length();
                if (len >= 11) {
                    number = number.substring(0, 3) + "****" + number.substring(7, 11);
                } else if (len >= 4) {
                    number = number.substring(0, 2) + "****" + number.substring(len - 2, len);
                }
            }
            if (mMember.getName().contains("军人")) {
                shopId.equals("118720");
            }

            PData.print("会员：" + mobile + " 会员号：" + number);
            String yue = "***";
            String ji = "***";
            if (!Global.isOfflineMode) {
                yue = mMember.getWallet();
                ji = trim2str(mMember.getBonus());
            }
            PData.print("会员余额：" + yue + " 会员积分：" + ji);

            if (!TextUtils.isEmpty(mMember.update_bonus) && !mMember.update_bonus.equals("0"))
                PData.print("本次消费获取积分:" + mMember.update_bonus);
            // The points consumed this time prints only on this receipt and on the order-operation
            // slip.
            String consume_bonus_this_time = mMember.consume_bonus_this_time;
            if (!TextUtils.isEmpty(consume_bonus_this_time))
                PData.print("本次消费积分:" + consume_bonus_this_time);

        }

        // 二维码
        if (!TextUtils.isEmpty(order.shoppeCode)) {

            if (printer.type.equals("内置打印机") && !App.isLandiDevice()) {
                PData.printBarcode(order.shoppeCode);
            } else {
                PData.printBarcodeBitmap(order.shoppeCode);
            }
            PData.printLine();
        }

        String printBottomImg = ticketConfig.getTicket_bottom_img();
        if (!TextUtils.isEmpty(printBottomImg)) {
            PData.printBitmapByUrl(printBottomImg);
        }

        String printBottomText = ticketConfig.getTicket_bottom_text();
        if (!TextUtils.isEmpty(printBottomText)) {
            PData.print("");
            PData.printTitle(printBottomText, "小号");
        }

        if (order.coupon_bundle != null) {
            CouponBundle coupon_bundle = order.coupon_bundle;
            if (coupon_bundle.couponList != null) {
                int size = coupon_bundle.couponList.size();
                for (Coupon coupon : coupon_bundle.couponList) {
                    PData.printLine();
                    PData.print(shopName);
                    PData.print(coupon.name);
                    if (coupon.price != 0)
                        PData.print(1, DecimalUtil.trim2Str(coupon.price) + "元");
                    String code = coupon.bar_code;
                    if (!TextUtils.isEmpty(code)) {
                        if (printer.type.equals("内置打印机") && !App.isLandiDevice()) {
                            PData.printBarcode(code);
                        } else {
                            PData.printBarcodeBitmap(code);
                        }
                        PData.printLine();
                    }
                    if (!TextUtils.isEmpty(coupon.qr_code_url)) {
                        PData.printBitmapByString(coupon.qr_code_url);
                    }
                    if (!TextUtils.isEmpty(coupon.bottom_text)) {
                        PData.print(coupon.bottom_text);
                    }
                    if (!TextUtils.isEmpty(coupon.remark))
                        PData.print(coupon.remark);
                    if (coupon_bundle.couponList.indexOf(coupon) != size - 1)
                        PData.feedPaperCut();
                }
            }
        }

        // 云票信息
        String bill_qr_content = order.bill_qr_content;
        String bill_text_content = order.bill_text_content;
        if (!TextUtils.isEmpty(bill_qr_content))
            PData.printBitmapByString(bill_qr_content, bill_text_content);


        // Home delivery details print after everything else when present, each field as stored,
        // followed by a blank line.
        HomeDeliveryInfo homeDeliveryInfo = order.home_delivery_info;
        if (homeDeliveryInfo != null) {
            PData.printLine();
            PData.print("配送信息：");
            PData.print("客户姓名：" + homeDeliveryInfo.customer_name);
            PData.print("客户电话：" + homeDeliveryInfo.phone);
            PData.print("配送地址：" + homeDeliveryInfo.address);
            PData.print("配送时间：" + homeDeliveryInfo.delivery_time);
            PData.print("");
        }

        if (force && PData.empty) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));
        }

        // After the configured feed lines, two more blank lines are always added.
        for (int i = 0; i < printer.feedLineCount; i++) {
            PData.print("");
        }

        PData.print("");
        PData.print("");

        return PData.getPrintData();
    }

    /**
     * 单据打印
     */
    public static List<String[]> genHangupOrderData(Order order, Printer printer, String optName) {

        // Slip for an order operation whose title is optName. It ignores isPrintOrder, never
        // returns null, never merges lines, and shows no image, coupon or cloud bill content.
        ArrayList<OrderPro> copyPros = new ArrayList<>();
        for (OrderPro pro : order.prolist) {
            copyPros.add(pro.copy());
        }

        PrintData PData = new PrintData();

        Member mMember = order.mMember;
        String shopId = ShopConfUtils.get().getShopId();

        //店铺信息
        PData.setFontSize(1);
        PData.setAlignLeft();
        String shopName = ShopConfUtils.get().getShopName();
        if (ShopConfUtils.get().printSerialNo()) {
            // 打印流水号
            String no = order.getSerialNoStr();
            shopName = shopName + " " + "#" + no;
        }
        // 标题居中打印
        if (printer.spe.equals("80mm")) {
            int space = 32 - shopName.length() * 3;
            if (space > 0) {
                int spaceNum = space / 2;
                shopName = (new String(new char[spaceNum])).replace("\0", " ") + shopName;
            }
        } else {
            int space = 24 - shopName.length() * 3;
            if (space > 0) {
                int spaceNum = space / 2;
                shopName = (new String(new char[spaceNum])).replace("\0", " ") + shopName;
            }
        }
        PData.setAlignLeft();
        PData.print(shopName);
        PData.print("");

        // 订单简要信息
        PData.print("");
        // The operation name prints large and centered, below the shop title.
        PData.setFontSize(2);
        PData.setAlignCenter();
        PData.print(optName);
        PData.print("");
        PData.setAlignLeft();
        PData.setFontSize(PrintData.FONT_SIZE_MIN);
        boolean is80mm = printer.is80();

        // 会单信息
        PData.print("订单号：" + order.getNo());
        // The time label depends on optName: "删除订单" gives "删除时间", "清空订单" gives "清空时间", and
        // anything else gives "挂单时间: ". The time printed is the current time, not the order's
        // creation time.
        try {
            String prefix = "";
            if (optName.equals("删除订单")) {
                prefix = "删除时间";
            } else {
                prefix = "挂单时间: ";
                if (optName.equals("清空订单")) {
                    prefix = "清空时间";
                }
            }
            PData.print(prefix + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } catch (Exception ignored) {

        }

        PData.printLine();

        // 附加信息
        String append = ShopConfUtils.get().ticketAppend();
        // 抹去单价，数量，小计
        boolean hidetprice = ShopConfUtils.get().isHideTicketRealPrice();

        String appName = append.equals("bar_code") ? "品/码" : append.equals("serial_num") ? "品/号" : "品名";

        // 订单详情
        FormatUtil ticketFormatUtil = new FormatUtil(is80mm ? 48 : 32)
                .addLineElement(appName, PrintBL.meaScale[0])
                .addLineElement("数/重", PrintBL.meaScale[1], 2)
                .addLineElement("单价", PrintBL.meaScale[2], 2)
                .addLineElement("小计", PrintBL.meaScale[3], 2);

        PData.print(ticketFormatUtil.endLine(), false);

        float realCountPrice = 0f;
        int innerIndex = 0;
        float totalNum = 0;
        // 订单商品循环
        for (OrderPro pro : copyPros) {
            PData.setFontSize(printer.sizeStr);
            PData.setNotEmpty();
            float realPrice = pro.getRealPrice();
            float totalprice = pro.getTotalRealPrice();
            realCountPrice = realCountPrice + totalprice;

            String name = pro.getName();
            if (pro.hasDiscounts())
                name = "*" + name;
            // 单价
            float singlePrice = pro.getSingleRealPrice();
            String price = format(singlePrice);

            float number = pro.num;
            String num = trim2str(pro.num,3);

            totalNum = totalNum + number;

            // 实际实收
            String totalRealPrice = format(realPrice);

            String bar_code = pro.bar_code;
            String serial_num = pro.no;
            // The bar code or serial number is appended to the name line under the same rules as
            // the supermarket receipt.
            String append_flag = append.equals("bar_code") && !TextUtils.isEmpty(bar_code) ? "" + bar_code
                    : append.equals("serial_num") && !TextUtils.isEmpty(serial_num) ? "" + serial_num : "";

            // 打印商品名称
            innerIndex++;
            String mProName = innerIndex + "." + name + "/" + append_flag;

            PData.print(mProName);

            // Only the member-price and gift notes apply here, and a gift again replaces the
            // member note.
            String dp = "";
            // 会员注释
            if (pro.useVipPrice()) {
                dp = dp + "会员价、";
            }
            // 赠送注释
            if (pro.isGift()) {
                dp = "赠送、";
            }

            if (!TextUtils.isEmpty(dp)) {
                dp = dp.substring(0, dp.length() - 1);
                PData.print(0, "(" + dp + "）");
            }

            // 口味注释
            if (!TextUtils.isEmpty(pro.getFlavor()))
                PData.print("(口味：" + pro.getFlavor() + ")");
            // 商品注释
            if (!TextUtils.isEmpty(pro.remark))
                PData.print(0, "(备注:" + pro.remark + "）");

            PData.setFontSize(printer.sizeStr);
            // The unit name is always appended here, whatever the display-units setting.
            String str = num + pro.unit_name;

            if (hidetprice && pro.is_loose) {
                str = "1份";
                price = "见标贴";
            }

            ticketFormatUtil.addLineElement("", PrintBL.meaScale[0])
                    .addLineElement(str, PrintBL.meaScale[1], 2)
                    .addLineElement(price, PrintBL.meaScale[2], 2)
                    .addLineElement(totalRealPrice, PrintBL.meaScale[3], 2);
            PData.print(ticketFormatUtil.endLine(), false);

            // 套餐
            if (pro.getSubProList() != null && pro.getSubProList().size() > 0) {

                // 套餐订单
                List<com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro> sublistdefault = pro.getSubProList();
                for (com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro subPro : sublistdefault) {
                    if (subPro.num <= 0) continue;
                    ticketFormatUtil.addLineElement("  — " + subPro.name, 6.5f)
                            .addLineElement(is80mm ? trim2str(subPro.num) : subZeros(subPro.num), 2f, 2)
                            .addLineElement("", 2f, 2);
                    PData.print(ticketFormatUtil.endLine(), false);
                }
            }

        }
        PData.printLine();

        // 总数计算
        PData.setFontSize(PrintData.FONT_SIZE_MIN);


        float discount = 0;
        float real = 0;
        List<PayMethod> paymethod_list = order.paymethod_list;
        // 计算实际支付价格，支付+找零+存零
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("支付"))
                real += me.price;
            else
                discount += me.price;
        }
        float change = order.change_price;
        float save = order.save_price;
        if (change > 0) real += change;
        if (save > 0) real += save;

        PData.setFontSize(1);

        boolean countDisPrice = false;
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("优惠") && me.name.equals("抹零") && me.price < 0) {
                countDisPrice = true;
                break;
            }
        }
        // The total always prints here, whatever the display-total setting. It takes the trimmed
        // paid amount when a negative rounding discount exists. No paid, change or stored-change
        // rows follow.
        realCountPrice = countDisPrice ? trim(real) : realCountPrice;
        PData.print2Str("合计：", format(trim(realCountPrice)));

        PData.printLine();

        PData.setFontSize(0);

        // The line count is taken without merging, so it equals the number of order lines.
        PData.print("件数：" + copyPros.size());

        if (SPUtils.getBool("qt_printer_is_stock_total_count_show")) {
            PData.print("订单商品总数量： " + totalNum);
        }

        if (order.getSale_staff() != null) {
            PData.print("销售员：" + order.getSale_staff().no);
        }
        if (order.staff != null)
            PData.print("收银员：" + order.staff.no);


        // 优惠
        if (discount > 0) {
            if (SPUtils.getBool("QT_PRINTER_IS_TH_SHOW"))
                PData.print("优惠：" + format(trim(discount)));
        }
        for (PayMethod me : paymethod_list) {
            if (me.type.equals("优惠")) {
                if (me.name.equals("抹零") && me.price < 0) {
                    continue;
                }
                PData.print(me.name + ":" + trim2str(me.price));
            }
        }
        // 支付
        for (PayMethod me : paymethod_list) {
            String paymethod = me.name;
            if (me.type.equals("支付")) {
                PData.print(paymethod + ":" + trim2str(me.price));
            }
            // 购物卡
            if (paymethod.equals("购物卡") || paymethod.equals("购物卡赠送金"))
                if (!TextUtils.isEmpty(me.balance)) {
                    PData.print(me.balance);
                }
        }

        // 会员信息

        if (mMember != null) {
            PData.printLine();
            String number = mMember.getCard_no();
            String mobile = mMember.getName();
            int nameLen = mobile.length();

            boolean isEncode = SPUtils.getBool("qt_printer_is_redaction_of_member_inf");
            // 可设置脱敏
            if (isEncode) {
                if (nameLen == 2) {
                    mobile = "*" + mobile.substring(1);
                } else if (nameLen >= 3) {
                    mobile = mobile.substring(0, 1) + "*" + mobile.substring(nameLen - 1);
                }
                int len = number.length();
                if (len >= 11) {
                    number = number.substring(0, 3) + "****" + number.substring(7, 11);
                } else if (len >= 4) {
                    number = number.substring(0, 2) + "****" + number.substring(len - 2, len);
                }
            }
            if (mMember.getName().contains("军人")) {
                shopId.equals("118720");
            }

            PData.print("会员：" + mobile + " 会员号：" + number);
            String yue = "***";
            String ji = "***";
            if (!Global.isOfflineMode) {
                yue = mMember.getWallet();
                ji = trim2str(mMember.getBonus());
            }
            PData.print("会员余额：" + yue + " 会员积分：" + ji);
            if (!TextUtils.isEmpty(mMember.update_bonus) && !mMember.update_bonus.equals("0"))
                PData.print("本次消费获取积分:" + mMember.update_bonus);
            String consume_bonus_this_time = mMember.consume_bonus_this_time;
            if (!TextUtils.isEmpty(consume_bonus_this_time))
                PData.print("本次消费积分:" + consume_bonus_this_time);

        }

        // 二维码
        if (!TextUtils.isEmpty(order.shoppeCode)) {

            if (printer.type.equals("内置打印机") && !App.isLandiDevice()) {
                PData.printBarcode(order.shoppeCode);
            } else {
                PData.printBarcodeBitmap(order.shoppeCode);
            }
            PData.printLine();
        }

        // This slip has no force flag, so any call with no product lines posts the toast.
        if (PData.empty) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));
        }

        for (int i = 0; i < printer.feedLineCount; i++) {
            PData.print("");
        }
        PData.print("");
        PData.print("");

        return PData.getPrintData();
    }

    /**
     * 暂存订单打印，附带结算二维码
     */
    public static List<String[]> genStashOrderData(Order order, Printer printer, boolean print) {
        // Builds the customer copy and, when the order carries stash QR content, appends a section
        // asking the customer to scan it at a self-service machine. It then removes the first
        // "实收：" row. A null result from the customer copy is returned unchanged.
        List<String[]> printItems = genOrderConfirmForeData(order, printer, print);
        if (printItems != null) {
            String ticketNoTagItem = order.stashQrcode;
            if (!TextUtils.isEmpty(ticketNoTagItem)) {
                PrintData data = new PrintData();
                data.print("");
                data.print("请前往自助机上扫描该订单二维码进行结算");
                data.printQrcodeBitmap(ticketNoTagItem);
                data.print("");
                data.print("");
                data.print("");
                // Marks the appended block as non-empty before its commands are taken with
                // getPrintData().
                data.setNotEmpty();
                printItems.addAll(data.getPrintData());
            }

            // 移除实收行
            for (String[] t : printItems) {
                // This relies on print2Str rows being three-element arrays tagged "TAG_2STR", with
                // the label at index 1 and the value at index 2.
                if (t.length == 3 && t[0].equals("TAG_2STR")) {
                    if (t[1].equals("实收：")) {
                        printItems.remove(t);
                        // Stopping right after remove avoids advancing the for-each over a list it
                        // just modified, which for standard lists throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
        return printItems;
    }

    /**
     * Same steps on the supermarket receipt, whose paid row carries the "实付：" label instead.
     */
    public static List<String[]> genStashOrderData2(Order order, Printer printer, boolean print) {
        List<String[]> printItems = genSupermarketOrderData(order, printer, print);
        if (printItems != null) {
            String ticketNoTagItem = order.stashQrcode;
            if (!TextUtils.isEmpty(ticketNoTagItem)) {
                PrintData data = new PrintData();
                data.print("");
                data.print("请前往自助机上扫描该订单二维码进行结算");
                data.printQrcodeBitmap(ticketNoTagItem);
                data.print("");
                data.print("");
                data.print("");
                data.setNotEmpty();
                printItems.addAll(data.getPrintData());
            }

            // 移除实收行
            for (String[] t : printItems) {
                if (t.length == 3 && t[0].equals("TAG_2STR")) {
                    if (t[1].equals("实付：")) {
                        printItems.remove(t);
                        break;
                    }
                }
            }
        }
        return printItems;
    }

    /**
     * Relabels the first "合计：" row of the supermarket receipt as "应收" and inserts an "实收" row
     * right after it, holding data.realPrice formatted by DecimalUtil.format. With the
     * display-total setting off there is no "合计：" row and the list is returned unchanged.
     */
    public static List<String[]> genHshOrderData(QueryHshOrderStatusResult.Data data, Order order, Printer printer, boolean print) {
        List<String[]> printItems = genSupermarketOrderData(order, printer, print);
        if (printItems != null) {
            // 合计改为应收，其下追加一条实收
            for (String[] t : printItems) {
                if (t.length == 3 && t[0].equals("TAG_2STR")) {
                    if (t[1].equals("合计：")) {
                        int i = printItems.indexOf(t);
                        t[1] = "应收";
                        // The row is inserted in the middle of iteration, so the loop must break
                        // at once to avoid iterating a modified list.
                        printItems.add(i + 1, new String[]{"TAG_2STR", "实收", DecimalUtil.format(data.realPrice)});
                        break;
                    }
                }
            }
        }
        return printItems;
    }

    /**
     * Performs the same steps as genHshOrderData on the same inputs.
     */
    public static List<String[]> genHshOrderData2(QueryHshOrderStatusResult.Data data, Order order, Printer printer, boolean print) {
        List<String[]> printItems = genSupermarketOrderData(order, printer, print);
        if (printItems != null) {
            // 合计改为应收，其下追加一条实收
            for (String[] t : printItems) {
                if (t.length == 3 && t[0].equals("TAG_2STR")) {
                    if (t[1].equals("合计：")) {
                        int i = printItems.indexOf(t);
                        t[1] = "应收";
                        printItems.add(i + 1, new String[]{"TAG_2STR", "实收", DecimalUtil.format(data.realPrice)});
                        break;
                    }
                }
            }
        }
        return printItems;
    }


    /**
     * Sets empty to false directly so the single drawer command isn't treated as an empty print.
     */
    public static List<String[]> openCashBox() {
        PrintData data = new PrintData();
        data.openCashBox();
        data.empty = false;
        return data.getPrintData();
    }

    /**
     * Narrow-paper number text: DecimalUtil.stripTrailingZeros at scale 3.
     */
    private static String subZeros(float price) {
        return DecimalUtil.stripTrailingZeros(price, 3);
    }

    private static String trim2str(float price) {
        return DecimalUtil.trim2Str(price);
    }

    /**
     * Same as trim2str(float), but with an explicit scale; the quantity column uses 3.
     */
    private static String trim2str(float price,int scale) {
        return DecimalUtil.trim2Str(price,scale);
    }

    private static float trim(float price) {
        return DecimalUtil.trim(price);
    }

    /**
     * Formats with the shared two-decimal DecimalFormat, so 12f prints "12.00".
     */
    private static String format(float price) {
        return format.format(price);
    }

    /**
     * Prints free text as one block. Only the first "cutpaper" marker becomes the feed-and-cut
     * sequence from PrinterUtils, wrapped in a String, and any later markers are deleted. For
     * example, "A cutpaper B cutpaper" becomes "A <cut> B ".
     */
    public static List<String[]> genSalesSlipData(String text, Printer printer) {
        PrintData PData = new PrintData();
        String printTxt = text.replaceFirst("cutpaper", new String(PrinterUtils.feedPaperCut()));
        printTxt = printTxt.replace("cutpaper", "");
        PData.print(printTxt);
        PData.setNotEmpty();
        return PData.getPrintData();
    }


}
