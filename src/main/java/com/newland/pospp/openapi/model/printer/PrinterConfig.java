/*
 * Text print settings passed to the print side as a Parcelable. The defaults are left alignment,
 * no underline, no bold, NORMAL font sizes for both English and Chinese, no line spacing set
 * (yspace null), and empty values printed. The boxed fields go through writeSerializable so that
 * null survives the trip. The Parcel constructor reads in writeToParcel's order, and most setters
 * return this for chaining.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印服务的配置对象，默认为FontSize.NORMAL, Align.LEFT
 *
 */
public class PrinterConfig implements Parcelable {

    public static final Creator<PrinterConfig> CREATOR = new Creator<PrinterConfig>() {
        @Override
        public PrinterConfig createFromParcel(Parcel in) {
            return new PrinterConfig(in);
        }

        @Override
        public PrinterConfig[] newArray(int size) {
            return new PrinterConfig[size];
        }
    };

    /**
     * 对齐方式
     */
    private Align align = Align.LEFT;

    /**
     * 是否下划线，默认false
     */
    private Boolean underline = false;

    /**
     * 是否加粗,默认false
     */
    private Boolean bold = false;

    /**
     * 英文字体
     */
    private FontSize enFontSize = FontSize.NORMAL;

    /**
     * 中文字体
     */
    private FontSize chFontSize = FontSize.NORMAL;


    /**
     * 每行间距
     */
    private Integer yspace;

    /**
     * 是否打印Text中的value为null或""的内容，默认为true
     */
    private boolean printEmptyValue = true;

    public PrinterConfig() {
    }

    /**
     * Only printEmptyValue is read inside a guard; if that read fails, it keeps its default of
     * true.
     */
    PrinterConfig(Parcel in) {
        align = in.readParcelable(Align.class.getClassLoader());
        // A null written by the sender reads back as null here and overrides the false default, so
        // isUnderline and isBold can return null.
        underline = (Boolean) in.readSerializable();
        bold = (Boolean) in.readSerializable();
        enFontSize = in.readParcelable(FontSize.class.getClassLoader());
        chFontSize = in.readParcelable(FontSize.class.getClassLoader());
        yspace = (Integer) in.readSerializable();
        try {
            printEmptyValue = in.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // align, enFontSize and chFontSize are written with writeParcelable, so Align and FontSize
        // must be Parcelable types.
        dest.writeParcelable(align, flags);
        dest.writeSerializable(underline);
        dest.writeSerializable(bold);
        dest.writeParcelable(enFontSize, flags);
        dest.writeParcelable(chFontSize, flags);
        dest.writeSerializable(yspace);
        // Written as a single byte of 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (printEmptyValue ? 1 : 0));
    }

    /**
     * 获取打印内容的对齐方式.
     *
     * @return align
     */
    public Align getAlign() {
        return align;
    }

    /**
     * 设置打印内容对齐方式.
     *
     * @param align align
     */
    public PrinterConfig setAlign(Align align) {
        this.align = align;
        return this;
    }


    /**
     * 获取英文字体大小.
     *
     * @return size
     */
    public FontSize getEnFontSize() {
        return enFontSize;
    }

    /**
     * 设置英文字体大小.
     *
     * @param enFontSize 字体大小
     */
    public PrinterConfig setEnFontSize(FontSize enFontSize) {
        this.enFontSize = enFontSize;
        return this;
    }

    /**
     * 获取中文字体大小.
     *
     * @return size
     */
    public FontSize getChFontSize() {
        return chFontSize;
    }

    /**
     * 设置中文字体大小.
     *
     * @param chFontSize 字体大小
     */
    public PrinterConfig setChFontSize(FontSize chFontSize) {
        this.chFontSize = chFontSize;
        return this;
    }

    /**
     * 是否使用加粗
     *
     * @return true表示加粗，false 非粗体
     */
    public Boolean isBold() {
        return bold;
    }

    /**
     * 设置是否加粗
     *
     * @param bold true表示加粗,false 表示常规
     */
    public PrinterConfig setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    /**
     * 获取文字下划线
     */
    public Boolean isUnderline() {
        return underline;
    }

    /**
     * 设置下划线 true表示下划线
     */
    public PrinterConfig setUnderline(Boolean underline) {
        this.underline = underline;
        return this;
    }

    /**
     * 获取打印内容的行间距.
     *
     * @return 行间距
     */
    public Integer getYspace() {
        // Returns null unless setYspace was called, since yspace has no default.
        return yspace;
    }

    /**
     * 设置行间距
     *
     * @param yspace 行间距
     */
    public PrinterConfig setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }


    public boolean isPrintEmptyValue() {
        return printEmptyValue;
    }

    /**
     * 设置是否打印Text中的value为null或""的内容，默认为true
     *
     * @param printEmptyValue 是否打印空内容
     */
    public void setPrintEmptyValue(boolean printEmptyValue) {
        // Returns void, unlike the other setters, so it cannot be chained.
        this.printEmptyValue = printEmptyValue;
    }

    @Override
    public String toString() {
        // Lists all seven settings, including null boxed values, for logging.
        return "PrinterConfig{" +
                "align=" + align +
                ", underline=" + underline +
                ", bold=" + bold +
                ", enFontSize=" + enFontSize +
                ", chFontSize=" + chFontSize +
                ", yspace=" + yspace +
                ", printEmptyValue=" + printEmptyValue +
                '}';
    }
}
