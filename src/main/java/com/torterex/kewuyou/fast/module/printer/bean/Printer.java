/*
 * Holds one printer's settings, stored through ORMLite in the printer table, along with factory
 * methods for default settings. setSize and setCount keep each display string and its derived
 * number in step. The class also has a lazily created static instance and a static PortManager
 * that every Printer object shares. connect closes that shared port and reports failure to the
 * caller's listener.
 */
package com.torterex.kewuyou.fast.module.printer.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.peltevio.android.bean.PrinterDevices;
import com.peltevio.android.io.PortManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.io.Serializable;

/**
 * 打印机设置（表 printer）。getInstance() 另持有彩色打印机的连接端口。
 */
@DatabaseTable
public class Printer implements Serializable {
    /**
     * Generated by the database on insert, so a new Printer has 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;
    /**
     * 网络打印机 / 蓝牙打印机 / USB打印机 / 内置打印机
     */
    @DatabaseField
    public String type;
    /**
     * 前台 / 后厨
     */
    @DatabaseField
    public String notetype;
    /**
     * 58mm / 80mm
     */
    @DatabaseField
    public String spe;
    /**
     * 字号：小号 0，中号 8，大号 1
     */
    @DatabaseField
    public int size;
    @DatabaseField
    public String sizeStr;
    /**
     * 份数
     */
    @DatabaseField
    public int count;
    @DatabaseField
    public String countStr;
    @DatabaseField
    public String ip;
    @DatabaseField
    public String port;
    //蓝牙地址
    @DatabaseField
    public String address;
    //USB设备名称
    @DatabaseField
    public String deviceName;
    //自动打印
    @DatabaseField
    public boolean auto;
    @DatabaseField
    public boolean isPrintRetreat;
    @DatabaseField
    public boolean isPrintBothDish;
    @DatabaseField
    public boolean isFoodSingleLinePrint;
    @DatabaseField
    public boolean isPrintOrder;
    @DatabaseField
    public boolean settle;
    @DatabaseField
    public boolean isPrintThird;
    @DatabaseField
    public boolean isPlayBuzzer;
    //全部菜品，否则只打 ids 中的分类
    @DatabaseField
    public boolean all;
    @DatabaseField
    public String ids;
    //餐桌筛选
    @DatabaseField
    public String tablenames;
    //打印后额外走纸行数
    @DatabaseField
    public int feedLineCount;
    //当日单号
    @DatabaseField
    public int orderNum;
    /**
     * Not a DatabaseField, so it is never stored and is false again on every load.
     */
    public boolean isChecked;

    /**
     * Created on first getInstance call. It is separate from the Printer rows in the database.
     */
    private static Printer instance;
    /**
     * Static, so it is shared by every Printer object rather than owned by the one that called
     * connect.
     */
    private static PortManager portManager;

    public Printer() {
    }

    /**
     * Lazy creation with no locking; the first caller creates the object.
     */
    public static Printer getInstance() {
        if (instance == null) {
            instance = new Printer();
        }
        return instance;
    }

    /**
     * 新打印机的默认设置：前台小票，80mm，小号字，1份，自动打印，打印全部菜品
     */
    public static Printer getDefaultPrint(String type) {
        // ip, address, deviceName, ids and tablenames are set to empty strings rather than left
        // null, so later string checks on them do not meet null.
        Printer printer = new Printer();
        printer.type = type;
        printer.name = type;
        printer.notetype = "前台";
        printer.spe = "80mm";
        // Goes through the setters so that size and count are derived from the display strings and
        // cannot disagree with them.
        printer.setSize("小号");
        printer.setCount("1份");
        printer.ip = "";
        printer.port = "9100";
        printer.address = "";
        printer.deviceName = "";
        printer.auto = true;
        printer.isPrintOrder = true;
        printer.isFoodSingleLinePrint = true;
        printer.all = true;
        printer.ids = "";
        printer.tablenames = "";
        printer.orderNum = 1;
        return printer;
    }

    /**
     * 机器自带的打印机，58mm
     */
    public static Printer getInnerPrinter() {
        // Starts from the defaults, with type and name both "内置打印机", and changes only the paper
        // width.
        Printer printer = getDefaultPrint("内置打印机");
        printer.spe = "58mm";
        return printer;
    }

    /**
     * Compares the exact string, so any other value, including null, counts as not 80mm.
     */
    public boolean is80() {
        return "80mm".equals(spe);
    }

    public void setSize(String sizeStr) {
        this.sizeStr = sizeStr;
        // The three size labels map to 1, 8 and 0; for example, "中号" gives 8, and anything
        // unrecognized, including null, gives 0.
        this.size = "大号".equals(sizeStr) ? 1 : "中号".equals(sizeStr) ? 8 : 0;
    }

    /**
     * countStr 如 "2份"
     */
    public void setCount(String countStr) {
        this.countStr = countStr;
        // Strips the unit character and parses the rest; for example, "2份" becomes "2" and then 2.
        // A null countStr fails at replace.
        this.count = DecimalUtil.parseInt(countStr.replace("份", ""));
    }

    public void setLineFeedCount(int feedLineCount) {
        this.feedLineCount = feedLineCount;
    }

    public String getLineFeedCountStr() {
        // For example, 3 gives "3行".
        return feedLineCount + "行";
    }

    /**
     * Returns the shared static port, which stays null after connect.
     */
    public PortManager getPortManager() {
        return portManager;
    }

    /**
     * 连接彩色打印机（只经 USB）。本工程没有 USB 端口的实现，所以关掉旧端口后不建立端口，
     * 按连接失败回调。
     */
    public void connect(PrinterDevices printerDevices) {
        // Because portManager is static, closing it here drops the port for every Printer object.
        if (portManager != null) {
            portManager.closePort();
            portManager = null;
        }
        // The failure callback runs only if both the devices object and its listener exist;
        // otherwise connect ends without telling anyone.
        if (printerDevices != null && printerDevices.getCallbackListener() != null) {
            printerDevices.getCallbackListener().onFailure();
        }
    }
}
