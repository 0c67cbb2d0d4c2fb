/*
 * Builds label-printer command bytes for prepacked goods: shop name, product name, quantity or net
 * weight, unit price, packing date, barcode, total price and an optional shelf life. One
 * LabelCommand is built per copy, turned into bytes and appended. The combined bytes are returned,
 * or null when no label was produced.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.text.TextUtils;
import android.util.Base64;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.EncryptUtil;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.PrePackPrintData;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand;
import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelUtils;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;

//打印预包装标签纸(哪一个产品，保质期和包装时间)
public class PrePackLabelPrintData {
    /**
     * The loop compares an int with the float printNum, so 2.5 prints three labels (i = 0, 1, 2),
     * and 0 or a negative value returns null.
     */
    public synchronized static byte[] getDefault(PrePackPrintData pkgData) {
        ArrayList<byte[]> datas = new ArrayList<>();


        float printCount = pkgData.printNum;
        ProductItem pro = pkgData.pro;
        float price = pkgData.realPrice;
        float oriPrice = pkgData.originPrice;
        float count = pkgData.num;
        String name = pro.getName();
        String proclass = pro.getType();
        String barcode = pro.getBarcode();
        String unit = pro.getUnitName();
        String packDate = pkgData.packageDate;
        String qgp = pkgData.qgp;

        boolean isWeightUnit = ProductUtils.isUnitOfWeight(unit);
        boolean isLoosePro = false;
        // A product counts as loose only when its type is "散称" and its barcode has exactly 7
        // characters. That matters below, where 7 + 5 digits + 1 check digit make a 13-digit
        // EAN13.
        if (!TextUtils.isEmpty(proclass) && proclass.equals("散称") && barcode.length() == 7) {
            isLoosePro = true;
        }

        String shopName = ShopConfUtils.get().getShopName();

        for (int i = 0; i < printCount; i++) {
            LabelCommand tsc = new LabelCommand();
            //设置标签尺寸，按照实际尺寸设置
            tsc.addSize(40, 30);
            //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
            tsc.addGap(2);
            //设置打印方向
            tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
            tsc.addReference(0, 0);
            tsc.addTear(LabelUtils.ENABLE.ON);
            //清除打印缓冲区
            tsc.addCls();
            // Horizontal position comes from centerX; the shop name sits at y 205, below the last
            // row of the body.
            int x = centerX(shopName);
            tsc.addText(x, 205, shopName);

            //打印正文
            //绘制简体中文
            x = centerX(name);//居中
            int proclassY;
            // Without a shelf life the name is drawn in the larger (MUL_1, MUL_2) size and the
            // rows start at 55 instead of 35. With a shelf life, rows run 35, 65, 95, 125 and the
            // shelf-life line lands at 170; without one they run 55, 85, 115, 145.
            if (TextUtils.isEmpty(qgp)) {
                tsc.addText(x, 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, name);
                proclassY = 55;
            } else {
                tsc.addText(x, 5, name);
                proclassY = 35;
            }

            String head = "数量";
            String countStr = DecimalUtil.subZeroAndDot(DecimalUtil.trim2Str(count));
            // For weight units the heading becomes net weight in kg and the value is count
            // converted by getKgWeight, then formatted with format3.
            if (isWeightUnit) {
                head = "净重(kg)";
                float f_weight = ProductUtils.getKgWeight(count, unit);
                countStr = DecimalUtil.format3(f_weight);

            }

            tsc.addText(5, proclassY, head);
            tsc.addText(105, proclassY, "单价/" + unit);
            // The packing-date heading is blank when there is no date, while the date value below
            // is still drawn (possibly empty).
            String desPkg = TextUtils.isEmpty(packDate) ? "" : "包装日期";
            tsc.addText(205, proclassY, desPkg);
            proclassY += 30;

            tsc.addText(5, proclassY, countStr);
            // The unit-price column shows originPrice, while the total uses realPrice.
            tsc.addText(105, proclassY, DecimalUtil.format(oriPrice));

            tsc.addText(185, proclassY, packDate);
            proclassY += 30;
            LabelCommand.BARCODETYPE sbarcode_type = LabelCommand.BARCODETYPE.EAN128;
            if (isLoosePro) {
                sbarcode_type = LabelCommand.BARCODETYPE.EAN13;

                // The five digits are the quantity cut to an int and zero-padded, so 3.7 gives
                // "00003". For weight units they come from parse2fen(price) instead. %05d only
                // pads, so a value above 99999 makes the code longer than 13 digits.
                String numberLastFive = String.format("%05d", (int) count);
                if (isWeightUnit) {
                    int countInt = DecimalUtil.parse2fen(price);
                    numberLastFive = String.format("%05d", countInt);
                }
                barcode = pro.getBarcode() + numberLastFive;
                // The check character from getEANCheckCode is appended to the 12 digits to
                // complete the EAN13.
                String lastChar = EncryptUtil.get().getEANCheckCode(barcode);

                barcode = barcode + lastChar;
            }
            tsc.add1DBarcode(10, proclassY, sbarcode_type, 50, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, 2, 1, barcode);

            String totalTitle = "总价";
            String totalPriceStr = "￥" + DecimalUtil.format(price);

            // Total heading is drawn in the (MUL_2, MUL_1) size at x 210, beside the barcode that
            // starts at x 10.
            tsc.addText(210, proclassY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, totalTitle);
            proclassY += 30;
            tsc.addText(210, proclassY, totalPriceStr);
            proclassY += 45;
            //打印保质期
            if (!TextUtils.isEmpty(qgp)) {
                tsc.addText(5, proclassY, "保质期：" + qgp + "天");
            }
            tsc.addPrint(1, 1);
            //发送标签数据
            byte[] datac = LabelUtils.ByteTo_byte(tsc.getCommand());
            // Encoding and then decoding with the same Base64 flags gives back bytes equal to
            // datac.
            String str = Base64.encodeToString(datac, Base64.DEFAULT);
            byte[] rsByte = Base64.decode(str, Base64.DEFAULT);
            datas.add(rsByte);
        }
        // Labels are concatenated in print order; empty output means the loop never ran.
        byte data[] = new byte[0];
        for (int p = 0; p < datas.size(); p++) {
            data = PrinterUtils.mergerByteArray(data, datas.get(p));
        }
        if (data.length == 0) {
            return null;
        } else {
            return data;

        }
    }

    /**
     * Width is measured in GBK bytes and capped at 26. That makes x roughly (26 - bytes) * 6 dots,
     * truncated. For example, "ABC" (3 bytes) gives about 138, four Chinese characters (8 bytes)
     * give about 108, and 26 or more bytes give 0.
     */
    private static int centerX(String name) {
        int bytesLength = getBytesLength(name);
        int max = 26;//最多26个字符
        if (bytesLength > 26) bytesLength = 26;
        float cent = 1.0F - bytesLength / ((float) max);
        return (int) (cent * max * 12 / 2.0F);
    }


    private static void addText(LabelCommand tsc, String name, int x, int y) {

        // Draws text at normal size with no rotation in the simplified Chinese font.
        tsc.addText(x, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name);
    }

    /**
     * Appends every byte of command to datas in order, boxing each one.
     */
    public static void addCommand(byte[] command, ArrayList<Byte> datas) {
        for (int i = 0; i < command.length; ++i) {
            datas.add(command[i]);
        }
    }

    /**
     * Each Chinese character counts 2 bytes in GBK, and a null string is measured as the text
     * "null", 4 bytes.
     */
    private static int getBytesLength(String msg) {
        int length = 0;

        if (msg == null) {
            return "null".getBytes(Charset.forName("GBK")).length;
        }
        length = msg.getBytes(Charset.forName("GBK")).length;
        return length;
    }
}
