/*
 * Builds label-printer command bytes for order items and returns them as one byte array, or null
 * when there is nothing to print. Each public entry point walks a list of items and decides how
 * many labels each item gets: one per unit when guard accepts the unit and the quantity is whole,
 * otherwise one. It then lays out text rows through LabelCommand, moving a running y position down
 * as rows are added. Template-driven methods scale LabelTag positions by 8, draw the text into a
 * Bitmap and add barcodes as separate commands afterwards; two device ids from LabelPrintConfig
 * are routed to ttp244 and ttp2. Per-label byte arrays are merged through
 * PrinterUtils.mergerByteArray at the end, and a missing label-print flag is first filled in from
 * the local product table.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.VipPrice;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LabelTag;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.BARCODETYPE;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.BITMAP_MODE;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.DIRECTION;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.FONTMUL;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.FONTTYPE;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.MIRROR;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.READABEL;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand.ROTATION;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelUtils;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelUtils.ENABLE;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

/**
 * Has only static methods and no fields, so calls share state only through SPUtils,
 * LabelPrintConfig, the product table and ShopConfUtils. The methods marked synchronized share the
 * class lock, so no two of them run at the same time.
 */
public class LabelPrintData {

    //多联拆单=====================================================================================

    public static synchronized byte[] getLabelData(OrderDetail order) {

        // Builds one 40 by 30 label per copy of each label-printed item in two passes over the
        // same filtered list. The first pass fills in missing label-print flags and counts
        // totalNum. The second pass draws the labels and numbers them. The result is every label's
        // command bytes in order, or null when no label was built.
        ArrayList<byte[]> labelPrintList = new ArrayList<>();
        ArrayList<Product> list = order.getFiltProlist();

        // totalNum sums only the whole-number quantities of label-printed items with a counted
        // unit. Weighed or fractional items still print one label each but are not counted.
        // Example: cups of 2 and 1 plus 0.5 of a weighed item give totalNum 3, while four labels
        // are printed.
        int totalNum = 0;
        for (Product pro : list) {

            // A missing flag is looked up by product id in the local product table. If no row is
            // found, the flag stays null and the item keeps whatever isLabelPrint returns for it.
            if (pro.getLabel_print() == null) {
                Product product = DaoManager.get().getProductDao().queryByProId(pro.getProid());
                if (product != null) {
                    pro.setLabel_print(product.getLabel_print());
                }
            }

            if (!pro.isLabelPrint() || !guard(pro.getUnit_name())) {
                continue;
            }

            float pro_num = 1;
            // Float.parseFloat throws NumberFormatException on a non-numeric quantity, which
            // aborts the whole method. The % 1 == 0 test accepts only whole values such as "2" or
            // "2.0".
            if (Float.parseFloat(pro.getNum()) % 1 == 0) {
                pro_num = Float.parseFloat(pro.getNum());
                totalNum = (int) (totalNum + pro_num);
            }
        }

        //打印=====================================================================================
        int printedNum = 0;
        // Only the flag is checked here, because the first pass already filled it in; the unit
        // test is repeated below to choose the copy count.
        for (Product pro : list) {
            if (!pro.isLabelPrint()) {
                continue;
            }

            float pro_num = 1;
            // pageNo stays 0 for items that are not counted, and for every item when the order has
            // at most one counted label. A pageNo of 0 suppresses the [n/total] marker.
            int pageNo = 0;
            boolean isMultiPrint = false;

            if (guard(pro.getUnit_name())) {
                if (Float.parseFloat(pro.getNum()) % 1 == 0) {
                    pro_num = Float.parseFloat(pro.getNum());
                    // printedNum holds the count of numbered labels before this item, so pageNo
                    // becomes this item's first number. Example: item A with 2 and item B with 1
                    // give totalNum 3. A gets pageNo 1 and printedNum becomes 2; B then gets
                    // pageNo 3, giving markers 1/3, 2/3 and 3/3.
                    if (totalNum > 1) {
                        pageNo = printedNum + 1;
                        printedNum = (int) (printedNum + pro_num);
                    }
                    // isMultiPrint marks that the line total is split across the copies below. A
                    // quantity of 0 sets it too, but then the copy loop runs zero times and the
                    // item prints nothing.
                    isMultiPrint = true;
                }
            }

            // The int counter is compared with the float count, so pro_num copies are built; a
            // count of 0 builds none.
            for (int j = 0; j < pro_num; j++) {

                LabelCommand label = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                label.addSize(40, 30);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                label.addGap(2); // 2mm
                // 设置打印方向
                label.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // 设置原点坐标
                label.addReference(0, 0);
                // 撕纸模式开启
                label.addTear(ENABLE.ON);
                // 清除打印缓冲区
                label.addCls();

                // posY is the running row position. Each added row moves it down by a fixed step,
                // so later rows follow whichever optional rows were actually printed.
                int posY = 15;
                String shopName = (String) SPUtils.get("my_shop_name", "");
                String orderNo = shopName + "#" + order.getDay_serial_num();
                // Only a shop name longer than 14 characters splits the "name#serial" line. The
                // first row takes 13 characters of the combined string and the second row, at y
                // 40, takes the rest. A shop name of exactly 14 characters stays on one row
                // however long the serial is.
                if (shopName.length() > 14) {
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, orderNo.substring(0, 13));
                    posY = 40;
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, orderNo.substring(13, orderNo.length()));
                } else {
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, orderNo);
                }

                // Names under 7 characters print at double size and leave an extra 30 below. Names
                // of 7 to 13 characters print on one normal row. Longer names split after 13
                // characters into two rows, with no length limit on the second row.
                if (pro.getName().length() < 7) {
                    posY = posY + 35;
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, pro.getName());
                    posY = posY + 30;
                } else if (pro.getName().length() < 14) {
                    posY += 25;
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getName());
                } else {
                    posY = posY + 25;
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getName().substring(0, 13));
                    posY = posY + 25;
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getName().substring(13, pro.getName().length()));
                }

                // childSumPrice adds price times quantity for every sub item, parsed through
                // DecimalUtil.parse, so toppings are included in the printed total.
                float childSumPrice = 0;
                if (pro.getSub_prolist().size() > 0) {
                    String childStr = pro.getChildStr();
                    //数量 * 单价
                    for (Product childPro : pro.getSub_prolist()) {
                        float priceChild = DecimalUtil.parse(childPro.getPrice());
                        float numChild = DecimalUtil.parse(childPro.getNum());
                        childSumPrice += priceChild * numChild;
                    }
                    // The topping text uses the same 13-character split as the name; the prefix
                    // appears only on the first row.
                    if (childStr.length() < 14) {
                        posY += 25;
                        label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "加料:" + childStr);
                    } else {
                        posY = posY + 25;
                        label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "加料:" + childStr.substring(0, 13));
                        posY = posY + 25;
                        label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, childStr.substring(13, childStr.length()));
                    }
                }

                if (!TextUtils.isEmpty(pro.getStyle_name()) || !TextUtils.isEmpty(pro.getSelected_flavor())) {
                    // The specification row is skipped when the product name already contains the
                    // specification text, so the same words are not printed twice.
                    if (!TextUtils.isEmpty(pro.getStyle_name()) && !pro.getName().contains(pro.getStyle_name())) {
                        String spe = "规格：" + pro.getStyle_name();
                        posY = posY + 25;
                        label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                                spe);
                    }
                    if (!TextUtils.isEmpty(pro.getSelected_flavor())) {
                        String taste = "口味：" + pro.getSelected_flavor();
                        posY = posY + 25;
                        label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                                taste);
                    }
                }

                // The line total is price times quantity plus the toppings sum. For counted copies
                // it is divided by the copy count, so each label shows one unit's share. Example:
                // price 10, quantity 3 and toppings 2 give 32, and each of the 3 labels shows 32 /
                // 3, about 10.67, before DecimalUtil.trimByStrValue with 2.
                float total = DecimalUtil.parse(pro.getPrice()) * DecimalUtil.parse(pro.getNum()) + childSumPrice;

                if (isMultiPrint) {
                    total = total / pro_num;
                }

                posY += 25;
                label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "￥" +
                        DecimalUtil.trimByStrValue(total, 2));

                // The remark row is added only when a remark exists, so labels without one end
                // higher.
                if (!TextUtils.isEmpty(pro.getRemark())) {
                    posY += 25;
                    label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getRemark());
                }

                // Every label ends with the creation time and the phone value stored under
                // SP_TEL_WAIMAI, each one step further down.
                posY += 25;
                label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, order.getCreate_time());
                posY += 25;
                label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "电话：" +
                        SPUtils.get("SP_TEL_WAIMAI", ""));

                // The marker is drawn at a fixed spot near the lower right, independent of posY.
                // pageNo + j numbers each copy of the item in turn.
                if (pageNo > 0) {
                    label.addText(220, 190, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, String.format("[%s/%s]", pageNo + j, totalNum));
                }

                //打印
                label.addPrint(1, 1);
                // Encoding to Base64 and decoding again gives back the same bytes that
                // LabelUtils.ByteTo_byte produced. Each list entry is therefore one label's
                // command bytes, ending with its print command.
                String content = Base64.encodeToString(LabelUtils.ByteTo_byte(label.getCommand()), Base64.DEFAULT);
                byte[] printContent = Base64.decode(content, Base64.DEFAULT);
                labelPrintList.add(printContent);
            }
        }

        // Labels are merged in list order, starting from an empty array. If no label was added,
        // the length stays 0 and null is returned, so callers can tell that nothing needs
        // printing.
        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }

        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * Returns true only for a non-empty unit that is not one of the listed weight units, counting
     * g and kg in any letter case. Callers treat a true result with a whole quantity as that many
     * separate labels, so weighed goods and items with no unit get a single label.
     */
    private static boolean guard(String unit) {
        if (TextUtils.isEmpty(unit)) {
            return false;
        }
        if (unit.equals("斤") || unit.equals("公斤") || unit.equals("两") || unit.equals("克") || unit.equals("千克") ||
                unit.equalsIgnoreCase("g") || unit.equalsIgnoreCase("kg")) {
            return false;
        }
        return true;
    }


    /**
     * Builds 40 by 30 labels for a suspended order's items. The layout follows getLabelData but
     * puts text at x 20, uses wider row steps and adds no page marker. An item is kept only when
     * its product row exists and is marked for label printing; the order item's own flag is not
     * consulted. Unlike the other public builders, this method is not synchronized.
     */
    public static byte[] getDeliveryLabelData(SuspenseOrderDetail.Order order) {
        ArrayList<byte[]> labelPrintList = new ArrayList<>();

        for (SuspenseOrderDetail.Order.ProductList pro : order.product_list) {
            Product product = null;
            // A failure to reach the product table is logged and treated like a missing product,
            // so that item is skipped instead of the whole order failing.
            try {
                product = DaoManager.get().getProductDao().queryByProId(pro.product_id);
            } catch (Exception e) {
                Log.e("TAG_", "DaoManager.get()-error - " + e.getMessage());
            }
            if (product == null || !product.isLabelPrint()) continue;

            float pro_num = 1;
            // A counted unit with a whole quantity prints one label per unit. For example, num "3"
            // with a piece unit gives three labels, "0.5" or a weighed unit gives one, and "0"
            // gives none.
            if (guard(pro.unit_name)
                    && (Float.parseFloat(pro.num) % 1 == 0)) {
                pro_num = Float.parseFloat(pro.num);
            }
            for (int j = 0; j < pro_num; j++) {
                LabelCommand label = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                label.addSize(40, 30);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                label.addGap(2); // 2mm
                // 设置打印方向
                label.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // 设置原点坐标
                label.addReference(0, 0);
                // 撕纸模式开启
                label.addTear(ENABLE.ON);
                // 清除打印缓冲区
                label.addCls();

                int posY = 15;
                String shopName = (String) SPUtils.get("my_shop_name", "");
                String orderNo = order.day_serial_num;
                // Mall orders with a non-empty code show that code after the "#" instead of the
                // day serial number.
                if (order.isMallOrder() && !TextUtils.isEmpty(order.code)) {
                    //线上订单显示code
                    orderNo = order.code;
                }
                orderNo = shopName + "#" + orderNo;
                int charCount = 2;
                int indexHalf = charCount / (shopName.length() + charCount);
                // The split rule matches getLabelData: only shop names over 14 characters break
                // the line, after 13 characters, with the second row at y 45.
                if (shopName.length() > 14) {

                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                            FONTMUL.MUL_1, orderNo.substring(0, 13));

                    posY = 45;
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                            FONTMUL.MUL_1, orderNo.substring(13, orderNo.length()));

                } else {
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                            FONTMUL.MUL_1, orderNo);
                }

                // Every name variant starts 40 below the header. Short names are double size and
                // reserve 30 more below; names of 14 characters or more split after 13 with the
                // second row 30 lower.
                if (pro.product_name.length() < 7) {
                    posY = posY + 40;
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
                            FONTMUL.MUL_2, pro.product_name);
                    posY = posY + 30;
                } else if (pro.product_name.length() < 14) {
                    posY = posY + 40;
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                            FONTMUL.MUL_1, pro.product_name);
                } else {
                    posY = posY + 40;
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                            FONTMUL.MUL_1, pro.product_name.substring(0, 13));
                    posY = posY + 30;
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                            FONTMUL.MUL_1, pro.product_name.substring(13, pro.product_name.length()));
                }

                // sub_prolist may be null on these items, so it is checked for null before its
                // size is read.
                ArrayList<SuspenseOrderDetail.Order.ProductList> sub_prolist = pro.sub_prolist;
                if (sub_prolist != null && sub_prolist.size() > 0) {
                    String childStr = pro.getChildStr();
                    for (SuspenseOrderDetail.Order.ProductList childPro : sub_prolist) {
                        DecimalUtil.parse(childPro.price);
                        DecimalUtil.parse(childPro.num);
                    }
                    if (childStr.length() < 14) {
                        posY += 25;
                        label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                                FONTMUL.MUL_1, "加料:" + childStr);
                    } else {
                        posY = posY + 25;
                        label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                                FONTMUL.MUL_1, "加料:" + childStr.substring(0, 13));
                        posY = posY + 25;
                        label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
                                FONTMUL.MUL_1, childStr.substring(13, childStr.length()));
                    }
                }
                // Only the flavor is printed here; this layout has no specification row.
                if (!TextUtils.isEmpty(pro.flavor)) {
                    String flavor = "口味：" + pro.flavor;
                    posY = posY + 25;
                    label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                            flavor);
                }

                // The price is printed as the item's raw price string, without parsing or
                // multiplying by quantity, so every copy shows the same value.
                posY += 30;
                label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                        "￥" + pro.price);

                posY += 30;
                label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                        order.create_time);

                // The phone row uses the same SP_TEL_WAIMAI value as getLabelData, 30 below the
                // time row.
                posY += 30;
                label.addText(20, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                        "电话：" + SPUtils.get("SP_TEL_WAIMAI", ""));

                //打印
                label.addPrint(1, 1);
                String content = Base64.encodeToString(LabelUtils.ByteTo_byte(label.getCommand()), Base64.DEFAULT);
                byte[] printContent = Base64.decode(content, Base64.DEFAULT);
                labelPrintList.add(printContent);
            }
        }

        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }

        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * 根据条码打印标签，一个商品一个标签
     */
    public static synchronized byte[] getLabelDataWithBarcode(ArrayList<OrderPro> pros) {
        // Builds one barcode label per whole unit of each item, choosing a layout from the
        // CF_PRINT_PRODUCT_STYLE setting. Unlike the order builders, there is no label-print flag
        // or unit check, so every item in the list prints.
        ArrayList<byte[]> labelPrintList = new ArrayList<>();

        for (OrderPro pro : pros) {
            // The cast truncates the quantity: 2.7 prints two labels, and anything below 1 prints
            // none.
            int printNum = (int)pro.num;
            for (int j = 0; j < printNum; j++) {
                LabelCommand label = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                label.addSize(40, 30);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                label.addGap(2); // 2mm
                // 设置打印方向
                label.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // 设置原点坐标
                label.addReference(0, 0);
                // 撕纸模式开启
                label.addTear(ENABLE.ON);
                // 清除打印缓冲区
                label.addCls();
                // The style is read again for every label. Values 0 to 3 pick a layout. Any other
                // value adds no content and no print command, so that label's bytes hold only the
                // setup commands above.
                int labelTemplate = SPUtils.getInt("CF_PRINT_PRODUCT_STYLE", 0);
                switch (labelTemplate) {
                    case 0:  //默认     name - price - barcode
                        defaultPrint(pro, label);
                        break;
                    case 1:  // name - description - barcode + price
                        cakePrint(pro, label);
                        break;
                    case 2:  // name - price - barcode               简约风格
                        similarCakePrint(pro, label);
                        break;
                    case 3: //自定义标签模版
                        templatePrint(pro, label);
                        break;
                }
                //打印
                String content = Base64.encodeToString(LabelUtils.ByteTo_byte(label.getCommand()), Base64.DEFAULT);
                byte[] printContent = Base64.decode(content, Base64.DEFAULT);
                labelPrintList.add(printContent);
            }
        }

        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }

        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * Lays out the name, an optional specification, the price and a CODE128 barcode. Every row is
     * centered through calculateX except the barcode, which sits at x 5. The name goes through
     * dealLine from y 0 in centered mode, so a long name takes two rows and pushes everything
     * below it down.
     */
    private static void defaultPrint(OrderPro pro, LabelCommand label) {
        int posY = dealLine(0, pro.getName(), label, true);

        String styleName = pro.style_name;
        if (!TextUtils.isEmpty(styleName)) {
            int spePosX = calculateX("规格：" + styleName);
            posY += 25;
            label.addText(spePosX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                    FONTMUL.MUL_1, FONTMUL.MUL_1, "规格：" + styleName);
        }

        // The price uses multipliers 1 and 2. The two 25 steps after it leave room for that taller
        // row before the 70-high barcode.
        int posX = calculateX("￥" + pro.getSingleOriginalPrice());
        posY += 25;
        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, "￥" + pro.getSingleOriginalPrice());
        posY += 25;
        posY += 25;
        label.add1DBarcode(5, posY, BARCODETYPE.CODE128, 70, READABEL.EANBEL, ROTATION.ROTATION_0, pro.bar_code);

        //打印
        label.addPrint(1, 1);
    }

    /**
     * Simple style: a centered name at y 10, an optional description, then the date and a
     * right-aligned price sharing roughly one band, with the barcode below. Example without a
     * description: name at 10, date at 50, price at 35, and 35 + 45 + 25 puts the barcode at 105.
     */
    private static void similarCakePrint(OrderPro pro, LabelCommand label) {
        int posX = calculateX(pro.getName());
        int posY = 10;
        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getName());

        if (!TextUtils.isEmpty(pro.description)) {
            // dealLine starts from 10, not from the name row, so the description's first row lands
            // at 35 or lower. posY then holds the description's last row.
            posY = dealLine(10, pro.description, label, false);
        }

        SimpleDateFormat sp=new SimpleDateFormat("yyyy-MM-dd");
        String nowData = sp.format(new Date());
        posY += 40;
        label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, nowData);

        // Moving up 15 from the date row places the taller right-aligned price beside the date
        // instead of below it.
        posX = calculateXAlignRight("￥" + pro.getSingleOriginalPrice());
        posY -= 15;
        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, "￥" + pro.getSingleOriginalPrice());
        // With a description, the barcode sits 55 below the price row; without one it sits 70
        // below.
        if (!TextUtils.isEmpty(pro.description)) {
            posY += 30;
        }else {
            posY += 45;
        }

        posY += 25;
        label.add1DBarcode(0, posY, BARCODETYPE.CODE128, 65, READABEL.EANBEL,
                ROTATION.ROTATION_0, pro.bar_code);

        //打印
        label.addPrint(1, 1);
    }

    /**
     * Cake style: a centered name, an optional description, a dashed rule, the production date,
     * then a barcode with the right-aligned price 15 below the barcode's top.
     */
    private static void cakePrint(OrderPro pro, LabelCommand label) {
        int posX = calculateX(pro.getName());
        int posY = 10;
        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getName());

        if (!TextUtils.isEmpty(pro.description)) {
            posY = dealLine(10, pro.description, label, false);
        }

        posY += 25;
        label.addText(5, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "-------------------------");

        SimpleDateFormat sp=new SimpleDateFormat("yyyy-MM-dd");
        String nowData = sp.format(new Date());
        posY += 25;
        label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "生产日期：" + nowData);

        // When there is no description, an extra 15 is added here, moving the barcode further down
        // from the date row.
        if (TextUtils.isEmpty(pro.description)) {
            posY += 15;
        }

        // The barcode content is cut to its first 13 characters. A missing code gives an empty
        // barcode string.
        String barCode = "";
        if (!TextUtils.isEmpty(pro.bar_code)) {
            barCode = pro.bar_code.length() > 13 ? pro.bar_code.substring(0, 13) : pro.bar_code;
        }

        posY += 25;
        label.add1DBarcode(0, posY, BARCODETYPE.CODE128, 65, READABEL.EANBEL,
                ROTATION.ROTATION_0, barCode);

        // The price is added after the barcode and only 15 below its top, so it shares the
        // barcode's band on the right side.
        posX = calculateXAlignRight("￥" + pro.getSingleOriginalPrice());
        posY += 15;
        label.addText( posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, "￥" + pro.getSingleOriginalPrice());

        //打印
        label.addPrint(1, 1);
    }

    /**
     * Custom style: an optional centered shop name, then caption and value rows for name, price
     * and date. Captions sit at x 0, values are right-aligned through calculateXAlignRight, and
     * rows are 33 apart. Example with a shop name and no description: shop at 10, name at 43,
     * price at 76 and date at 109.
     */
    private static void templatePrint(OrderPro pro, LabelCommand label) {
        int posY = 0;
        String shopName = (String) SPUtils.get("my_shop_name", "");
        // With no shop name posY stays 0, so the name row starts at 33.
        if (!TextUtils.isEmpty(shopName)) {
            int posX = calculateX(shopName);
            posY = 10;
            label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                    FONTMUL.MUL_1, FONTMUL.MUL_1, shopName);
        }

        posY += 33;
        label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "品名：");
        label.addText(calculateXAlignRight(pro.getName()), posY, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getName());

        // The description starts 8 below the name row. dealLine then adds its own 25 per row,
        // left-aligned.
        if (!TextUtils.isEmpty(pro.description)) {
            posY += 8;
            posY = dealLine(posY, pro.description, label, false);
        }

        posY += 33;
        label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "价格：");
        // This price value is the plain number with no currency sign, unlike the other layouts.
        label.addText(calculateXAlignRight(pro.getSingleOriginalPrice() + ""), posY,
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                pro.getSingleOriginalPrice() + "");

        SimpleDateFormat sp=new SimpleDateFormat("yyyy-MM-dd");
        String nowData = sp.format(new Date());
        posY += 33;
        label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "生产日期：");
        label.addText(calculateXAlignRight(nowData), posY, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, nowData);

        //打印
        label.addPrint(1, 1);
    }

    //根据文字长度计算居中的横坐标
    private static int calculateX(String name) {
        // Measures the text with a fresh TextPaint at size 12, scales the width by the fixed
        // factor and centers the result within 315. Example: a measured width of 60 scales to
        // about 121.15, and (315 - 121.15) / 2 truncates to 96. Text whose scaled width exceeds
        // 315 is clamped to x 0.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(12);
        double textWidth = textPaint.measureText(name);
        int posX = (int) ((315 - textWidth * 2.019230769230769D) / 2);
        if (posX < 0) {
            posX = 0;
        }
        return posX;
    }

    /**
     * Right-aligns by the same measurement: 315 minus the scaled width, then 15 more in from the
     * edge. A width of 60 gives 315 - 121.15, truncated to 193, and returns 178. There is no
     * clamp, so very wide text gives a negative x.
     */
    private static int calculateXAlignRight(String name) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(12);
        double textWidth = textPaint.measureText(name);
        int posX = (int) (315 - textWidth * 2.019230769230769D);
        return posX - 15;
    }

    /**
     * Prints the name in at most two rows and returns the y of the last row. Up to 13 characters,
     * or a name no wider than 156, give one row 25 below posY. For longer names the prefix grows
     * from 14 characters until its measured width passes 156. The first row gets that prefix minus
     * its last character, and the rest, of any length, goes on the second row.
     */
    private static int dealLine(int posY, String name, LabelCommand label, boolean isCenter) {
        TextPaint namePaint = new TextPaint();
        namePaint.setTextSize(12);
        // A split needs both conditions, so a name over 13 characters that measures at most 156
        // still prints on one row.
        if (name.length() > 13 && namePaint.measureText(name) > 156) {
            // The loop always ends through the break. The whole name is already known to be wider
            // than 156, so at the latest the full-length prefix passes the test. Example: if the
            // 16-character prefix is the first wider than 156, row one gets 15 characters and row
            // two gets the rest.
            for (int i = 14; i <= name.length(); i++) {
                String sub = name.substring(0, i);
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(12);
                double textWidth = textPaint.measureText(sub);
                if (textWidth > 156) {
                    // In centered mode the first row is only 10 below posY, and in both modes it
                    // is drawn at x 0. Only the second row and the single-row case use calculateX.
                    if (isCenter) {
                        posY = posY + 10;
                    } else {
                        posY = posY + 25;
                    }
                    label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, name.substring(0, i - 1));
                    if (isCenter) {
                        int posX = calculateX(name.substring(i - 1, name.length()));
                        posY += 25;
                        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_1, FONTMUL.MUL_1, name.substring(i - 1, name.length()));
                    } else {
                        posY += 25;
                        label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_1, FONTMUL.MUL_1, name.substring(i - 1, name.length()));
                    }
                    break;
                }
            }
        } else {
            if (isCenter) {
                int posX = calculateX(name);
                posY += 25;
                label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                        FONTMUL.MUL_1, FONTMUL.MUL_1, name);
            } else {
                posY += 25;
                label.addText(0, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                        FONTMUL.MUL_1, FONTMUL.MUL_1, name);
            }
        }
        return posY;
    }


    /**
     * 图片模板
     */
    public static synchronized byte[] genLabelDataByTemplate(Order order, LabelTicketTemplate template, boolean orgPrice) {

        // Loads the printer setting and sends two specific device ids to their own builders. Every
        // other printer gets a raw command stream built here. The reset, size, gap, direction and
        // reference commands are written once; each label-printed item then adds a clear, a
        // full-label bitmap of its text, its barcodes and one print command covering all its
        // copies.
        LabelPrintConfig printConfig = new LabelPrintConfig().load();

        String device_pid = printConfig.device_pid;
        // device_pid must not be null here, since equals is called on it.
        if (device_pid.equals("370")) {
            return ttp244(order, template);
        }
        if (device_pid.equals("33751")) {
            return ttp2(order, orgPrice, template);
        }
        boolean havePrint = false;

        final ArrayList<Byte> labelPrintList = new ArrayList<>();
        ArrayList<OrderPro> prolist = order.prolist;

        int paperWidth = template.getWidth();
        int paperHeight = template.getHeight();
        // Template sizes are multiplied by 8 to get the bitmap's pixel size; a 40 by 30 template
        // gives a 320 by 240 bitmap.
        int astWidth = (int) (paperWidth * 8F);
        int astHeight = (int) (paperHeight * 8F);
        //打印的时候标签尺寸乘8才是打印机的尺寸
        byte[] size = DataForSendToPrinterTSC.sizeBymm(paperWidth, paperHeight);//单位是mm，当做1mm=8dot进行设置   这里的尺寸一般和标签尺寸相同
        byte[] gap = DataForSendToPrinterTSC.gapBydot(2, 0);
        byte[] reset = DataForSendToPrinterTSC.initialPrinter();
        byte[] direction = DataForSendToPrinterTSC.direction(1);
        byte[] refe = DataForSendToPrinterTSC.reference(0, 0);

        // The setup commands go into labelPrintList once, ahead of all items, in this order.
        addCommand(reset, labelPrintList);
        addCommand(size, labelPrintList);
        addCommand(gap, labelPrintList);
        addCommand(direction, labelPrintList);
        addCommand(refe, labelPrintList);

        for (OrderPro pro : prolist) {

            //获取商品是否标签打印
            if (pro.getLabel_print() == null) {
                Product product = DaoManager.get().getProductDao().queryByProId(pro.proid);
                if (product != null) {
                    pro.setLabel_print(product.getLabel_print());
                }
            }
            if (!pro.isLabelPrint()) {
                continue;
            }
            //整数数量的计件商品（或不按订单价打印时）按数量打印，否则只打一张
            boolean isCount = false;
            float pro_num = 1;
            // Operator precedence makes this "(counted unit and whole quantity) or not orgPrice".
            // When orgPrice is false, any quantity becomes the copy count. For example, 2.5
            // reaches the print command truncated to 2 copies, and 0.5 prints nothing.
            if (guard(pro.unit_name) && (pro.num % 1 == 0) || !orgPrice) {
                pro_num = pro.num;
                isCount = true;
            }

            // Items whose count is below 1 draw nothing but are still counted as printed further
            // down.
            if (!(pro_num < 1)) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#000000"));
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.LEFT);
                Canvas cas = new Canvas();

                // A fresh white bitmap for each item keeps the previous item's text off this
                // label.
                Bitmap bitmap = Bitmap.createBitmap(astWidth, astHeight, Bitmap.Config.ARGB_8888);
                cas.setBitmap(bitmap);
                cas.drawColor(Color.WHITE);

                byte[] clr = DataForSendToPrinterTSC.cls();//清除打印缓冲区
                addCommand(clr, labelPrintList);

                // Each tag's default text is its name, replaced by its own text when that is set.
                // Keys in the switch then overwrite it; keys not listed keep the default.
                for (LabelTag tag : template.android_config_value) {
                    String text = tag.name;
                    if (!TextUtils.isEmpty(tag.text)) {
                        text = tag.text;
                    }
                    int posX = (int) (tag.x * 8F);
                    int posY = (int) (tag.y * 8F);

                    String key = tag.getKey();
                    // Tags without a key draw nothing, since the whole drawing step sits inside
                    // this check. The check also keeps a null key out of the String switch, which
                    // would throw a NullPointerException.
                    if (!TextUtils.isEmpty(key)) {
                        switch (key) {
                            case "{$name}":
                                text = pro.getName();
                                break;
                            case "{$text}":
                                text = tag.text;
                                break;
                            case "{$specification}":
                                text = pro.style_name;
                                break;
                            // With orgPrice, a counted item shows getRealPrice divided by its copy
                            // count; for example 30 over 3 copies shows 10. An item printed once
                            // shows getRealPrice unchanged. Without orgPrice, the single original
                            // price is used.
                            case "{$price}":
                                if (orgPrice) {
                                    if (isCount) {
                                        text = DecimalUtil.format(pro.getRealPrice() / pro_num);
                                    } else {
                                        text = DecimalUtil.format(pro.getRealPrice());
                                    }
                                } else {
                                    text = DecimalUtil.format(pro.getSingleOriginalPrice());
                                }
                                break;
                            // With orgPrice, a value appears only when hasVipPrice is true.
                            // Otherwise the first entry of the item's VIP price list is shown, and
                            // an empty or null list leaves the tag blank.
                            case "{$vipprice}":
                                //仅会员有vip价
                                text = "";
                                if (orgPrice) {
                                    if (pro.hasVipPrice()) {
                                        //显示的是打印商品的会员价
                                        text = DecimalUtil.format(pro.getSingleRealPrice());
                                    }
                                } else {
                                    ArrayList<VipPrice> vipPriceList = pro.getVipPriceList();
                                    if (vipPriceList != null && vipPriceList.size() > 0) {
                                        text = DecimalUtil.format(vipPriceList.get(0).getPrice());
                                    }
                                }
                                break;
                            case "{$original_price}":
                                text = "";
                                break;
                            case "{$supplier_no}":
                                text = pro.supplier_id;
                                break;
                            case "{$promotion_time}":
                                text = "";
                                break;
                            // Here continue moves on to the next tag rather than just leaving the
                            // switch, so barcode tags are left for the pass after the bitmap.
                            case "{$bar_code}":
                                continue;
                            case "{$bar_code_text}":
                                text = pro.bar_code;
                                break;
                            case "{$unit_name}":
                                text = pro.unit_name;
                                break;
                            case "{num}":
                            case "{$num}":
                                text = DecimalUtil.trim2Str(pro.num);
                                break;
                            case "{$serialnum}":
                                text = pro.no;
                                break;
                            case "{$print_time}":
                            case "{@print_time}":
                                SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                                String nowData = sp.format(new Date());
                                text = nowData;
                                break;
                            case "{$supplier_name}":
                                text = "";
                                ShopConfUtils shopConfUtils = ShopConfUtils.get();
                                Supplier supplierById = shopConfUtils.getSupplierById(pro.supplier_id);
                                if (supplierById != null) {
                                    text = supplierById.getName();
                                }
                                break;
                            case "{$origin}":
                                text = "";
                                break;
                            case "{$brand}":
                                text = "";
                                break;
                            case "{$level}":
                                text = "";
                                break;
                        }

                        // Blank results, including keys forced to "", are skipped so no empty row
                        // is drawn.
                        if (TextUtils.isEmpty(text)) {
                            continue;
                        } else {
                            // The font size is twice the tag's font value. The text height from
                            // the font metrics is added to the tag's y because drawText positions
                            // the baseline, so the top of the text lands near the tag position.
                            paint.setTextSize(tag.font * 2);
                            Paint.FontMetrics fm = paint.getFontMetrics();
                            float textHeight = fm.bottom - fm.top;
                            boolean isUnder = false;
                            boolean isDel = false;
                            String decoration = tag.decoration;
                            if (!TextUtils.isEmpty(decoration)) {
                                if (decoration.equals("underline")) {
                                    isUnder = true;
                                } else if (decoration.equals("line-through")) {
                                    isDel = true;
                                }
                            }
                            boolean isBold = false;
                            String weight = tag.weight;
                            if (!TextUtils.isEmpty(weight)) {
                                if (weight.equals("bold")) {
                                    isBold = true;
                                }
                            }
                            //文字粗体
                            paint.setFakeBoldText(isBold);
                            // setFlags replaces the whole flag set rather than adding to it, which
                            // is why the flags are set back to anti-aliasing after drawing.
                            if (isDel) {
                                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
                            }
                            if (isUnder) {
                                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                            }
                            cas.drawText(text, posX, posY + textHeight, paint);
                            if (isDel || isUnder) {
                                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            }
                            cas.save();
                        }
                    }
                }
                //条码在图片之后添加
                addCommand(DataForSendToPrinterTSC.bitmap(0, 0, 0, bitmap, BitmapToByteData.BmpType.Grey), labelPrintList);
                // The bitmap is placed at 0,0 and covers the whole label. Each {$bar_code} tag is
                // then sent as a printer barcode command at its own scaled position, with the
                // item's barcode and a height of twice the tag height.
                for (LabelTag tag : template.android_config_value) {
                    int x = (int) (tag.x * 8F);
                    int y = (int) (tag.y * 8F);
                    String key = tag.getKey();
                    if ("{$bar_code}".equals(key)) {
                        byte[] barCode = DataForSendToPrinterTSC.barCode(x, y, LabelCommand.BARCODETYPE.CODE128.getValue(), tag.getHeight() * 2, 1, 0, 2, 2, pro.bar_code);
                        addCommand(barCode, labelPrintList);
                    }
                }
                // The cast truncates the copy count, so a count of 2.5 prints 2 copies of this
                // label.
                byte[] printLabel = DataForSendToPrinterTSC.print((int) pro_num, 1);//打印标签
                addCommand(printLabel, labelPrintList);
            }

            // havePrint becomes true for every label-printed item, including one below 1 that drew
            // nothing. Null is returned only when no item passes the flag check.
            havePrint = true;
        }
        if (!havePrint) {
            return null;
        }

        // The boxed byte list is converted back into one array, with the setup commands first.
        return LabelUtils.ByteTo_byte(labelPrintList);
    }

    /**
     * For one device id, text and barcodes are sent as printer text commands instead of a bitmap:
     * one label command per copy, at the template's size, with gap 0. Every item with a count of
     * at least 1 prints, because there is no label-print flag check here.
     */
    private static byte[] ttp244(Order order, LabelTicketTemplate template) {
        ArrayList<OrderPro> prolist = order.prolist;
        ArrayList<byte[]> labelPrintList = new ArrayList<>();

        int labelWidth = template.getWidth();
        int labelHeight = template.getHeight();
        for (OrderPro pro : prolist) {
            float pro_num = 1;
            // Unlike the other template paths, the copy count does not depend on orgPrice. A
            // counted whole quantity prints that many labels; everything else prints one.
            if (guard(pro.unit_name) && (pro.num % 1 == 0)) {
                pro_num = pro.num;
            }

            if (pro_num < 1) {
                //数量小于1不打印
                continue;
            }
            for (int j = 0; j < pro_num; j++) {
                LabelCommand label = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                label.addSize(labelWidth, labelHeight);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                label.addGap(0);
                // 设置打印方向
                label.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
                // 设置原点坐标
                label.addReference(0, 0);
                // 清除打印缓冲区
                label.addCls();

                String productId = pro.bar_code;

                for (LabelTag tag : template.android_config_value) {
                    // The default text is the tag name only; the tag's text field is not used.
                    // Keys absent from this switch, such as {$text}, {$num} or {$brand}, print
                    // that name.
                    String text = tag.name;
                    //业务只存在单位mm转换成dot
                    int posX = (int) (tag.x * 8F);
                    int posY = (int) (tag.y * 8F);
                    String key = tag.getKey();

                    // Keyless tags are skipped before the switch, which would throw on a null key.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    //价格使用两倍字体
                    boolean fontMulBold = false;
                    switch (key) {
                        case "{$name}":
                            text = pro.getName();
                            break;
                        case "{$specification}":
                            text = pro.style_name;
                            break;
                        // Price tags show the single original price, printed at double size
                        // because fontMulBold is set.
                        case "{$price}":
                            text = DecimalUtil.format(pro.getSingleOriginalPrice());
                            fontMulBold = true;
                            break;
                        case "{$vipprice}":
                            //仅会员有vip价
                            text = "";
                            // The VIP value is the raw number joined to "", so it is not formatted
                            // through DecimalUtil the way the price is.
                            if (pro.hasVipPrice()) {
                                text = pro.getSingleRealPrice() + "";
                            }
                            break;
                        case "{$original_price}":
                            text = "";
                            break;
                        case "{$supplier_no}":
                            text = pro.supplier_id;
                            break;
                        case "{$promotion_time}":
                            text = "";
                            break;
                        case "{$bar_code}":
                            break;
                        case "{$bar_code_text}":
                            text = productId;
                            break;
                        case "{$unit_name}":
                            text = pro.unit_name;
                            break;
                        case "{num}":
                            text = DecimalUtil.trim2Str(pro.num);
                            break;
                        case "{$serialnum}":
                            text = pro.no;
                            break;
                        case "{$print_time}":
                        case "{@print_time}":
                            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                            String nowData = sp.format(new Date());
                            text = nowData;
                            break;
                        case "{$supplier_name}":
                            text = "";
                            break;
                        case "{$origin}":
                            text = "";
                            break;
                        case "{$level}":
                            text = "";
                            break;
                    }

                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }

                    // The {$bar_code} tag keeps its default name as text, so it has to be skipped
                    // here explicitly before the text command.
                    if ("{$bar_code}".equals(key)) {
                        continue;
                    }
                    if (fontMulBold) {
                        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, text);
                    } else {
                        label.addText(posX, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, text);
                    }
                }
                for (LabelTag tag : template.android_config_value) {
                    //条码在所有文本之后添加
                    int posX = (int) (tag.x * 8F);
                    int posY = (int) (tag.y * 8F);
                    String key = tag.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    // startsWith matches both {$bar_code} and {$bar_code_text}. A barcode-text tag
                    // therefore gets a 70-high barcode at its position as well as its text.
                    if (key.startsWith("{$bar_code")) {
                        label.add1DBarcode(posX, posY, BARCODETYPE.CODE128, 70, READABEL.EANBEL, ROTATION.ROTATION_0, productId);
                    }
                }

                //打印
                label.addPrint(1, 1);
                String content = Base64.encodeToString(LabelUtils.ByteTo_byte(label.getCommand()), Base64.DEFAULT);
                byte[] printContent = Base64.decode(content, Base64.DEFAULT);
                labelPrintList.add(printContent);
            }
        }
        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }

        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * 图片模板
     */
    private static byte[] ttp2(Order order, boolean orgPrice, LabelTicketTemplate template) {
        // For the other device id, each label-printed item is drawn into an RGB_565 bitmap and
        // sent through one shared LabelCommand, with one print command covering all its copies.
        // Direction, reference and tear are added once, before the first item.
        ArrayList<byte[]> labelPrintList = new ArrayList<>();

        int labelWidth = template.getWidth();
        int labelHeight = template.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);

        int astWidth = labelWidth * 8;
        int astHeight = labelHeight * 8;
        // The constructor receives the template size and 2; no separate size or gap command is
        // added here.
        LabelCommand label = new LabelCommand(labelWidth, labelHeight, 2);
        // 设置打印方向
        label.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
        // 设置原点坐标
        label.addReference(0, 0);
        // 撕纸模式开启
        label.addTear(ENABLE.ON);

        for (OrderPro pro : order.prolist) {
            // 清除打印缓冲区
            label.addCls();

            //获取商品是否标签打印
            if (pro.getLabel_print() == null) {
                // As in the generic path, a missing flag is read from the product table, and an
                // item that is still not label-printed is skipped.
                Product product = DaoManager.get().getProductDao().queryByProId(pro.proid);
                if (product != null) {
                    pro.setLabel_print(product.getLabel_print());
                }
            }
            if (!pro.isLabelPrint()) {
                continue;
            }
            //整数数量的计件商品（或不按订单价打印时）按数量打印，否则只打一张
            boolean isCount = false;
            float pro_num = 1;
            // Same precedence as the generic path: when orgPrice is false, any quantity becomes
            // the copy count.
            if (guard(pro.unit_name) && (pro.num % 1 == 0) || !orgPrice) {
                pro_num = pro.num;
                isCount = true;
            }

            if (pro_num < 1) {
                //数量小于1不打印
                continue;
            }

            // A missing barcode becomes "", so both the text tag and the barcode command receive a
            // string.
            String productId = pro.bar_code == null ? "" : pro.bar_code;


            Bitmap bitmap = Bitmap.createBitmap(astWidth, astHeight, Bitmap.Config.RGB_565);
            Canvas cas = new Canvas();
            cas.setBitmap(bitmap);
            cas.drawColor(Color.WHITE);

            for (LabelTag tag : template.android_config_value) {
                String text = tag.name;
                if (!TextUtils.isEmpty(tag.text)) {
                    text = tag.text;
                }
                int posX = (int) (tag.x * 8F);
                int posY = (int) (tag.y * 8F);
                String key = tag.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // The switch mirrors the generic template path, except that {$bar_code_text}
                // prints the null-safe productId.
                switch (key) {
                    case "{$name}":
                        text = pro.getName();
                        break;
                    case "{$text}":
                        text = tag.text;
                        break;
                    case "{$specification}":
                        text = pro.style_name;
                        break;
                    case "{$price}":
                        if (orgPrice) {
                            if (isCount) {
                                text = DecimalUtil.format(pro.getRealPrice() / pro_num);
                            } else {
                                text = DecimalUtil.format(pro.getRealPrice());
                            }
                        } else {
                            text = DecimalUtil.format(pro.getSingleOriginalPrice());
                        }
                        break;
                    case "{$vipprice}":
                        //仅会员有vip价
                        text = "";
                        if (orgPrice) {
                            if (pro.hasVipPrice()) {
                                //显示的是打印商品的会员价
                                text = DecimalUtil.format(pro.getSingleRealPrice());
                            }
                        } else {
                            ArrayList<VipPrice> vipPriceList = pro.getVipPriceList();
                            if (vipPriceList != null && vipPriceList.size() > 0) {
                                text = DecimalUtil.format(vipPriceList.get(0).getPrice());
                            }
                        }
                        break;
                    case "{$original_price}":
                        text = "";
                        break;
                    case "{$supplier_no}":
                        text = pro.supplier_id;
                        break;
                    case "{$promotion_time}":
                        text = "";
                        break;
                    case "{$bar_code}":
                        continue;
                    case "{$bar_code_text}":
                        text = productId;
                        break;
                    case "{$unit_name}":
                        text = pro.unit_name;
                        break;
                    case "{num}":
                    case "{$num}":
                        text = DecimalUtil.trim2Str(pro.num);
                        break;
                    case "{$serialnum}":
                        text = pro.no;
                        break;
                    case "{$print_time}":
                    case "{@print_time}":
                        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                        String nowData = sp.format(new Date());
                        text = nowData;
                        break;
                    case "{$supplier_name}":
                        text = "";
                        ShopConfUtils shopConfUtils = ShopConfUtils.get();
                        Supplier supplierById = shopConfUtils.getSupplierById(pro.supplier_id);
                        if (supplierById != null) {
                            text = supplierById.getName();
                        }
                        break;
                    case "{$origin}":
                        text = "";
                        break;
                    case "{$brand}":
                        text = "";
                        break;
                    case "{$level}":
                        text = "";
                        break;
                }

                if (TextUtils.isEmpty(text)) {
                    continue;
                }

                paint.setTextSize(tag.font * 2);
                Paint.FontMetrics fm = paint.getFontMetrics();
                float textHeight = fm.bottom - fm.top;
                boolean isUnder = false;
                boolean isDel = false;
                String decoration = tag.decoration;
                if (!TextUtils.isEmpty(decoration)) {
                    if (decoration.equals("underline")) {
                        isUnder = true;
                    } else if (decoration.equals("line-through")) {
                        isDel = true;
                    }
                }
                boolean isBold = false;
                String weight = tag.getWeight();
                if (!TextUtils.isEmpty(weight)) {
                    if (weight.equals("bold")) {
                        isBold = true;
                    }
                }
                //文字粗体
                paint.setFakeBoldText(isBold);
                if (isDel) {
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
                }
                if (isUnder) {
                    paint.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                }
                cas.drawText(text, posX, posY + textHeight, paint);
                if (isDel || isUnder) {
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                }
                cas.save();
            }
            // The bitmap goes in at 0,0 in overwrite mode with the full label width. Barcodes are
            // added after it, in a second pass over the tags.
            label.addBitmap(0, 0, BITMAP_MODE.OVERWRITE, astWidth, bitmap);
            for (LabelTag tag : template.android_config_value) {
                //条码在图片之后添加
                int posX = (int) (tag.x * 8F);
                int posY = (int) (tag.y * 8F);
                String key = tag.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if ("{$bar_code}".equals(key)) {
                    label.add1DBarcode(posX, posY, BARCODETYPE.CODE128, tag.getHeight() * 2, READABEL.EANBEL, ROTATION.ROTATION_0, productId);
                }
            }
            //打印
            label.addPrint((int) pro_num, 1);

            // The print command truncates the copy count, so 2.5 prints twice. The command bytes
            // are taken out before addCls and clrCommand are called on the shared command for the
            // next item.
            Vector<Byte> v = label.getCommand();
            v.trimToSize();
            byte[] byteDatas = LabelUtils.ByteTo_byte(v);
            label.addCls();
            label.clrCommand();

            labelPrintList.add(byteDatas);
        }
        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }

        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * 多联60*40
     */
    public static synchronized byte[] getLabelData60_40(OrderDetail order) {

        // Builds one 40 by 60 label per copy of each label-printed item. Numbering runs across the
        // whole order: totalNum counts every label the second pass prints, including the single
        // label of a weighed item, and pageNo counts up by one per label. Item details run down
        // from the top, while the order number, page marker, shop line and time sit at fixed rows.
        ArrayList<byte[]> labelPrintList = new ArrayList<>();
        ArrayList<Product> list = order.getFiltProlist();



        int totalNum = 0;
        int pageNo = 0;
        for (Product pro : list) {

            if (pro.getLabel_print() == null) {
                Product product = DaoManager.get().getProductDao().queryByProId(pro.getProid());
                if (product != null) {
                    pro.setLabel_print(product.getLabel_print());
                }
            }

            if (!pro.isLabelPrint()) {
                continue;
            }

            float pro_num = 1;
            if (guard(pro.getUnit_name())) {
                if (Float.parseFloat(pro.getNum()) % 1 == 0) {
                    pro_num = Float.parseFloat(pro.getNum());
                }
            }

            // Every label-printed item adds its copy count here, so totalNum equals the number of
            // labels printed, unlike in getLabelData.
            totalNum = (int) (totalNum + pro_num);
        }

        //打印
        for (Product pro : list) {


            if (pro.getLabel_print() == null) {
                Product product = DaoManager.get().getProductDao().queryByProId(pro.getProid());
                if (product != null) {
                    pro.setLabel_print(product.getLabel_print());
                }
            }

            if (!pro.isLabelPrint()) {
                continue;
            }


            float pro_num = 1;
            if (guard(pro.getUnit_name())) {
                if (Float.parseFloat(pro.getNum()) % 1 == 0) {
                    pro_num = Float.parseFloat(pro.getNum());
                }
            }


            for (int j = 0; j < pro_num; j++) {
                // pageNo counts labels across all items. With totalNum 12, the third label shows
                // 03/12; %02d pads to two digits, and larger numbers print in full.
                pageNo++;
                LabelCommand label = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                label.addSize(40, 60);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                label.addGap(2); // 2mm
                // 设置打印方向
                label.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
                // 设置原点坐标
                label.addReference(0, 0);
                // 撕纸模式开启
                label.addTear(ENABLE.ON);
                // 清除打印缓冲区
                label.addCls();

                int posY = 0;
                String name = pro.getName();
                // Names under 7 characters use multipliers 1 and 2 and set posY to 45. A name of 7
                // to 13 characters leaves posY at 15, so the next row lands at 50. Longer names
                // put their remainder 35 lower.
                if (name.length() < 7) {
                    posY = 15;
                    label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, name);
                    posY = 45;
                } else {
                    posY = 15;
                    label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, name.substring(0, Math.min(13, name.length())));
                    if (name.length() > 13) {
                        posY += 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, name.substring(13, name.length()));
                    }
                }
                // Toppings print their text with the same 13-character split. The sub item prices
                // are parsed but do not enter any total on this label.
                if (pro.getSub_prolist().size() > 0) {
                    String childStr = pro.getChildStr();
                    for (Product childPro : pro.getSub_prolist()) {
                        DecimalUtil.parse(childPro.getPrice());
                        DecimalUtil.parse(childPro.getNum());
                    }
                    if (childStr.length() < 14) {
                        posY += 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "加料:" + childStr);
                    } else {
                        posY += 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "加料:" + childStr.substring(0, 13));
                        posY += 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, childStr.substring(13, childStr.length()));
                    }
                }


                // As in getLabelData, the specification is skipped when the name already contains
                // it; the rows here step 35 apart.
                if (!TextUtils.isEmpty(pro.getStyle_name()) || !TextUtils.isEmpty(pro.getSelected_flavor())) {
                    if (!TextUtils.isEmpty(pro.getStyle_name()) && !name.contains(pro.getStyle_name())) {
                        String spe = "规格：" + pro.getStyle_name();
                        posY = posY + 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                                spe);

                    }
                    if (!TextUtils.isEmpty(pro.getSelected_flavor())) {
                        String taste = "口味：" + pro.getSelected_flavor();
                        posY = posY + 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                                taste);
                    }
                }
                if (!TextUtils.isEmpty(pro.getRemark())) {
                    posY = posY + 35;
                    label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, pro.getRemark());
                }

                String description = pro.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    // The Java literal "\\\\n" is the regex \\n, which matches a backslash
                    // followed by the letter n, not a newline character. Each piece prints on its
                    // own row, framed by "|" at x 10 and x 300, between two rule rows.
                    String[] split = description.split("\\\\n");
                    posY = posY + 35;
                    label.addText(15, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "————————————");
                    for (String s : split) {
                        posY = posY + 35;
                        label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "|");
                        label.addText(35, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, s);
                        label.addText(300, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "|");
                    }
                    posY = posY + 25;
                    label.addText(15, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "————————————");
                }

                String shopName = (String) SPUtils.get("my_shop_name", "");
                String orderNo = order.getDay_serial_num();

                // The footer rows use fixed y positions 320, 340, 400 and 435, regardless of how
                // far the rows above reached.
                posY = 320;  //固定位置
                // The order number is printed at double size only when the day serial is
                // non-empty.
                if (!TextUtils.isEmpty(orderNo)) {
                    label.addText(30, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                            FONTMUL.MUL_2, FONTMUL.MUL_2, "#" + orderNo);
                }


                String pageNoStr = String.format("%02d", pageNo);
                String totalNumStr = String.format("%02d", totalNum);
                String combNo = String.format("%s/%s", pageNoStr, totalNumStr);
                posY = 340;//固定位置
                label.addText(140, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, combNo);

                //店名 +电话
                String text1 = shopName + " " + SPUtils.get("SP_TEL_WAIMAI", "");
                // The shop name and the SP_TEL_WAIMAI phone share one row, separated by a space.
                posY = 400;//固定位置
                label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, text1);

                //时间
                posY = 435;//固定位置
                label.addText(10, posY, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, order.getCreate_time());

                //打印

                label.addPrint(1, 1);
                String content = Base64.encodeToString(LabelUtils.ByteTo_byte(label.getCommand()), Base64.DEFAULT);
                byte[] printContent = Base64.decode(content, Base64.DEFAULT);
                labelPrintList.add(printContent);
            }
        }

        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }

        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * 图片模板
     */
    public static synchronized byte[] genLabelTestData(final LabelTicketTemplate template) {
        // Prints one test label from a template, drawing every tag's name as it is, with no key
        // substitution, so the layout can be checked without an order. Positions are scaled by 7.5
        // rather than 8, and the bitmap is placed 15 dots to the right. Example: a tag at x 10, y
        // 4 draws at 75, 30.
        final ArrayList<byte[]> labelPrintList = new ArrayList<>();
        int labelWidth = template.getWidth();//标签实际物理尺寸
        int labelHeight = template.getHeight();
        LabelCommand label = new LabelCommand(labelWidth, labelHeight, 2);
        // 设置标签尺寸，按照实际尺寸设置
        label.addSize(labelWidth, labelHeight);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        label.addGap(2); // 2mm
        // 设置打印方向
        label.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
        // 设置原点坐标
        label.addReference(0, 0);
        // 撕纸模式开启
        label.addTear(ENABLE.ON);
        // 清除打印缓冲区
        label.addCls();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);

        int astWidth = labelWidth * 8;
        int astHeight = labelHeight * 8;//标签尺寸的8倍

        Bitmap bitmap = Bitmap.createBitmap(astWidth, astHeight, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas();
        cas.setBitmap(bitmap);
        cas.drawColor(Color.WHITE);

        for (LabelTag tag : template.android_config_value) {
            String text = tag.name;
            // Every tag is drawn, including barcode tags, which show their name as text because no
            // barcode command is added here.
            paint.setTextSize(tag.font * 2);
            int posX = ((int) (tag.x * 7.5F));
            int posY = ((int) (tag.y * 7.5F));

            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.bottom - fm.top;
            cas.drawText(text, posX, posY + textHeight, paint);
            cas.save();

        }

        label.addBitmap(15, 0, BITMAP_MODE.OVERWRITE, astWidth, bitmap);
        label.addPrint(1, 1);

        // Only this single label goes into the list, so the merge below returns exactly its bytes.
        String content = Base64.encodeToString(LabelUtils.ByteTo_byte(label.getCommand()), Base64.DEFAULT);
        byte[] printContent = Base64.decode(content, Base64.DEFAULT);
        labelPrintList.add(printContent);

        byte[] printData = new byte[]{};
        for (int i = 0; i < labelPrintList.size(); i++) {
            printData = PrinterUtils.mergerByteArray(printData, labelPrintList.get(i));
        }
        if (printData.length == 0) {
            return null;
        } else {
            return printData;
        }
    }

    /**
     * Appends each byte of the command to the shared boxed list in order. genLabelDataByTemplate
     * builds its whole stream this way and converts it back at the end with
     * LabelUtils.ByteTo_byte.
     */
    public static void addCommand(byte[] commandByte, ArrayList<Byte> list) {
        for (int i = 0; i < commandByte.length; i++) {
            list.add(commandByte[i]);
        }
    }
}
