/*
 * Builds the byte stream for printing a suspended order: kitchen tickets ("background") and a
 * customer receipt ("foreground"), each for an 80 mm or 58 mm writer. Each public entry point
 * creates a width-specific PrinterWriter and hands it to a private builder. The builder writes
 * headers, item rows, combo sub-items, flavors and footers, cuts the paper, and returns
 * printerWriter.getData(). All methods share the class monitor, so only one ticket is built at a
 * time. Kitchen tickets also overwrite printHistoryBean.orderNum with a value read from the
 * printer DAO. A null result means there was nothing to print or the writer failed.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;
import com.torterex.kewuyou.fast.module.printer.utils.TextFormatUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stateless holder of static builders; the only shared state is the class lock taken by every
 * method.
 */
public class SuspenseOrderPrintData {
    /**
     * Kitchen ticket on an 80 mm writer. The IOException caught here can only come from the
     * PrinterWriter80mm constructor, because the builder catches its own. The result is null if
     * construction fails or the builder finds nothing to print.
     */
    public static synchronized byte[] getBackgroundData80(SuspenseOrderDetail.Order order, int orderNum, PrintHistoryBean printHistoryBean, boolean isSingle, boolean isPrintAllCategory, int itemFontSize, String cids) {
        byte[] bytes = null;
        try {
            PrinterWriter80mm printerWriter80mm = new PrinterWriter80mm();
            bytes = getBackgroundData(order,orderNum,printHistoryBean,isSingle,isPrintAllCategory,itemFontSize,cids, printerWriter80mm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    /**
     * Same as the 80 mm variant but with a PrinterWriter58mm. That writer keeps TextFormatUtil's
     * default line size, and product names wrap at half the width.
     */
    public static synchronized byte[] getBackgroundData58(SuspenseOrderDetail.Order order, int orderNum, PrintHistoryBean printHistoryBean, boolean isSingle, boolean isPrintAllCategory, int itemFontSize, String cids) {
        byte[] bytes = null;
        try {
            PrinterWriter58mm printerWriter58mm = new PrinterWriter58mm();
            bytes = getBackgroundData(order,orderNum,printHistoryBean,isSingle,isPrintAllCategory,itemFontSize,cids, printerWriter58mm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    //背景 厨打和外卖
    private static byte[] getBackgroundData(SuspenseOrderDetail.Order order, int orderNum, PrintHistoryBean printHistoryBean, boolean isSingle, boolean isPrintAllCategory, int itemFontSize, String cids, PrinterWriter printerWriter) {
        // Locks the same monitor as the static synchronized wrappers, so a call coming through
        // them simply re-enters the lock. Direct callers are serialized too.
        synchronized (SuspenseOrderPrintData.class) {
            try {
                String day_serial_num = order.day_serial_num;
                // A null third_type becomes an empty prefix, so the title never contains the text
                // "null".
                String thirdType = TextUtils.isEmpty(order.third_type) ? "" : order.third_type;
                String orderTitleBy = "外送单 #";
                // Mall orders with an order_type replace the default delivery label. For example,
                // third_type "X", order_type "Y" and serial "12" give the title "XY单 #12".
                if (order.isMallOrder() && !TextUtils.isEmpty(order.order_type)){
                    orderTitleBy = order.order_type + "单 #";
                }
                // In single mode the header is written once before any item, and the whole order
                // goes on one ticket with one cut. Otherwise each item gets its own header, footer
                // and cut inside the loops below.
                if (isSingle){
                    //头部标题
                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.setFontSize(1);
                    printerWriter.printTitle(thirdType + orderTitleBy + day_serial_num,1);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                    printerWriter.setEmphasizedOff();

                    printerWriter.setAlignLeft();
                    printerWriter.setLineHeight(80);
                    if (printHistoryBean != null) {
                        printerWriter.printLineFeed();
                        // Overwrites the caller's bean with the sequence number stored for this
                        // printId, so after the call the caller sees the printed value. The lookup
                        // key is printId with a trailing space appended.
                        printHistoryBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printHistoryBean.printId + " ");
                        printerWriter.print("打印序号：" + printHistoryBean.orderNum);
                        printerWriter.printLineFeed();
                    }
                    printerWriter.printLine();
                }
                //中间order明细
                TextFormatUtil textFormatUtil = new TextFormatUtil();
                // 80 mm paper uses 48-byte lines for the column layout; 58 mm keeps the
                // TextFormatUtil default.
                if (printerWriter instanceof PrinterWriter80mm) {
                    textFormatUtil.setLineByteSize(48);
                }
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                List<SuspenseOrderDetail.Order.ProductList> productLists = order.product_list;
                // A missing or empty product list returns null. Any header already written is
                // dropped, because only getData() output reaches the caller.
                if (productLists == null) {
                    return null;
                }
                int size = productLists.size();
                if (size == 0) return null;
                if (!isPrintAllCategory){
                    // In filtered mode an empty cids means no category is selected, so nothing is
                    // printed.
                    if (TextUtils.isEmpty(cids)) return null;
                    // Category ids are comma-separated and matched by exact string equality, so
                    // "3, 4" would not match "4". Note that ",".split(",") yields an empty list,
                    // and the size check below then lets every product through.
                    List<String> cidList = Arrays.asList(cids.split(","));
                    boolean hasOneItem = false;
                    // Walks the products in order. Only items whose category is in cidList produce
                    // output, and only they set hasOneItem.
                    for (SuspenseOrderDetail.Order.ProductList productList : productLists) {
                        if (cidList.size() > 0 && !cidList.contains(productList.product_category_id)) {
                            //不打印不属于选中分类的商品
                            continue;
                        }
                        // Per-item mode: the sequence number is printed before the title, so each
                        // item ticket is self-contained.
                        if (!isSingle){
                            if (printHistoryBean != null) {
                                printerWriter.printLineFeed();
                                printHistoryBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printHistoryBean.printId + " ");
                                printerWriter.print("打印序号：" + printHistoryBean.orderNum);
                                printerWriter.printLineFeed();
                            }
                            printerWriter.printLineFeed();
                            printerWriter.setAlignCenter();
                            printerWriter.setEmphasizedOn();
                            printerWriter.setFontSize(1);
                            printerWriter.printTitle(thirdType + orderTitleBy + day_serial_num,1);
                            printerWriter.printLineFeed();
                            printerWriter.setFontSize(0);
                            printerWriter.setEmphasizedOff();
                            printerWriter.printLineFeed();
                            printerWriter.setFontSize(8);
                            printerWriter.setEmphasizedOff();
                            printerWriter.setAlignLeft();
                            printerWriter.setLineHeight(80);
                            printerWriter.printLineFeed();
                            printerWriter.printLine();
                            printerWriter.printLineFeed();
                        }

                        // Item lines use the caller's font size. Later lines reset it to 0 for
                        // flavor and 8 for footers.
                        printerWriter.setFontSize(itemFontSize);
                        String productName = productList.product_name;
                        String num = productList.num;
                        ArrayList<String> proNames = new ArrayList<>();
                        // Wraps names longer than 18 chars by display width. CJK ideographs
                        // (U+4E00–U+9FA5) count 1 and other chars 0.5, with a break at width 18 on
                        // 80 mm or 9 on 58 mm. For example, 20 ideographs on 58 mm break after
                        // indexes 8 and 17. The tail, chars 18–19, is added at the last index,
                        // giving chunks of 9, 9 and 2.
                        if (!TextUtils.isEmpty(productName) && productName.length() > 18) {
                            String proName = "";
                            int weiz = 0;
                            double mSubWidth = 0;
                            for (int i = 0; i < productName.length(); i++) {
                                char witem = productName.charAt(i);
                                proName = proName + witem;
                                mSubWidth = mSubWidth + (witem >= 0x4E00 && witem <= 0x9FA5 ? 1 : 0.5);
                                if (mSubWidth >= (printerWriter instanceof PrinterWriter80mm? 18:9)) {
                                    proNames.add(proName);
                                    proName = "";
                                    mSubWidth = 0;
                                    // weiz keeps the index of the last break, so the tail starts
                                    // at weiz + 1. If no break occurred, weiz stays 0 and the
                                    // whole name becomes one chunk. For example, 19 ASCII chars
                                    // only reach width 9.5.
                                    weiz = i;
                                } else if ((i == productName.length() - 1)) {
                                    String chName = (weiz == 0) ? productName : productName.substring(weiz + 1, productName.length());
                                    if (!TextUtils.isEmpty(chName)) {
                                        proNames.add(chName);
                                    }
                                }
                            }
                            // Keeps at least one element so that the first-chunk branch below
                            // always has something to print.
                            if (proNames.size() == 0) {
                                proNames.add(productName);
                            }
                        }
                        // The first chunk shares a 5:1 row with the quantity. Later chunks print
                        // alone, each on its own line, under it.
                        if (proNames.size() > 0) {
                            textFormatUtil.addLineElement((proNames.get(0)), 5f);
                            textFormatUtil.addLineElement(num, 1f);
                            printerWriter.print(textFormatUtil.endLine());
                            if (proNames.size() > 1) {
                                for (int i = 1; i < proNames.size(); i++) {
                                    printerWriter.print(proNames.get(i));
                                    printerWriter.printLineFeed();
                                }
                            }
                        } else {
                            textFormatUtil.addLineElement(productName, 5f);
                            textFormatUtil.addLineElement(num, 1f);
                            printerWriter.print(textFormatUtil.endLine());
                        }
                        // Set only after an item passes the category filter. It decides whether
                        // this call returns data or null.
                        hasOneItem = true;
                        List<SuspenseOrderDetail.Order.ProductList> sub_prolist = productList.sub_prolist;
                        if (sub_prolist != null) {
                            for (SuspenseOrderDetail.Order.ProductList subProductList : sub_prolist) {
                                // Combo sub-items with a quantity of zero or less are left off the
                                // ticket. On 80 mm the quantity is printed with trim(num, 2), on
                                // 58 mm with subZeroAndDot.
                                if (DecimalUtil.trim(subProductList.num) > 0) {
                                    boolean is80 = printerWriter instanceof PrinterWriter80mm;
                                    textFormatUtil.addLineElement(("  — " + subProductList.product_name), 6.5f);
                                    textFormatUtil.addLineElement(is80 ? ("" + DecimalUtil.trim(subProductList.num,2)) : DecimalUtil.subZeroAndDot(subProductList.num), 2f, 2);
                                    textFormatUtil.addLineElement("", 2f, 2);
                                    printerWriter.print(textFormatUtil.endLine());
                                }
                            }
                        }
                        // Flavor prints in the small font. The size is then set to 8 for the
                        // separator and footer.
                        if (!TextUtils.isEmpty(productList.flavor)) {
                            printerWriter.setFontSize(0);
                            printerWriter.print("口味：" + productList.flavor);
                            printerWriter.printLineFeed();
                        }
                        printerWriter.setFontSize(8);
                        // In single mode the footer is written once after the loop instead of
                        // after each item.
                        if (isSingle) continue;
                        printerWriter.printLine();
                        printerWriter.printLineFeed();
                        if (!TextUtils.isEmpty(order.remark)) {
                            printerWriter.print("备注： " + order.remark);
                        }
                        //订单号
                        printerWriter.printLineFeed();
                        // The footer repeats the order number, the remark, the address and the
                        // time the ticket is built. The time comes from new Date(), not from the
                        // order's create time.
                        printerWriter.print("订单号：" + order.no);
                        printerWriter.printLineFeed();
                        printerWriter.print("下厨时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                        printerWriter.printLineFeed();

                        if (!TextUtils.isEmpty(order.address)) {
                            printerWriter.print("地址：" + order.address);
                            printerWriter.printLineFeed();
                        }
                        printerWriter.printLineFeed();
                        printerWriter.printLineFeed();
                        // Each item ticket in per-item mode ends with its own partial cut, so one
                        // call can produce several tickets in one byte stream.
                        printerWriter.feedPaperCutPartial();//切纸
                    }
                    // Single-mode footer and cut, written even if no item matched. That buffer is
                    // then dropped by the null return below.
                    if (isSingle){
                        printerWriter.printLine();
                        printerWriter.printLineFeed();
                        if (!TextUtils.isEmpty(order.remark)) {
                            printerWriter.print("备注： " + order.remark);
                        }
                        //订单号
                        printerWriter.printLineFeed();
                        printerWriter.print("订单号：" + order.no);
                        printerWriter.printLineFeed();
                        printerWriter.print("下厨时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                        printerWriter.printLineFeed();

                        if (!TextUtils.isEmpty(order.address)) {
                            printerWriter.print("地址：" + order.address);
                            printerWriter.printLineFeed();
                        }
                        printerWriter.feedPaperCutPartial();//切纸
                    }
                    // When no product matched the selected categories, null tells the caller this
                    // printer has nothing to print.
                    return hasOneItem? printerWriter.getData() : null;
                }else{
                    // Print-all mode has no category filter and no hasOneItem check, so it always
                    // returns data for a non-empty list.
                    for (SuspenseOrderDetail.Order.ProductList productList : productLists) {

                        //头部标题
                        if (!isSingle){
                            // Here the sequence number comes after the title. The filtered branch
                            // prints it before the title.
                            printerWriter.printLineFeed();
                            printerWriter.setAlignCenter();
                            printerWriter.setEmphasizedOn();
                            printerWriter.setFontSize(1);
                            printerWriter.printTitle(thirdType + orderTitleBy + day_serial_num,1);
                            printerWriter.printLineFeed();
                            printerWriter.setFontSize(0);
                            // The net effect of the size calls here is font 0 for the sequence
                            // line and separator. setFontSize(8) is overridden at the next size
                            // call.
                            printerWriter.setFontSize(8);
                            printerWriter.setEmphasizedOff();

                            printerWriter.setAlignLeft();
                            printerWriter.setFontSize(0);
                            if (printHistoryBean != null) {
                                printerWriter.printLineFeed();
                                printHistoryBean.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printHistoryBean.printId + " ");
                                printerWriter.print("打印序号：" + printHistoryBean.orderNum);
                                printerWriter.printLineFeed();
                            }
                            printerWriter.printLine();
                        }
                        printerWriter.setFontSize(itemFontSize);
                        String productName = productList.product_name;
                        String num = productList.num;
                        ArrayList<String> proNames = new ArrayList<>();
                        // Same width-based wrap as the filtered branch: CJK counts 1 and other
                        // chars 0.5, with limits of 18 on 80 mm and 9 on 58 mm.
                        if (!TextUtils.isEmpty(productName) && productName.length() > 18) {
                            String proName = "";
                            int weiz = 0;
                            double mSubWidth = 0;
                            for (int i = 0; i < productName.length(); i++) {
                                char witem = productName.charAt(i);
                                proName = proName + witem;
                                mSubWidth = mSubWidth + (witem >= 0x4E00 && witem <= 0x9FA5 ? 1 : 0.5);
                                if (mSubWidth >= (printerWriter instanceof PrinterWriter80mm? 18:9)) {
                                    proNames.add(proName);
                                    proName = "";
                                    mSubWidth = 0;
                                    weiz = i;
                                } else if ((i == productName.length() - 1)) {
                                    String chName = (weiz == 0) ? productName : productName.substring(weiz + 1, productName.length());
                                    if (!TextUtils.isEmpty(chName)) {
                                        proNames.add(chName);
                                    }
                                }
                            }
                            if (proNames.size() == 0) {
                                proNames.add(productName);
                            }
                        }
                        if (proNames.size() > 0) {
                            textFormatUtil.addLineElement((proNames.get(0)), 5f);
                            textFormatUtil.addLineElement(num, 1f);
                            printerWriter.print(textFormatUtil.endLine());
                            if (proNames.size() > 1) {
                                for (int i = 1; i < proNames.size(); i++) {
                                    printerWriter.print(proNames.get(i));
                                    printerWriter.printLineFeed();
                                }
                            }
                        } else {
                            textFormatUtil.addLineElement(productName, 5f);
                            textFormatUtil.addLineElement(num, 1f);
                            printerWriter.print(textFormatUtil.endLine());
                        }
                        // Combo sub-items follow the same rule as above: zero quantities are
                        // skipped, and the number format depends on the paper width.
                        List<SuspenseOrderDetail.Order.ProductList> sub_prolist = productList.sub_prolist;
                        if (sub_prolist != null) {
                            for (SuspenseOrderDetail.Order.ProductList subProductList : sub_prolist) {
                                if (DecimalUtil.trim(subProductList.num) > 0) {
                                    boolean is80 = printerWriter instanceof PrinterWriter80mm;
                                    textFormatUtil.addLineElement(("  — " + subProductList.product_name), 6.5f);
                                    textFormatUtil.addLineElement(is80 ? ("" + DecimalUtil.trim(subProductList.num,2)) : DecimalUtil.subZeroAndDot(subProductList.num), 2f, 2);
                                    textFormatUtil.addLineElement("", 2f, 2);
                                    printerWriter.print(textFormatUtil.endLine());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(productList.flavor)) {
                            printerWriter.setFontSize(0);
                            printerWriter.print("口味：" + productList.flavor);
                            printerWriter.printLineFeed();
                        }
                        printerWriter.setFontSize(8);
                        // Single mode skips the per-item footer. It is written once after the
                        // loop.
                        if (isSingle) continue;
                        printerWriter.printLine();
                        // Unlike the filtered branch, the line feed sits inside the remark check,
                        // so an empty remark leaves no blank line.
                        if (!TextUtils.isEmpty(order.remark)) {
                            printerWriter.printLineFeed();
                            printerWriter.print("备注： " + order.remark);
                        }
                        //订单号
                        printerWriter.printLineFeed();
                        printerWriter.print("订单号：" + order.no);
                        printerWriter.printLineFeed();
                        printerWriter.print("下厨时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                        printerWriter.printLineFeed();
                        if (!TextUtils.isEmpty(order.address)) {
                            printerWriter.print("地址：" + order.address);
                            printerWriter.printLineFeed();
                        }
                        printerWriter.printLineFeed();
                        // Each item's ticket ends with a partial cut.
                        printerWriter.feedPaperCutPartial();//切纸
                    }//end for
                    // One footer and cut for the combined ticket in single mode.
                    if (isSingle){
                        printerWriter.printLine();
                        printerWriter.printLineFeed();
                        if (!TextUtils.isEmpty(order.remark)) {
                            printerWriter.print("备注： " + order.remark);
                        }
                        //订单号
                        printerWriter.printLineFeed();
                        printerWriter.print("订单号：" + order.no);
                        printerWriter.printLineFeed();
                        printerWriter.print("下厨时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                        printerWriter.printLineFeed();

                        if (!TextUtils.isEmpty(order.address)) {
                            printerWriter.print("地址：" + order.address);
                            printerWriter.printLineFeed();
                        }
                        printerWriter.printLineFeed();
                        printerWriter.feedPaperCutPartial();//切纸
                    }

                    return printerWriter.getData();
                }
            }catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * Customer receipt on an 80 mm writer. The caught IOException can only come from the
     * PrinterWriter80mm constructor. isPrintAllCategory and cids are passed along but not read by
     * the builder.
     */
    public static synchronized byte[] getForegroundData80(SuspenseOrderDetail.Order order, int orderNum, PrintHistoryBean printHistoryBean, boolean isSingle, boolean isPrintAllCategory, int itemFontSize, String cids) {
        byte[] bytes = null;
        try {
            PrinterWriter80mm printerWriter80mm = new PrinterWriter80mm();
            bytes = getForegroundData(order,orderNum,printHistoryBean,isSingle,isPrintAllCategory,itemFontSize,cids, printerWriter80mm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    /**
     * Receipt on a 58 mm writer. In the builder this selects a left-aligned plain title and a name
     * length of 5 instead of 8.
     */
    public static synchronized byte[] getForegroundData58(SuspenseOrderDetail.Order order, int orderNum, PrintHistoryBean printHistoryBean, boolean isSingle, boolean isPrintAllCategory, int itemFontSize, String cids) {
        byte[] bytes = null;
        try {
            PrinterWriter58mm printerWriter58mm = new PrinterWriter58mm();
            bytes = getForegroundData(order,orderNum,printHistoryBean,isSingle,isPrintAllCategory,itemFontSize,cids, printerWriter58mm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Builds one receipt for the whole order. Only IOException is caught here, so a
     * NumberFormatException or NullPointerException from parsing price, num or discount_price
     * propagates to the caller.
     */
    private static synchronized byte[] getForegroundData(SuspenseOrderDetail.Order order, int orderNum, PrintHistoryBean printHistoryBean, final boolean isSingle, boolean isPrintAllCategory, int itemFontSize, String cids, PrinterWriter printerWriter) {
        try {
            float total = 0f;
            // A null product list shows a toast through LiveEventBus under the key "ToastMsgEvent"
            // and returns null before anything is written.
            if (order.product_list == null) {
                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));
                System.out.println("暂无商品需要打印");
                return null;
            }
            List<SuspenseOrderDetail.Order.ProductList> product_list = new ArrayList<>();
            product_list = order.product_list;
            // An empty list is handled the same way, so the user is told there is nothing to
            // print.
            if (product_list.size() == 0) {
                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("暂无商品需要打印"));
                System.out.println("暂无商品需要打印11");
                return null;
            }
            boolean mallOrder = order.isMallOrder();
            String deliveryType = "";
            String day_serial_num = order.day_serial_num;
            // For mall orders a non-empty pickup code replaces the daily serial in the title and
            // the pickup line. A delivery type is shown as "线上商城" plus the type.
            if (mallOrder) {
                if (!TextUtils.isEmpty(order.code)) day_serial_num = order.code;
                if (!TextUtils.isEmpty(order.delivery_type)) deliveryType = "线上商城" + order.delivery_type;
            }
            //头部
            if (printerWriter instanceof PrinterWriter80mm) {
                printerWriter.setAlignCenter();
                printerWriter.setEmphasizedOn();
                printerWriter.setFontSize(1);
                // The title is the shop name saved under "my_shop_name" (falling back to "-1")
                // plus the serial number. On 80 mm it is centered and written with printTitle; on
                // 58 mm it is emphasized and written with print.
                printerWriter.printTitle(SPUtils.get("my_shop_name", "-1") + " #" + day_serial_num,1);
                printerWriter.setFontSize(0);
                printerWriter.setEmphasizedOff();
            } else {
                printerWriter.setFontSize(1);
                printerWriter.setEmphasizedOn();
                printerWriter.print(SPUtils.get("my_shop_name", "-1") + " #" + day_serial_num);
                printerWriter.setEmphasizedOff();
            }
            printerWriter.printLineFeed();
            printerWriter.setAlignLeft();
            int lineByLen = 16;
            printerWriter.setFontSize(0);
            printerWriter.printLineFeed();
            if (!TextUtils.isEmpty(deliveryType)) {
                printerWriter.print(deliveryType + "单");
                printerWriter.printLineFeed();
            }
            // The pickup-code line appears only for mall orders. For them day_serial_num may
            // already hold order.code.
            if (mallOrder && !TextUtils.isEmpty(day_serial_num)) {
                printerWriter.print("取货码：" + day_serial_num);
                printerWriter.printLineFeed();
            }
            if (!TextUtils.isEmpty(order.service_time)) {
                printerWriter.print("预约时间：" + order.service_time);
                printerWriter.printLineFeed();
            }
            printerWriter.print("收货人：" + order.name);
            printerWriter.printLineFeed();
            printerWriter.print("收货地址：" + order.address);
            printerWriter.printLineFeed();
            printerWriter.print("联系方式：" + order.tel);
            printerWriter.printLineFeed();
            // The payment status is a fixed text and is not read from the order.
            printerWriter.print("支付状态： 已支付");
            if (!TextUtils.isEmpty(order.remark)) {
                printerWriter.printLineFeed();
                printerWriter.print("备注： " + order.remark);
            }
            printerWriter.printLineFeed();
            // Packaging and delivery fees are printed as the raw strings from the order, followed
            // by "元".
            printerWriter.print("包装费：" + order.package_price + "元");
            printerWriter.printLineFeed();
            printerWriter.print("配送费：" + order.delivery_price + "元");
            printerWriter.printLineFeed();
            printerWriter.print("订单号：" + order.no);
            printerWriter.printLineFeed();
            printerWriter.print("下单时间：" + order.create_time);
            printerWriter.printLineFeed();
            printerWriter.printLine();
            printerWriter.printLineFeed();
//小票商品
            TextFormatUtil textFormatUtil = new TextFormatUtil();
            // Column weights 5 : 2.5 : 2.5 : 2.5 set the header and each item row in the same
            // grid, on a 48-byte line for 80 mm.
            if (printerWriter instanceof PrinterWriter80mm) {
                textFormatUtil.setLineByteSize(48);
            }
            textFormatUtil.addLineElement("品名", 5f);
            textFormatUtil.addLineElement("单价", 2.5f);
            textFormatUtil.addLineElement("数量", 2.5f);
            textFormatUtil.addLineElement("小计", 2.5f);
            printerWriter.print(textFormatUtil.endLine());
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");

            printerWriter.setFontSize(itemFontSize);
            for (SuspenseOrderDetail.Order.ProductList productList : product_list) {
                String productName = productList.product_name;
                String price = productList.price;
                // Character-count chunk size: 16 − 11 = 5 on 58 mm and 16 − 8 = 8 otherwise. For
                // example, a 12-char name on 58 mm is split into chunks at indexes 0, 5 and 10.
                int len = printerWriter instanceof PrinterWriter58mm? lineByLen-11 : lineByLen - 8;
                List<String> proNames = new ArrayList<>();
                if (!TextUtils.isEmpty(productName) && productName.length() > len) {
                    int weiz = 0;
                    for (int i = 0; i < productName.length(); i++) {
                        if (i != 0 && i % len == 0) {
                            String substring = productName.substring(weiz, i);
                            proNames.add(substring);
                            weiz = i;
                        }
                    }
                    if (productName.length() > weiz) {
                        proNames.add(productName.substring(weiz, productName.length()));
                    }
                }
                // The line subtotal is price × quantity as floats. For example, "12.5" × "2" gives
                // 25.0. A non-numeric or null string throws and aborts the receipt.
                Float priceXnumF = Float.valueOf(price) * Float.valueOf(productList.num);
                // The full name, with the bar code in "/( )" when present, prints on its own line.
                // The row below starts with an empty name column.
                if (productList.bar_code != null) {
                    printerWriter.print(productName + "/(" + productList.bar_code + ")");
                } else {
                    printerWriter.print(productName);
                }
                printerWriter.printLineFeed();
                textFormatUtil.addLineElement("", 5f);
                textFormatUtil.addLineElement(DecimalUtil.stripTrailingZeros(price, 2), 2.5f);
                // Quantity is printed with one decimal stripped, followed by the unit name. The
                // subtotal is printed with two decimals.
                textFormatUtil.addLineElement(DecimalUtil.stripTrailingZeros(productList.num, 1) + productList.unit_name, 2.5f);
                textFormatUtil.addLineElement(DecimalUtil.stripTrailingZeros(priceXnumF, 2), 2.5f);
                printerWriter.print(textFormatUtil.endLine());

                //套餐
                List<SuspenseOrderDetail.Order.ProductList> sub_prolist = productList.sub_prolist;
                if (sub_prolist != null) {
                    for (SuspenseOrderDetail.Order.ProductList subProductList : sub_prolist) {
                        // Combo sub-items with a positive quantity print their name in a 6.5
                        // column and quantity plus unit in 2.5.
                        if (DecimalUtil.trim(subProductList.num) > 0) {
                            boolean is80 = printerWriter instanceof PrinterWriter80mm;
                            textFormatUtil.addLineElement(("  — " + subProductList.product_name), 6.5f);
                            textFormatUtil.addLineElement(DecimalUtil.stripTrailingZeros(subProductList.num, 1) + subProductList.unit_name, 2.5f);
                            textFormatUtil.addLineElement("", 2f, 2);
                            printerWriter.print(textFormatUtil.endLine());
                        }
                    }
                }

                if (!TextUtils.isEmpty(productList.flavor)) {
                    printerWriter.print("(" + "口味：" + productList.flavor + ")");
                    printerWriter.printLineFeed();
                }
                // total sums only the parent lines. Sub-items carry no price here.
                total += priceXnumF;
            }

            printerWriter.setFontSize(0);
            printerWriter.printLine();
            printerWriter.printLineFeed();
            printerWriter.setFontSize(8);
            printerWriter.printInOneLine("合计：", decimalFormat.format(TextUtils.isEmpty(order.price) ? total : DecimalUtil.trim(order.price)) + "   ", 0);


            //整单优惠后的价格
            String clearCentPrice = order.price;
            // order.price is parsed and formatted to two decimals before use. When the price is
            // empty, the "实收" line is omitted.
            if (!TextUtils.isEmpty(order.price)) {
                clearCentPrice = new DecimalFormat("##0.00").format(Float.valueOf(order.price));
            }
            if (!TextUtils.isEmpty(clearCentPrice)) {
                printerWriter.printInOneLine("实收：", decimalFormat.format(Float.parseFloat(clearCentPrice)) + "   ", 0);
            }
            printerWriter.printLineFeed();
            printerWriter.printLine();
            printerWriter.setFontSize(0);
            printerWriter.printLineFeed();
            // discount_price must hold a numeric string. The discount line appears only when it is
            // above zero.
            if (Float.valueOf(order.discount_price) > 0) {
                printerWriter.print("优惠：" + order.discount_price + "元");
                printerWriter.printLineFeed();
            }
            printerWriter.printLineFeed();
            // Mini devices get five extra blank lines before the cut.
            if (App.isMiniDevice()){
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }

            // Cuts the paper and returns the buffered bytes. On IOException the method falls
            // through to return null.
            printerWriter.feedPaperCutPartial();//切纸
            return printerWriter.getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
