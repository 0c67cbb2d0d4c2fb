/*
 * Turns business records such as dine-in and delivery orders, hand-over reports, recharges,
 * refunds, labels and audit logs into printer byte streams and hands them to per-printer queues.
 * Each public entry point reads the configured printers, or the label printer settings, on the
 * caller's thread and then submits one job to a shared single-thread executor. That job builds
 * bytes for each printer at the width named by its spe field and routes them by the printer's type
 * string to a network, Bluetooth/built-in or USB queue. Many paths go through execute with a
 * completion callback that saves a row to the print history database.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.be.printer.connectserver.OnPrintListener;
import com.be.printer.core.PrintDataFormat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PrePackPrintData;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.VipPrice;
import com.torterex.kewuyou.fast.model.bean.requestmodel.OpLogModel;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BuyLimitedCardResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryHshOrderStatusResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardRechargeOrderResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;
import com.torterex.kewuyou.fast.model.setting.PrintConfig;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.AUDPrintDataMaker;
import com.torterex.kewuyou.fast.module.printer.CustomPrintData;
import com.torterex.kewuyou.fast.module.printer.IndentOrderPrintData;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.bt.BtPrintQueue;
import com.torterex.kewuyou.fast.module.printer.colorPrint.Connection;
import com.torterex.kewuyou.fast.module.printer.colorPrint.PrintContent;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;
import com.torterex.kewuyou.fast.module.printer.label.LabelUSBPrintQueue;
import com.torterex.kewuyou.fast.module.printer.net.NetPrintQueue;
import com.torterex.kewuyou.fast.module.printer.usb.USBPrintQueue;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterUtils;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;
import com.torterex.kewuyou.fast.module.task.Act;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide print dispatcher. Callers reach it through getInstance, and every job it submits
 * runs on the one executor it owns, so jobs are formatted in the order they were submitted.
 */
public class PrintManager {
    /**
     * Ticket kinds passed as the type argument of print and copied into history.type. Only
     * TYPE_DINNER and TYPE_RETREAT_ORDER lead print to build a ticket; for any other value every
     * branch in print is skipped and nothing is queued. printSuspenseOrder records TYPE_SUSPENSE,
     * and printCustomData stores the same value 5 as a literal.
     */
    public static final int TYPE_DAY_STATEMENT = 2;
    public static final int TYPE_DINNER = 0;
    public static final int TYPE_HANDOVERS = 4;
    public static final int TYPE_RETREAT_ORDER = 3;
    public static final int TYPE_STATEMENT = 1;
    public static final int TYPE_SUSPENSE = 5;
    /**
     * Lazily created shared instance, returned by getInstance.
     */
    private static PrintManager instance;
    /**
     * One worker thread for all print jobs. Formatting work never runs on the caller's thread, and
     * a job starts only after every earlier job has returned, so a slow builder delays every print
     * submitted after it.
     */
    private ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    private PrintManager() {
    }

    /**
     * Creates the instance on first use and returns the same object afterwards. Every caller
     * therefore shares the executor above and one job order.
     */
    public static PrintManager getInstance() {
        if (instance == null) {
            instance = new PrintManager();
        }
        return instance;
    }

    /**
     * Prints a dine-in or retreat ticket on every printer stored under noteType. When active is
     * true every matching printer prints; otherwise only printers flagged auto print. status is
     * passed to the front-desk builders, and isReprint both prepends the reprint marker and is
     * stored in the history record that travels with the bytes into the queue.
     */
    public void print(final Context context, final int type, final OrderDetail order, final String noteType, final String status, final boolean active, final boolean isReprint) {
        try {
            // The printer list is read on the caller's thread, before the job is queued. Printers
            // added or edited after this call do not affect the job.
            final List<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType(noteType);
            // With no printer for this noteType, the user is told to add a printer first, but only
            // for a manual request (active). Automatic prints fail silently.
            if (printers != null && printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            // Manual requests print everywhere; automatic ones skip printers whose
                            // auto flag is off.
                            if (active || printer.auto) {
                                // A fresh history record per printer. It is handed to the queue
                                // with the bytes and, for kitchen tickets, also to the builder
                                // itself.
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.type = type;
                                history.noteType = noteType;
                                // Title shown in the print history: the stored shop name, or "-1"
                                // when none is stored, then the day serial number. For example,
                                // shop "A" with serial 12 gives "A   #12".
                                history.title = (String) SPUtils.get("my_shop_name", "-1") + "   #" + order.getDay_serial_num();
                                history.status = status;
                                // Network printer branch (网络打印机). Type strings are compared
                                // exactly, so a printer matches at most one of the type branches
                                // in this loop.
                                if (printer.type.equals("网络打印机")) {
                                    // Only dinner and retreat tickets are built. Other type values
                                    // leave bytes unset and queue nothing for this printer.
                                    if (type == TYPE_DINNER || type == TYPE_RETREAT_ORDER) {
                                        // Front-desk (前台) printers print the customer ticket, and
                                        // only when isPrintOrder is set on the printer.
                                        if (printer.notetype.equals("前台")) {
                                            if (printer.isPrintOrder) {
                                                // A spe of exactly "58mm" selects the 58 builders;
                                                // any other string selects the 80 builders. For
                                                // example, "76mm" prints at 80 width here.
                                                if (printer.isFoodSingleLinePrint) {
                                                    if (printer.spe.equals("58mm")) {
                                                        bytes = PrintData1.getDinnerForeground58(order, status, printer.size, printer);
                                                    } else {
                                                        bytes = PrintData1.getDinnerForeground80(order, status, printer.size, printer);
                                                    }
                                                } else if (printer.spe.equals("58mm")) {
                                                    bytes = PrintData1.getDinnerForeground58(order, status, printer.size, printer);
                                                } else {
                                                    bytes = PrintData1.getDinnerForeground80(order, status, printer.size, printer);
                                                }
                                                // A null result from the builder means there is
                                                // nothing to print, so the printer is skipped
                                                // without a history entry.
                                                if (bytes != null) {
                                                    // Reprinted tickets get a bold header line
                                                    if (isReprint) {
                                                        // The marker is written with a writer of the same
                                                        // width and merged in front of the ticket bytes, so
                                                        // it prints first. If building it throws, bytes
                                                        // keeps the plain ticket and that ticket is still
                                                        // queued.
                                                        try {
                                                            PrinterWriter printerWriter;
                                                            if (printer.spe.equals("58mm")) {
                                                                printerWriter = new PrinterWriter58mm();
                                                            } else {
                                                                printerWriter = new PrinterWriter80mm();
                                                            }
                                                            printerWriter.setFontSize(1);
                                                            printerWriter.setEmphasizedOn();
                                                            printerWriter.print("（重打单）");
                                                            printerWriter.printLineFeed();
                                                            bytes = PrinterUtils.mergerByteArray(printerWriter.getData(), bytes);
                                                        } catch (Exception unused) {
                                                        }
                                                    }
                                                    // Port comes from the printer's text field, with
                                                    // 9100 used when it does not parse.
                                                    int port = PrintManager.this.parsePort(printer);
                                                    history.printer = printer;
                                                    history.printId = printer.id;
                                                    history.data = bytes;
                                                    // The queue is keyed by IP and port and receives the
                                                    // bytes, the copy count and the filled-in history
                                                    // record.
                                                    NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count, history);
                                                }
                                            }
                                        } else if (printer.notetype.equals("后厨")) {
                                            // Kitchen (后厨) printer branch. Its history fields are
                                            // set before building because the builder receives the
                                            // history object.
                                            history.printer = printer;
                                            history.printId = printer.id;
                                            if (printer.isFoodSingleLinePrint) {
                                                if (printer.spe.equals("58mm")) {
                                                    // Kitchen builders take the printer's all flag and
                                                    // ids list, which choose the dishes to print. They
                                                    // also take isPrintBothDish, the font size, the
                                                    // history record and isPlayBuzzer.
                                                    bytes = PrintData1.getDinnerBackground58(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                                } else {
                                                    bytes = PrintData1.getDinnerBackground80(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                                }
                                            } else if (printer.spe.equals("58mm")) {
                                                bytes = PrintData1.getDinnerBackground58(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                            } else {
                                                bytes = PrintData1.getDinnerBackground80(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                            }
                                            // Only when a kitchen ticket was produced is the
                                            // printer's stored order number updated through the
                                            // DAO, ahead of queueing.
                                            if (bytes != null) {
                                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                                int port2 = PrintManager.this.parsePort(printer);
                                                history.data = bytes;
                                                NetPrintQueue.getQueue(context, printer.ip, port2).add(bytes, printer.count, history);
                                            }
                                        }
                                    }
                                } else if (printer.type.equals("蓝牙打印机") || printer.type.equals("内置打印机")) {
                                    // Bluetooth (蓝牙打印机) and built-in (内置打印机) printers share this
                                    // branch. Built-in printers use a width of 50 and Bluetooth
                                    // printers 80, and that width is passed only to the 80
                                    // builder.
                                    int width = printer.type.equals("内置打印机") ? 50 : 80;
                                    // On these printers only the front-desk customer ticket is
                                    // produced. Kitchen tickets are never built for them in this
                                    // method.
                                    if ((type == TYPE_DINNER || type == TYPE_RETREAT_ORDER) && printer.notetype.equals("前台") && printer.isPrintOrder) {
                                        if (printer.isFoodSingleLinePrint) {
                                            if (printer.spe.equals("58mm")) {
                                                bytes = PrintData1.getDinnerForeground58(order, status, printer.size, printer);
                                            } else {
                                                // This 80 builder overload takes the explicit width
                                                // and a null argument, unlike the network and USB
                                                // calls.
                                                bytes = PrintData1.getDinnerForeground80(order, status, width, printer.size, null, printer);
                                            }
                                        } else if (printer.spe.equals("58mm")) {
                                            bytes = PrintData1.getDinnerForeground58(order, status, printer.size, printer);
                                        } else {
                                            bytes = PrintData1.getDinnerForeground80(order, status, width, printer.size, null, printer);
                                        }
                                        if (bytes != null) {
                                            // Same reprint marker as the network branch. Here a
                                            // failure to build it is logged and the plain ticket
                                            // is still queued.
                                            if (isReprint) {
                                                try {
                                                    PrinterWriter printerWriter2;
                                                    if (printer.spe.equals("58mm")) {
                                                        printerWriter2 = new PrinterWriter58mm();
                                                    } else {
                                                        printerWriter2 = new PrinterWriter80mm();
                                                    }
                                                    printerWriter2.setFontSize(1);
                                                    printerWriter2.setEmphasizedOn();
                                                    printerWriter2.print("（重打单）");
                                                    printerWriter2.printLineFeed();
                                                    bytes = PrinterUtils.mergerByteArray(printerWriter2.getData(), bytes);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            history.printer = printer;
                                            history.printId = printer.id;
                                            // Bluetooth and built-in printers are queued by their
                                            // address string, with the copy count and history.
                                            BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count, history);
                                        }
                                    }
                                }
                                // A separate if rather than else-if. Because the type strings
                                // differ, a USB printer never reaches the branches above, so
                                // nothing is printed twice.
                                if (printer.type.equals("USB打印机")) {
                                    if (type == TYPE_DINNER || type == TYPE_RETREAT_ORDER) {
                                        // USB front-desk path. It mirrors the network front-desk
                                        // path, including the isPrintOrder check and the reprint
                                        // marker.
                                        if (printer.notetype.equals("前台")) {
                                            if (printer.isPrintOrder) {
                                                if (printer.isFoodSingleLinePrint) {
                                                    if (printer.spe.equals("58mm")) {
                                                        bytes = PrintData1.getDinnerForeground58(order, status, printer.size, printer);
                                                    } else {
                                                        bytes = PrintData1.getDinnerForeground80(order, status, printer.size, printer);
                                                    }
                                                } else if (printer.spe.equals("58mm")) {
                                                    bytes = PrintData1.getDinnerForeground58(order, status, printer.size, printer);
                                                } else {
                                                    bytes = PrintData1.getDinnerForeground80(order, status, printer.size, printer);
                                                }
                                                if (bytes != null) {
                                                    if (isReprint) {
                                                        try {
                                                            PrinterWriter printerWriter3;
                                                            if (printer.spe.equals("58mm")) {
                                                                printerWriter3 = new PrinterWriter58mm();
                                                            } else {
                                                                printerWriter3 = new PrinterWriter80mm();
                                                            }
                                                            printerWriter3.setFontSize(1);
                                                            printerWriter3.setEmphasizedOn();
                                                            printerWriter3.print("（重打单）");
                                                            printerWriter3.printLineFeed();
                                                            bytes = PrinterUtils.mergerByteArray(printerWriter3.getData(), bytes);
                                                        } catch (Exception e2) {
                                                            e2.printStackTrace();
                                                        }
                                                    }
                                                    history.printer = printer;
                                                    history.printId = printer.id;
                                                    history.data = bytes;
                                                    // USB queues are keyed by the printer's deviceName.
                                                    USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count, history);
                                                }
                                            }
                                        } else if (printer.notetype.equals("后厨")) {
                                            // USB kitchen path. It mirrors the network kitchen
                                            // path but queues by deviceName instead of IP and
                                            // port.
                                            history.printer = printer;
                                            history.printId = printer.id;
                                            if (printer.isFoodSingleLinePrint) {
                                                if (printer.spe.equals("58mm")) {
                                                    bytes = PrintData1.getDinnerBackground58(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                                } else {
                                                    bytes = PrintData1.getDinnerBackground80(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                                }
                                            } else if (printer.spe.equals("58mm")) {
                                                bytes = PrintData1.getDinnerBackground58(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                            } else {
                                                bytes = PrintData1.getDinnerBackground80(order, printer.all, printer.ids, printer.isPrintBothDish, printer.size, history, printer.isPlayBuzzer, printer);
                                            }
                                            if (bytes != null) {
                                                // As in the network branch, the order number is
                                                // updated only when kitchen bytes exist.
                                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                                history.printer = printer;
                                                history.printId = printer.id;
                                                history.data = bytes;
                                                USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count, history);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            } else if (active) {
                // Message text: please add a printer first. It is shown only for manual requests.
                MyToast.show(context, "请先添加打印机", true);
            }
        } catch (Exception e) {
            // A failure while reading printers or submitting the job is logged and swallowed. The
            // caller gets no signal and nothing prints.
            e.printStackTrace();
        }
    }

    /**
     * Parses the printer's port text. For example, "9100" gives 9100 and "9101" gives 9101, while
     * an empty, non-numeric or null value makes parseInt throw and the fallback 9100 is returned.
     */
    private int parsePort(Printer printer) {
        try {
            return Integer.parseInt(printer.port);
        } catch (Exception e) {
            e.printStackTrace();
            return 9100;
        }
    }

    /**
     * Prints the hand-over report's print_data on front-desk printers, filtered by active or auto.
     * act, when given, runs on the caller's thread as soon as the job is submitted: before
     * printing, and also when no printer exists or an exception was caught.
     */
    public void printHandOver(final Context context, final HandOverReportResult handOverReportResult, final boolean active, Act act) {
        try {
            // Front-desk printers come from getPrinters_NoteType, and the loop below checks
            // notetype again before printing.
            final List<Printer> printers = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
            if (printers != null && printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if ((active || printer.auto) && printer.notetype.equals("前台")) {
                                if (printer.spe.equals("58mm")) {
                                    // The report rows are formatted by CustomPrintData. The
                                    // printer's feedLineCount sets how many blank lines follow the
                                    // text.
                                    bytes = CustomPrintData.getData58(handOverReportResult.print_data, printer.feedLineCount);
                                } else {
                                    bytes = CustomPrintData.getData80(handOverReportResult.print_data, printer.feedLineCount);
                                }
                                if (bytes != null) {
                                    // Routing by type only; no history record is attached, so
                                    // these prints are not saved in the print history.
                                    if (printer.type.equals("网络打印机")) {
                                        int port = PrintManager.this.parsePort(printer);
                                        NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                    } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                        BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                    } else if (printer.type.equals("USB打印机")) {
                                        USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // act runs outside the try block, so it is invoked even if reading printers failed.
        if (act != null) {
            act.invoke();
        }
    }

    /**
     * Prints a counting-price slip from the given key/value map on front-desk printers, filtered
     * by active or auto. Each printer gets its own row list because getCountingPriceData receives
     * the printer.
     */
    public void printCountingPrice(final Context context, final HashMap<String, String> hashMap, final boolean active) {
        try {
            final List<Printer> printers = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
            Log.i("打印数据", "printCountingPrice: " + printers.size() + "\n网络打印机");
            if (printers != null && printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if ((active || printer.auto) && printer.notetype.equals("前台")) {
                                List genCountingPriceData = PrintDataMaker.getInstance().getCountingPriceData(hashMap, printer);
                                Log.i("打印数据", genCountingPriceData.toString());
                                // Here the test is for "80mm", so any other spe value, such as
                                // "76mm", is formatted at 58 width. This is the reverse of the
                                // "58mm" test used in print.
                                if (printer.spe.equals("80mm")) {
                                    bytes = PrintDataFormat.get().getData80(genCountingPriceData);
                                } else {
                                    bytes = PrintDataFormat.get().getData58(genCountingPriceData);
                                }
                                if (bytes != null) {
                                    if (printer.type.equals("网络打印机")) {
                                        int port = PrintManager.this.parsePort(printer);
                                        NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                    } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                        BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                    } else if (printer.type.equals("USB打印机")) {
                                        USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a hang-up order slip on front-desk printers. There is no active flag, so only
     * printers with auto set print, and type is passed through unchanged to genHangupOrderData.
     */
    public void hangupPrintManager(final Context context, final Order order, final String type) {
        try {
            final List<Printer> printers = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
            Log.i("打印数据", "printCountingPrice: " + printers.size() + "\n网络打印机");
            if (printers != null && printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (printer.auto && printer.notetype.equals("前台")) {
                                // Rows are built per printer, then turned into bytes by
                                // PrintDataFormat at 80 width only when spe is exactly "80mm".
                                List genHangupOrderData = PrintDataMaker.genHangupOrderData(order, printer, type);
                                Log.i("打印数据", genHangupOrderData.toString());
                                if (printer.spe.equals("80mm")) {
                                    bytes = PrintDataFormat.get().getData80(genHangupOrderData);
                                } else {
                                    bytes = PrintDataFormat.get().getData58(genHangupOrderData);
                                }
                                if (bytes != null) {
                                    if (printer.type.equals("网络打印机")) {
                                        int port = PrintManager.this.parsePort(printer);
                                        NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                    } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                        BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                    } else if (printer.type.equals("USB打印机")) {
                                        USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a printer serves a table by its comma-separated tablenames. An empty or null
     * list serves every table. Matching is exact and case-sensitive, so "A1,A2" matches "A2" but
     * not "a2" or " A2".
     */
    private boolean isPrintThisTable(Printer printer, String tableName) {
        if (TextUtils.isEmpty(printer.tablenames)) {
            return true;
        }
        for (String s : printer.tablenames.split(",")) {
            if (s.equals(tableName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delivery-order entry point that treats the order as not third-party and delegates to the
     * full overload.
     */
    public synchronized void printSuspenseOrder(Context context, SuspenseOrderDetail.Order order, boolean active, boolean isReprint, boolean isPrintForeDesk, boolean isPrintBackDesk) {
        printSuspenseOrder(context, order, active, isReprint, isPrintForeDesk, isPrintBackDesk, false);
    }

    /**
     * Prints a delivery (suspense) order on front-desk and/or kitchen printers. synchronized only
     * covers collecting printers and submitting the job; the printing itself happens later on the
     * executor thread.
     */
    public synchronized void printSuspenseOrder(final Context context, final SuspenseOrderDetail.Order order, final boolean active, final boolean isReprint, final boolean isPrintForeDesk, final boolean isPrintBackDesk, final boolean isThirdOrder) {
        try {
            final List<Printer> printers = new ArrayList<>();
            // The printer list is the union of the requested groups. With both flags false it
            // stays empty and no job is submitted.
            if (isPrintForeDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("前台"));
            }
            if (isPrintBackDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("后厨"));
            }
            if (printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (active || printer.auto) {
                                // Front-desk printers always pass this check. Kitchen printers
                                // skip third-party orders unless their isPrintThird flag is set.
                                if (printer.isPrintThird || !isThirdOrder || !printer.notetype.equals("后厨")) {
                                    PrintHistoryBean history = new PrintHistoryBean();
                                    history.printer = printer;
                                    history.isReprint = isReprint;
                                    history.noteType = printer.notetype;
                                    history.type = TYPE_SUSPENSE;
                                    history.printId = printer.id;
                                    // History title: shop name, day serial number and the
                                    // delivery-order suffix 外送单.
                                    history.title = SPUtils.get("my_shop_name", "-1") + "   #" + order.day_serial_num + "外送单";
                                    // Kitchen tickets are produced only when the caller asked for
                                    // kitchen printing.
                                    if (printer.notetype.equals("后厨") && isPrintBackDesk) {
                                        String ids = printer.ids;
                                        boolean isPrintAllProduct = printer.all;
                                        // A third-party product without a category makes the kitchen printer print everything
                                        if (!isPrintAllProduct && isThirdOrder && order.product_list != null) {
                                            for (SuspenseOrderDetail.Order.ProductList product : order.product_list) {
                                                String categoryId = product.product_category_id;
                                                if (!TextUtils.isEmpty(categoryId) && !categoryId.equals("0")) {
                                                    continue;
                                                }
                                                isPrintAllProduct = true;
                                                ids = "";
                                                break;
                                            }
                                        }
                                        if (printer.spe.equals("58mm")) {
                                            // The builder receives the possibly widened
                                            // isPrintAllProduct and ids rather than the printer's
                                            // stored values, along with the history record.
                                            bytes = SuspenseOrderPrintData.getBackgroundData58(order, printer.size, history, printer.isPrintBothDish, isPrintAllProduct, printer.size, ids);
                                        } else {
                                            bytes = SuspenseOrderPrintData.getBackgroundData80(order, printer.size, history, printer.isPrintBothDish, isPrintAllProduct, printer.size, ids);
                                        }
                                        if (bytes != null) {
                                            // Only network kitchen printers update the order
                                            // number and carry the history record into the queue.
                                            // Built-in and USB printers are queued with bytes and
                                            // count only.
                                            if (printer.type.equals("网络打印机")) {
                                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                                int port = PrintManager.this.parsePort(printer);
                                                history.printer = printer;
                                                history.printId = printer.id;
                                                history.data = bytes;
                                                NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count, history);
                                            } else if (printer.type.equals("内置打印机")) {
                                                BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                            } else if (printer.type.equals("USB打印机")) {
                                                USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                            }
                                        }
                                    } else if (printer.notetype.equals("前台")) {
                                        Log.i("打印走这边", "run: ");
                                        if (printer.spe.equals("58mm")) {
                                            // Front-desk delivery tickets use the printer's own
                                            // all and ids values with no third-party widening. A
                                            // null is passed in place of the history record.
                                            bytes = SuspenseOrderPrintData.getForegroundData58(order, printer.size, null, printer.isPrintBothDish, printer.all, printer.size, printer.ids);
                                        } else {
                                            bytes = SuspenseOrderPrintData.getForegroundData80(order, printer.size, null, printer.isPrintBothDish, printer.all, printer.size, printer.ids);
                                        }
                                        if (bytes != null) {
                                            // The history built above goes only to the network
                                            // queue. Built-in and USB printers are queued without
                                            // it.
                                            if (printer.type.equals("网络打印机")) {
                                                int port2 = PrintManager.this.parsePort(printer);
                                                NetPrintQueue.getQueue(context, printer.ip, port2).add(bytes, printer.count, history);
                                            } else if (printer.type.equals("内置打印机")) {
                                                BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                            } else if (printer.type.equals("USB打印机")) {
                                                USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures while reading printers are logged and swallowed, leaving the caller
            // unaware.
            e.printStackTrace();
        }
    }

    /**
     * Prints a label for an order detail on the USB label printer. The label config is loaded once
     * at call time, and nothing happens unless labels are enabled and a device_pid is set.
     */
    public void printLabel(final Context context, final OrderDetail orderDetail) {
        final LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        if (config.enable && !TextUtils.isEmpty(config.device_pid)) {
            this.mSingleThreadExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        byte[] bytes;
                        // Template id "-1" selects the fixed 60x40 layout; any other id uses the
                        // generic label layout for the order detail.
                        if (config.selected_template_id.equals("-1")) {
                            bytes = LabelPrintData.getLabelData60_40(orderDetail);
                        } else {
                            bytes = LabelPrintData.getLabelData(orderDetail);
                        }
                        if (bytes != null) {
                            // Labels always go to the label USB queue keyed by device_pid, with a
                            // copy count of 1.
                            LabelUSBPrintQueue.getQueue(context, config.device_pid).add(bytes, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Prints a pre-pack label with the default layout under the same enable and device_pid gate.
     */
    public void printLabel(final Context context, final PrePackPrintData printData) {
        final LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        if (config.enable && !TextUtils.isEmpty(config.device_pid)) {
            this.mSingleThreadExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        byte[] bytes = PrePackLabelPrintData.getDefault(printData);
                        if (bytes != null) {
                            LabelUSBPrintQueue.getQueue(context, config.device_pid).add(bytes, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Prints labels for a sales order using the selected label template. Ids "0" and "-1" go
     * through the OrderDetail overload, which prints the 60x40 layout for "-1" and the generic
     * layout for "0".
     */
    public void printLabelByOrder(final Context context, final Order order) {
        final LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        if (config.enable && !TextUtils.isEmpty(config.device_pid)) {
            final String selected_template_id = config.selected_template_id;
            if (selected_template_id.equals("0")) {
                printLabel(context, new OrderDetail(order));
            } else if (selected_template_id.equals("-1")) {
                printLabel(context, new OrderDetail(order));
            } else {
                // Any other id is looked up among the shop's label templates. The first template
                // with an equal id wins.
                LabelTicketTemplate selectLabelTicketTemplate = null;
                Iterator<LabelTicketTemplate> it = ShopConfUtils.get().getLabelTemplateList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    LabelTicketTemplate next = it.next();
                    if (next.id.equals(selected_template_id)) {
                        selectLabelTicketTemplate = next;
                        break;
                    }
                }
                // When no template matches the stored id, no label is printed and no message is
                // shown.
                if (selectLabelTicketTemplate != null) {
                    final LabelTicketTemplate finalSelectLabelTicketTemplate = selectLabelTicketTemplate;
                    this.mSingleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            try {
                                byte[] bytes = LabelPrintData.genLabelDataByTemplate(order, finalSelectLabelTicketTemplate, false);
                                if (bytes != null) {
                                    LabelUSBPrintQueue.getQueue(context, config.device_pid).add(bytes, 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Prints order labels with an explicit template or the configured one. A non-forced call needs
     * labels enabled and a device_pid. A forced call only needs a device_pid: when that is empty
     * it posts a toast asking to configure the label printer, and when labels are merely disabled
     * it still prints.
     */
    public void printLabel(final Context context, final Order order, boolean force, LabelTicketTemplate ltTemplate) {
        final LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        // Trace: enable=false with device_pid "x" returns here when force is false, but continues
        // when force is true. device_pid empty with force true posts the toast and returns.
        if (!config.enable || TextUtils.isEmpty(config.device_pid)) {
            if (!force) {
                return;
            }
            if (TextUtils.isEmpty(config.device_pid)) {
                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("请去设置中心配置标签打印机"));
                return;
            }
        }
        String selected_template_id = config.selected_template_id;
        List<LabelTicketTemplate> list = ShopConfUtils.get().getLabelTemplateList();
        LabelTicketTemplate selectLabelTicketTemplate = ltTemplate;
        // With no template passed in, the configured selected_template_id is matched against the
        // shop's template list.
        if (ltTemplate == null) {
            for (LabelTicketTemplate labelTicketTemplate : list) {
                if (labelTicketTemplate.id.equals(selected_template_id)) {
                    selectLabelTicketTemplate = labelTicketTemplate;
                    break;
                }
            }
        } else if (ltTemplate.id.equals("0")) {
            // Template "0" prints the barcode label for every product
            this.mSingleThreadExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        // Uses the order's product list directly; each product's barcode label is
                        // built by getLabelDataWithBarcode.
                        byte[] bytes = LabelPrintData.getLabelDataWithBarcode(order.prolist);
                        if (bytes != null) {
                            LabelUSBPrintQueue.getQueue(context, config.device_pid).add(bytes, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returning here keeps the template-based job below from also running for template
            // "0".
            return;
        }
        // Covers a null ltTemplate whose configured id matched no template; nothing is printed in
        // that case.
        if (selectLabelTicketTemplate == null) {
            return;
        }
        final LabelTicketTemplate finalSelectedTemplate = selectLabelTicketTemplate;
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                try {
                    byte[] bytes = LabelPrintData.genLabelDataByTemplate(order, finalSelectedTemplate, false);
                    if (bytes != null) {
                        LabelUSBPrintQueue.getQueue(context, config.device_pid).add(bytes, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a test label for a template. When no label printer is configured, the listener is
     * called at once on the caller's thread with false and a message. On the other path the bytes
     * are queued without passing the listener on.
     */
    public void labelTest(final LabelTicketTemplate template, final OnPrintListener listener) {
        final LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        if (TextUtils.isEmpty(config.device_pid)) {
            listener.onPrintCompleted(false, "请先设置标签打印机");
        } else {
            this.mSingleThreadExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        // A null template is checked inside the job, so the job is still submitted
                        // but returns without printing.
                        if (template == null) {
                            return;
                        }
                        byte[] bytes = LabelPrintData.genLabelTestData(template);
                        if (bytes != null) {
                            // The queue uses the application context because this method has no
                            // context parameter.
                            LabelUSBPrintQueue.getQueue(App.getContext(), config.device_pid).add(bytes, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Prints labels for a list of SKUs by converting each SKU into an order product and rendering
     * them through the selected template. The enable and device_pid gate is checked at call time,
     * while the template is looked up inside the job.
     */
    @Deprecated
    public void printLabel(final Context context, final ArrayList<Sku> sku) {
        final LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        if (config.enable && !TextUtils.isEmpty(config.device_pid)) {
            try {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    // The template lookup runs on the executor thread, so a template list change
                    // made after the call but before the job runs is seen here.
                    public synchronized void run() {
                        LabelTicketTemplate template = null;
                        Iterator<LabelTicketTemplate> it = ShopConfUtils.get().getLabelTemplateList().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            LabelTicketTemplate temp = it.next();
                            if (temp.id.equals(config.selected_template_id)) {
                                template = temp;
                                break;
                            }
                        }
                        if (template != null) {
                            ArrayList<OrderPro> orderProList = new ArrayList<>();
                            Iterator it2 = sku.iterator();
                            while (it2.hasNext()) {
                                Sku op = (Sku) it2.next();
                                // Each SKU becomes one product. Its label print count becomes num,
                                // which the template renderer receives along with name, price,
                                // unit, stock, barcode and description.
                                OrderPro pro = new OrderPro();
                                pro.name = op.getProduct_name();
                                pro.num = op.getLabelPrintCount();
                                // Price and stock pass through DecimalUtil.trim before being
                                // stored on the product.
                                pro.price = DecimalUtil.trim(op.getPrice());
                                pro.proid = op.getProid();
                                pro.unit_name = op.getUnit_name();
                                pro.stock_num = DecimalUtil.trim(op.getStock_sum());
                                pro.bar_code = op.getBar_code();
                                pro.description = op.getDescription();
                                // A non-empty SKU vip_price becomes a single VipPrice at index 0;
                                // otherwise the product has no VIP prices set here.
                                if (!TextUtils.isEmpty(op.vip_price)) {
                                    ArrayList<VipPrice> vipPrices = new ArrayList<>();
                                    VipPrice vp = new VipPrice();
                                    vp.setIndex(0);
                                    vp.setPrice(op.vip_price);
                                    vipPrices.add(vp);
                                    pro.setVipPrices((Collection) vipPrices);
                                }
                                // Marks the product for label printing with the value 是 (yes).
                                pro.setLabel_print("是");
                                orderProList.add(pro);
                            }
                            // A bare order holding only the product list, so the template renderer
                            // can be reused for SKU labels.
                            Order fakeOrder = new Order();
                            fakeOrder.prolist = orderProList;
                            byte[] bytes = LabelPrintData.genLabelDataByTemplate(fakeOrder, template, false);
                            if (bytes != null) {
                                // The config is loaded again inside the job, so the device_pid
                                // used is the one current at print time.
                                LabelPrintConfig config2 = (LabelPrintConfig) new LabelPrintConfig().load();
                                LabelUSBPrintQueue.getQueue(context, config2.device_pid).add(bytes, 1);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints a delivery label for a delivery order. Only the enable flag is checked at call time;
     * device_pid is read from a fresh config load inside the job.
     */
    public void printLabel(final Context context, final SuspenseOrderDetail.Order orderDetail, boolean force) {
        if (!((LabelPrintConfig) new LabelPrintConfig().load()).enable) {
            return;
        }
        try {
            this.mSingleThreadExecutor.execute(new Runnable() {
                public void run() {
                    // Label bytes come from getDeliveryLabelData; a null result prints nothing.
                    byte[] bytes = LabelPrintData.getDeliveryLabelData(orderDetail);
                    if (bytes != null) {
                        LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
                        LabelUSBPrintQueue.getQueue(context, config.device_pid).add(bytes, 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a recharge receipt on every front-desk printer. A null result skips everything. There
     * is no active or auto filter, so every front-desk printer prints regardless of its auto flag.
     */
    public void printRecharge(final Context context, final RechargeResult rechargeData) {
        if (rechargeData != null) {
            try {
                final List<Printer> list = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
                if (list != null && list.size() > 0) {
                    this.mSingleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            byte[] bytes;
                            for (Printer printer : list) {
                                if (printer.notetype.equals("前台")) {
                                    if (printer.spe.equals("58mm")) {
                                        // Both builders receive the printer, so layout details can
                                        // depend on that printer's settings.
                                        bytes = RechargePrintData.getRechargeData58(rechargeData, printer);
                                    } else {
                                        bytes = RechargePrintData.getRechargeData80(rechargeData, printer);
                                    }
                                    if (bytes != null) {
                                        if (printer.type.equals("网络打印机")) {
                                            int port = PrintManager.this.parsePort(printer);
                                            NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                        } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                            BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                        } else if (printer.type.equals("USB打印机")) {
                                            USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints a refund receipt from the values carried in the bundle on every front-desk printer. A
     * null bundle prints nothing, and there is no active or auto filter.
     */
    public void printRefund(final Context context, final Bundle bundle) {
        if (bundle != null) {
            try {
                final List<Printer> list = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
                if (list != null && list.size() > 0) {
                    this.mSingleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            byte[] bytes;
                            for (Printer printer : list) {
                                if (printer.notetype.equals("前台")) {
                                    if (printer.spe.equals("58mm")) {
                                        bytes = RefundPrintData.getRefundData58(bundle, printer);
                                    } else {
                                        bytes = RefundPrintData.getRefundData80(bundle, printer);
                                    }
                                    if (bytes != null) {
                                        if (printer.type.equals("网络打印机")) {
                                            int port = PrintManager.this.parsePort(printer);
                                            NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                        } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                            BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                        } else if (printer.type.equals("USB打印机")) {
                                            USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints a shopping-card recharge receipt on every front-desk printer. A null result prints
     * nothing, and there is no active or auto filter.
     */
    public void printShoppingCardRecharge(final Context context, final ShoppingCardRechargeOrderResult rechargeData) {
        if (rechargeData != null) {
            try {
                final List<Printer> list = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
                if (list != null && list.size() > 0) {
                    this.mSingleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            byte[] bytes;
                            for (Printer printer : list) {
                                if (printer.notetype.equals("前台")) {
                                    if (printer.spe.equals("58mm")) {
                                        bytes = RechargePrintData.getShoppingCardRechargeData58(rechargeData, printer);
                                    } else {
                                        bytes = RechargePrintData.getShoppingCardRechargeData80(rechargeData, printer);
                                    }
                                    if (bytes != null) {
                                        if (printer.type.equals("网络打印机")) {
                                            int port = PrintManager.this.parsePort(printer);
                                            NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                        } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                            BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                        } else if (printer.type.equals("USB打印机")) {
                                            USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints an indent-order detail on every front-desk printer, passing the printer and its font
     * size to the builder. Printers with auto off still print.
     */
    public void printIndentOrder(final Context context, final IndentOrderDetailResult.Detail detail) {
        try {
            final List<Printer> list = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
            if (list != null && list.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : list) {
                            if (printer.notetype.equals("前台")) {
                                if (printer.spe.equals("58mm")) {
                                    bytes = IndentOrderPrintData.getIndentOrderData58(detail, printer, printer.size);
                                } else {
                                    bytes = IndentOrderPrintData.getIndentOrderData80(detail, printer, printer.size);
                                }
                                if (bytes != null) {
                                    if (printer.type.equals("网络打印机")) {
                                        int port = PrintManager.this.parsePort(printer);
                                        NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                    } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                        BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                    } else if (printer.type.equals("USB打印机")) {
                                        USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the selected goods notice on every front-desk printer at each printer's font size.
     * The Activity is used only as the context for the queues.
     */
    public void printGoodsNoticeOrder(final Activity context, final GoodsNotice mSelGoodsNotice) {
        try {
            final List<Printer> list = DaoManager.get().getPrinterDao().getPrinters_NoteType("前台");
            if (list != null && list.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : list) {
                            if (printer.notetype.equals("前台")) {
                                if (printer.spe.equals("58mm")) {
                                    bytes = IndentOrderPrintData.getGoodsNoticeOrderData58(mSelGoodsNotice, printer.size);
                                } else {
                                    bytes = IndentOrderPrintData.getGoodsNoticeOrderData80(mSelGoodsNotice, printer.size);
                                }
                                if (bytes != null) {
                                    if (printer.type.equals("网络打印机")) {
                                        int port = PrintManager.this.parsePort(printer);
                                        NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                    } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                        BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                    } else if (printer.type.equals("USB打印机")) {
                                        USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints pre-built text rows, labelled as a delivery order, on front-desk and/or kitchen
     * printers filtered by active or auto. Each print goes through execute, and its callback
     * records success or failure in the print history.
     */
    public void printCustomData(final Context context, final List<ArrayList<String>> data, final boolean active, final boolean isReprint, final boolean isPrintForeDesk, final boolean isPrintBackDesk) {
        try {
            final List<Printer> printers = new ArrayList<>();
            if (isPrintForeDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("前台"));
            }
            if (isPrintBackDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("后厨"));
            }
            if (printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (active || printer.auto) {
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.noteType = printer.notetype;
                                history.type = 5;
                                history.printId = printer.id;
                                history.title = (String) SPUtils.get("my_shop_name", " ") + "   #外送单";
                                // Rows are rendered by CustomPrintData at the printer's width,
                                // followed by feedLineCount blank lines.
                                if (printer.spe.equals("58mm")) {
                                    bytes = CustomPrintData.getData58(data, printer.feedLineCount);
                                } else {
                                    bytes = CustomPrintData.getData80(data, printer.feedLineCount);
                                }
                                if (bytes != null) {
                                    final byte[] printData = bytes;
                                    // The callback receives the outcome from the library queue. On
                                    // failure it posts the message as a toast. Either way it
                                    // updates the printer's order number, reads it back and saves
                                    // a history row marked 成功 (success) or 失败 (failure).
                                    PrintManager.this.execute(printer, bytes, (b, message) -> {
                                        if (!b) {
                                            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(message));
                                        }
                                        DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                        PrintHistoryBean history2 = new PrintHistoryBean();
                                        history2.printer = printer;
                                        history2.isReprint = isReprint;
                                        history2.data = printData;
                                        history2.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                        history2.savestatus = b ? "成功" : "失败";
                                        history2.printId = printer.id;
                                        history2.noteType = "前台";
                                        // The history title here is the stored shop name alone,
                                        // read with SPUtils.getString and defaulting to "-1".
                                        history2.title = SPUtils.getString("my_shop_name", "-1");
                                        PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history2);
                                    });
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but after each printer reports back it also sets the delivery
     * sync record identified by no to state 1.
     */
    public void printCustomData(final Context context, final List<ArrayList<String>> data, final String no, final boolean active, final boolean isReprint, final boolean isPrintForeDesk, final boolean isPrintBackDesk) {
        try {
            final List<Printer> printers = new ArrayList<>();
            if (isPrintForeDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("前台"));
            }
            if (isPrintBackDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("后厨"));
            }
            if (printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (active || printer.auto) {
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.noteType = printer.notetype;
                                history.type = 5;
                                history.printId = printer.id;
                                history.title = (String) SPUtils.get("my_shop_name", " ") + "   #外送单";
                                if (printer.spe.equals("58mm")) {
                                    bytes = CustomPrintData.getData58(data, printer.feedLineCount);
                                } else {
                                    bytes = CustomPrintData.getData80(data, printer.feedLineCount);
                                }
                                if (bytes != null) {
                                    final byte[] printData = bytes;
                                    PrintManager.this.execute(printer, bytes, (b, message) -> {
                                        if (!b) {
                                            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(message));
                                        }
                                        DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                        PrintHistoryBean history2 = new PrintHistoryBean();
                                        history2.printer = printer;
                                        history2.isReprint = isReprint;
                                        history2.data = printData;
                                        history2.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                        history2.savestatus = b ? "成功" : "失败";
                                        history2.printId = printer.id;
                                        history2.noteType = "前台";
                                        history2.title = SPUtils.getString("my_shop_name", "-1");
                                        PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history2);
                                        // This runs once per printer callback, on success and on
                                        // failure alike, so two printers update the same record
                                        // twice.
                                        DaoManager.get().getOrderDeliverySyncDao().updateState(no, 1);
                                    });
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first printCustomData overload, followed by act once the job is submitted.
     */
    public void printCustomData(final Context context, final List<ArrayList<String>> data, final boolean active, final boolean isReprint, final boolean isPrintForeDesk, final boolean isPrintBackDesk, Act act) {
        try {
            final List<Printer> printers = new ArrayList<>();
            if (isPrintForeDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("前台"));
            }
            if (isPrintBackDesk) {
                printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("后厨"));
            }
            if (printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (active || printer.auto) {
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.noteType = printer.notetype;
                                history.type = 5;
                                history.printId = printer.id;
                                history.title = (String) SPUtils.get("my_shop_name", " ") + "   #外送单";
                                if (printer.spe.equals("58mm")) {
                                    bytes = CustomPrintData.getData58(data, printer.feedLineCount);
                                } else {
                                    bytes = CustomPrintData.getData80(data, printer.feedLineCount);
                                }
                                if (bytes != null) {
                                    final byte[] printData = bytes;
                                    PrintManager.this.execute(printer, bytes, (b, message) -> {
                                        if (!b) {
                                            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(message));
                                        }
                                        DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                        PrintHistoryBean history2 = new PrintHistoryBean();
                                        history2.printer = printer;
                                        history2.isReprint = isReprint;
                                        history2.data = printData;
                                        history2.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                        history2.savestatus = b ? "成功" : "失败";
                                        history2.printId = printer.id;
                                        history2.noteType = "前台";
                                        history2.title = SPUtils.getString("my_shop_name", "-1");
                                        PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history2);
                                    });
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // act runs on the caller's thread right after submission, not when printing completes. It
        // also runs when no printer was found or an exception was caught.
        if (act != null) {
            act.invoke();
        }
    }

    /**
     * Prints an invoice for the order detail on every printer returned for the front desk. The
     * loop checks neither notetype nor auto.
     */
    public void printInvoice(final Activity context, final OrderDetail orderDetail) {
        try {
            final List<Printer> printers = new ArrayList<>();
            printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("前台"));
            if (printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (printer.spe.equals("58mm")) {
                                // The invoice builders take only the order detail, so printer
                                // settings such as font size do not change the layout here.
                                bytes = CustomPrintData.getInvoiceData58(orderDetail);
                            } else {
                                bytes = CustomPrintData.getInvoiceData80(orderDetail);
                            }
                            if (bytes != null) {
                                if (printer.type.equals("网络打印机")) {
                                    int port = PrintManager.this.parsePort(printer);
                                    NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                    BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                } else if (printer.type.equals("USB打印机")) {
                                    USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a limited-card purchase order on every printer returned for the front desk. type is
     * passed through to the builder, and there is no auto filter.
     */
    public void printLimitedCardOrder(final Context context, final BuyLimitedCardResult.OrderDetail orderDetail, final int type) {
        try {
            final List<Printer> printers = new ArrayList<>();
            printers.addAll(DaoManager.get().getPrinterDao().getPrinters_NoteType("前台"));
            if (printers.size() > 0) {
                this.mSingleThreadExecutor.execute(new Runnable() {
                    public void run() {
                        byte[] bytes;
                        for (Printer printer : printers) {
                            if (printer.spe.equals("58mm")) {
                                bytes = CustomPrintData.getLimitedCardOrderData58(orderDetail, type);
                            } else {
                                bytes = CustomPrintData.getLimitedCardOrderData80(orderDetail, type);
                            }
                            if (bytes != null) {
                                if (printer.type.equals("网络打印机")) {
                                    int port = PrintManager.this.parsePort(printer);
                                    NetPrintQueue.getQueue(context, printer.ip, port).add(bytes, printer.count);
                                } else if (printer.type.equals("内置打印机") || printer.type.equals("蓝牙打印机")) {
                                    BtPrintQueue.getQueue(context, printer.address).add(bytes, printer.count);
                                } else if (printer.type.equals("USB打印机")) {
                                    USBPrintQueue.getQueue(context, printer.deviceName).add(bytes, printer.count);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a sales order's customer ticket on front-desk printers filtered by active or auto. It
     * tries the colour path first when its condition holds and otherwise uses old.
     */
    public List<String[]> printOrderFore(final Order order, final boolean active, final boolean isReprint) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        ArrayList<String[]> printerL = new ArrayList<>();
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                for (Printer printer : printers) {
                    if (active || printer.auto) {
                        // PrintConfig is loaded once per printer so old sees the current ticket
                        // style.
                        final PrintConfig config = (PrintConfig) new PrintConfig().load();
                        // Color printing path; falls back to the plain ticket when it fails
                        if (AppUtil.isXCY() && Connection.checkPrinter(App.getApp())) {
                            if (!printer.type.equals("内置打印机")) {
                                // Only printers other than built-in ones are handed to the colour
                                // path. The spe test passes true for exactly "58mm", and the
                                // callback receives a success flag and the bytes that were sent.
                                PrintContent.PrintColorMenuPap(App.getCurrentActivity(), order, printer.spe.equals("58mm"), (isSuccess, data) -> {
                                    if (!isSuccess) {
                                        // On colour failure the plain ticket is printed through
                                        // old, which saves its own history row once it completes.
                                        PrintManager.this.old(config, order, printer, isReprint);
                                    } else {
                                        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("打印成功"));
                                    }
                                    // This history row records the colour attempt, whether it
                                    // succeeded or failed.
                                    DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                    PrintHistoryBean history = new PrintHistoryBean();
                                    history.printer = printer;
                                    history.isReprint = isReprint;
                                    history.data = data;
                                    history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                    history.savestatus = isSuccess ? "成功" : "失败";
                                    history.printId = printer.id;
                                    if (order.staff != null) {
                                        history.staff_id = order.staff.id;
                                    }
                                    history.noteType = "前台";
                                    // History title: shop name, serial number string and total
                                    // real price, for example "A   #0012 ￥25.00" when those are
                                    // the values returned.
                                    history.title = SPUtils.getString("my_shop_name", "-1") + "   #" + order.getSerialNoStr() + " ￥" + order.getTotalRealPrice();
                                    PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                                });
                            }
                        } else {
                            // Plain path used when the colour condition does not hold.
                            PrintManager.this.old(config, order, printer, isReprint);
                        }
                    }
                }
            }
        });
        return printerL;
    }

    /**
     * Builds and sends the plain customer ticket for one printer, then saves a history row from
     * the completion callback. Rows come from the supermarket layout when ticket_style is 1 and
     * from the order-confirmation layout otherwise.
     */
    private void old(PrintConfig config, final Order order, final Printer printer, final boolean isReprint) {
        List printDates;
        if (config.ticket_style == 1) {
            printDates = PrintDataMaker.getInstance().genSupermarketOrderData(order, printer, false);
        } else {
            printDates = PrintDataMaker.getInstance().genOrderConfirmForeData(order, printer, false);
        }
        byte[] bytes;
        // Only exactly "80mm" formats at 80 width. Any other spe formats at 58, unlike print,
        // which treats everything except "58mm" as 80.
        if (printer.spe.equals("80mm")) {
            bytes = PrintDataFormat.get().getData80(printDates);
        } else {
            bytes = PrintDataFormat.get().getData58(printDates);
        }
        final byte[] data = bytes;
        // execute reports the outcome through this listener. A failure posts the queue's message
        // as a toast before the history row is saved with 失败.
        execute(printer, bytes, new OnPrintListener() {
            public void onPrintCompleted(boolean type, String msg) {
                if (!type) {
                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + msg));
                }
                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                PrintHistoryBean history = new PrintHistoryBean();
                history.printer = printer;
                history.isReprint = isReprint;
                history.data = data;
                history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                history.savestatus = type ? "成功" : "失败";
                history.printId = printer.id;
                if (order.staff != null) {
                    history.staff_id = order.staff.id;
                }
                history.noteType = "前台";
                history.title = SPUtils.getString("my_shop_name", "-1") + "   #" + order.getSerialNoStr() + " ￥" + order.getTotalRealPrice();
                PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
            }
        });
    }

    /**
     * Prints ready-made rows (printerL) on every front-desk printer and saves a history row for
     * each outcome. If formatting or sending throws, it prints the built-in dinner ticket and
     * label for orderDetail instead.
     */
    public List<String[]> printOrderForeL(final List<String[]> printerL, final boolean active, final boolean isReprint, final OrderDetail orderDetail) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        ArrayList<String[]> printerL2 = new ArrayList<>();
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                for (Printer printer : printers) {
                    if (!active) {
                        boolean auto = printer.auto;
                    }
                    PrintConfig config = (PrintConfig) new PrintConfig().load();
                    List list = printerL;
                    try {
                        byte[] bytes;
                        // The same rows are formatted separately for each printer's width: exactly
                        // "80mm" gives 80, and anything else gives 58.
                        if (printer.spe.equals("80mm")) {
                            bytes = PrintDataFormat.get().getData80(list);
                        } else {
                            bytes = PrintDataFormat.get().getData58(list);
                        }
                        final byte[] data = bytes;
                        // History rows written here carry no title or staff id.
                        PrintManager.this.execute(printer, bytes, new OnPrintListener() {
                            public void onPrintCompleted(boolean isSuccess, String message) {
                                if (!isSuccess) {
                                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + message));
                                }
                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.data = data;
                                history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                history.savestatus = isSuccess ? "成功" : "失败";
                                history.printId = printer.id;
                                history.noteType = "前台";
                                PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                            }
                        });
                    } catch (Exception e) {
                        // Only an exception thrown synchronously while formatting or queueing
                        // lands here. The fallback then reprints through print as a manual reprint
                        // on front-desk printers, with a null status.
                        e.printStackTrace();
                        // Fall back to the built-in ticket and label formats
                        PrintManager.getInstance().print(App.getContext(), TYPE_DINNER, orderDetail, "前台", null, true, true);
                        // The fallback label still passes through printLabel's own gate, so it
                        // needs labels enabled and a device_pid.
                        PrintManager.getInstance().printLabel(App.getContext(), orderDetail);
                    }
                }
            }
        });
        return printerL2;
    }

    /**
     * Sends the cash-drawer open command through a USB printer. With no USB printer configured,
     * nothing happens.
     */
    public void openCashBox() {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().getPrintersByType("USB打印机");
        if (printers != null && printers.size() != 0) {
            this.mSingleThreadExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        // Only the first USB printer in the returned list receives the command.
                        Printer printer = (Printer) printers.get(0);
                        List list = PrintDataMaker.openCashBox();
                        // The command rows are formatted at 58 width, and the bytes are added to
                        // the library's USB queue for that device once, with no listener.
                        byte[] bytes = PrintDataFormat.get().getData58(list);
                        com.be.printer.connectserver.usb.USBPrintQueue.getQueue(App.getContext(), printer.deviceName).add(bytes, 1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends bytes to the library queue matching the printer's type and reports the outcome to
     * printListener. Null data returns at once without calling the listener, and a type outside
     * the three handled strings also sends nothing.
     */
    private void execute(final Printer printer, byte[] data, OnPrintListener printListener) {
        if (data != null) {
            // Without a caller listener, completion is only logged with the printer name, success
            // flag and message.
            if (printListener == null) {
                printListener = new OnPrintListener() {
                    public void onPrintCompleted(boolean success, String message) {
                        Log.e("onPrintCompleted", printer.name + success + message);
                    }
                };
            }
            // Bluetooth and built-in printers share the library's Bluetooth queue keyed by
            // address.
            if (printer.type.equals("蓝牙打印机") || printer.type.equals("内置打印机")) {
                com.be.printer.connectserver.bt.BtPrintQueue.getQueue(App.getContext(), printer.address).add(data, printer.count, printListener);
            } else if (printer.type.equals("网络打印机")) {
                // Network printers use the library's network queue keyed by IP and the port from
                // parsePort, which falls back to 9100.
                com.be.printer.connectserver.net.NetPrintQueue.getQueue(App.getContext(), printer.ip, parsePort(printer)).add(data, printer.count, printListener);
            } else if (printer.type.equals("USB打印机")) {
                com.be.printer.connectserver.usb.USBPrintQueue queue = com.be.printer.connectserver.usb.USBPrintQueue.getQueue(App.getContext(), printer.deviceName);
                int printType = ((Integer) SPUtils.get("CF_USB_PRINT_CHANNEL", 0)).intValue();
                printer.deviceName.equals("1803");
                printer.deviceName.equals("8214");
                printer.deviceName.equals("1280");
                // The USB queue for the printer's deviceName receives the bytes, copy count and
                // listener.
                queue.add(data, printer.count, printListener);
            }
        }
    }

    /**
     * Prints a sales slip from the server-provided print text on every front-desk printer. No
     * active or auto filter is applied, and each outcome is saved to history under the current
     * staff member's id.
     */
    public void printSalesSlip(final String full_print_data) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                byte[] bytes;
                for (Printer p : printers) {
                    // Rows are generated per printer, so the layout can follow each printer's
                    // settings.
                    List data = PrintDataMaker.genSalesSlipData(full_print_data, p);
                    if (p.spe.equals("80mm")) {
                        bytes = PrintDataFormat.get().getData80(data);
                    } else {
                        bytes = PrintDataFormat.get().getData58(data);
                    }
                    final byte[] data80 = bytes;
                    PrintManager.this.execute(p, bytes, new OnPrintListener() {
                        public void onPrintCompleted(boolean b, String message) {
                            if (!b) {
                                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + message));
                            }
                            DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + p.id);
                            PrintHistoryBean history = new PrintHistoryBean();
                            history.printer = p;
                            history.data = data80;
                            history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(p.id + " ");
                            history.savestatus = b ? "成功" : "失败";
                            history.printId = p.id;
                            // The staff id comes from the shop configuration's current staff, not
                            // from an order.
                            history.staff_id = ShopConfUtils.get().getStaffInfo().id;
                            history.noteType = "前台";
                            // History title: shop name followed by 签购单 (sales slip).
                            history.title = SPUtils.getString("my_shop_name", "-1") + "签购单  ";
                            PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                        }
                    });
                }
            }
        });
    }

    /**
     * Prints an AUD slip built from the hang-up order map and the operation log on every
     * front-desk printer, regardless of auto. Each outcome is saved with a title made from the
     * log's operate_type.
     */
    public void printAUD(final Map<String, HangupOrder> hangupOrderMap, final OpLogModel logModel) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                byte[] bytes;
                for (Printer p : printers) {
                    List data = AUDPrintDataMaker.genAUDData(hangupOrderMap, logModel, p);
                    if (p.spe.equals("80mm")) {
                        bytes = PrintDataFormat.get().getData80(data);
                    } else {
                        bytes = PrintDataFormat.get().getData58(data);
                    }
                    final byte[] data80 = bytes;
                    PrintManager.this.execute(p, bytes, new OnPrintListener() {
                        public void onPrintCompleted(boolean b, String message) {
                            if (!b) {
                                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + message));
                            }
                            DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + p.id);
                            PrintHistoryBean history = new PrintHistoryBean();
                            history.printer = p;
                            history.data = data80;
                            history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(p.id + " ");
                            history.savestatus = b ? "成功" : "失败";
                            history.printId = p.id;
                            history.staff_id = ShopConfUtils.get().getStaffInfo().id;
                            history.noteType = "前台";
                            // History title is the audit-slip prefix 审计小票- plus the operation
                            // type, so rows from both printAUD overloads can be told apart by
                            // operation.
                            history.title = "审计小票-" + logModel.operate_type;
                            PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                        }
                    });
                }
            }
        });
    }

    /**
     * Prints an AUD slip built from a product list and the operation log. Unlike the map overload,
     * only printers flagged auto print.
     */
    public void printAUD(final List<OrderPro> proList, final OpLogModel logModel) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                byte[] bytes;
                for (Printer p : printers) {
                    // A front-desk printer with auto off is skipped entirely; there is no manual
                    // override parameter here.
                    if (p.auto) {
                        List data = AUDPrintDataMaker.genAUDData(proList, logModel, p);
                        if (p.spe.equals("80mm")) {
                            bytes = PrintDataFormat.get().getData80(data);
                        } else {
                            bytes = PrintDataFormat.get().getData58(data);
                        }
                        final byte[] data80 = bytes;
                        PrintManager.this.execute(p, bytes, new OnPrintListener() {
                            public void onPrintCompleted(boolean b, String message) {
                                if (!b) {
                                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + message));
                                }
                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + p.id);
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = p;
                                history.data = data80;
                                history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(p.id + " ");
                                history.savestatus = b ? "成功" : "失败";
                                history.printId = p.id;
                                history.staff_id = ShopConfUtils.get().getStaffInfo().id;
                                history.noteType = "前台";
                                history.title = "审计小票-" + logModel.operate_type;
                                PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Prints an Hsh stash ticket for the order on front-desk printers filtered by active or auto,
     * and saves each outcome with the order's staff id when present.
     */
    public void printHshStashTicket(final Order order, final boolean active, final boolean isReprint) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                byte[] bytes;
                for (Printer printer : printers) {
                    if (active || printer.auto) {
                        List printerData;
                        // The ticket style is read from a fresh PrintConfig for each printer.
                        // Style 1 uses genStashOrderData2, and any other value uses
                        // genStashOrderData.
                        if (((PrintConfig) new PrintConfig().load()).ticket_style == 1) {
                            printerData = PrintDataMaker.getInstance().genStashOrderData2(order, printer, false);
                        } else {
                            printerData = PrintDataMaker.getInstance().genStashOrderData(order, printer, false);
                        }
                        // As elsewhere, only exactly "80mm" formats at 80 width.
                        if (printer.spe.equals("80mm")) {
                            bytes = PrintDataFormat.get().getData80(printerData);
                        } else {
                            bytes = PrintDataFormat.get().getData58(printerData);
                        }
                        final byte[] data = bytes;
                        PrintManager.this.execute(printer, bytes, new OnPrintListener() {
                            public void onPrintCompleted(boolean b, String message) {
                                if (!b) {
                                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + message));
                                }
                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.data = data;
                                history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                history.savestatus = b ? "成功" : "失败";
                                history.printId = printer.id;
                                if (order.staff != null) {
                                    history.staff_id = order.staff.id;
                                }
                                history.noteType = "前台";
                                history.title = SPUtils.getString("my_shop_name", "-1") + "   #" + order.getSerialNoStr() + " ￥" + order.getTotalRealPrice();
                                PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Prints an Hsh order ticket that combines the status query result with the order, on
     * front-desk printers filtered by active or auto. Each outcome is saved to history like the
     * stash ticket.
     */
    public void printHshTicket(final QueryHshOrderStatusResult.Data data, final Order order, final boolean active, final boolean isReprint) {
        final ArrayList<Printer> printers = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台");
        this.mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                byte[] bytes;
                for (Printer printer : printers) {
                    if (active || printer.auto) {
                        List printerData;
                        // Style 1 selects genHshOrderData2 and any other style genHshOrderData.
                        // Both receive the query data, the order and the printer.
                        if (((PrintConfig) new PrintConfig().load()).ticket_style == 1) {
                            printerData = PrintDataMaker.genHshOrderData2(data, order, printer, false);
                        } else {
                            printerData = PrintDataMaker.genHshOrderData(data, order, printer, false);
                        }
                        if (printer.spe.equals("80mm")) {
                            bytes = PrintDataFormat.get().getData80(printerData);
                        } else {
                            bytes = PrintDataFormat.get().getData58(printerData);
                        }
                        // The bytes are captured for the history row because the callback runs
                        // after this loop iteration has moved on.
                        final byte[] data2 = bytes;
                        PrintManager.this.execute(printer, bytes, new OnPrintListener() {
                            public void onPrintCompleted(boolean b, String message) {
                                if (!b) {
                                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("" + message));
                                }
                                DaoManager.get().getPrinterDao().setOrderNumByPrinterId("" + printer.id);
                                PrintHistoryBean history = new PrintHistoryBean();
                                history.printer = printer;
                                history.isReprint = isReprint;
                                history.data = data2;
                                history.orderNum = DaoManager.get().getPrinterDao().queryOrderNumById(printer.id + " ");
                                history.savestatus = b ? "成功" : "失败";
                                history.printId = printer.id;
                                if (order.staff != null) {
                                    history.staff_id = order.staff.id;
                                }
                                history.noteType = "前台";
                                history.title = SPUtils.getString("my_shop_name", "-1") + "   #" + order.getSerialNoStr() + " ￥" + order.getTotalRealPrice();
                                PrintHistoryDBHelper.getInstance(App.getContext()).saveHistory(history);
                            }
                        });
                    }
                }
            }
        });
    }
}
