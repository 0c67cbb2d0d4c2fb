/*
 * Shows the stored printers in three lists grouped by connection type and edits one printer at a
 * time in a right-hand panel. Choosing or adding a printer goes through openRightContent, which
 * loads a Printer into currentPrint, fills the panel's texts and switches, and shows the rows that
 * fit its type and note type. Dialogs opened from onViewClicked report back through OnComplete and
 * OnFoodRangeComplete, which write straight into currentPrint and set isModified. savePrinter
 * copies the switch states, checks names and IPs against the database, inserts or updates through
 * the DAO and reloads the lists. While isModified is true, closing or switching printers first
 * asks for confirmation.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.PrintDao;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.colorPrint.Connection;
import com.torterex.kewuyou.fast.module.printer.utils.CommonUtils;
import com.torterex.kewuyou.fast.module.task.PingTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.PrintListAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.BtPrintBondDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PrintRangeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PrintSettingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RecycleDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The activity is the listener for its own setting dialogs, range dialogs and list adapters, so
 * all of them call back into the methods below.
 */
public class PrintSettingActivity extends BaseActivity implements
        PrintSettingDialog.OnCompleteListener, PrintRangeDialog.OnFoodRangeCompleteListener, PrintListAdapter.OnViewCheckedListener {
    /**
     * Values kept in currentModif: with PRINTER_MODIF savePrinter updates the existing row, and
     * with PRINTER_ADD it inserts a new one.
     */
    public static final int PRINTER_MODIF = 0;
    public static final int PRINTER_ADD = 1;
    /**
     * One DAO instance serves every read and write on this screen, from loading the lists to
     * saving.
     */
    private final PrintDao printDao = DaoManager.get().getPrinterDao();
    private RecyclerView rvNetPrint;
    private RecyclerView rvBtPrint;
    private TextView tvPrintSetting;
    private TextView tvPrintName;
    private TextView tvPrintSpe;
    private TextView tvPrintIp;
    private RelativeLayout rlPrintIp;
    private TextView tvPrintPort;
    private RelativeLayout rlPrintPort;
    private TextView tvPrintType;
    private TextView tvPrintNotetype;
    private RelativeLayout rlPrintNotetype;
    private TextView tvPrintCount;
    private TextView tvPrintFontSize;
    private SwitchButton sbPrintAuto;
    private SwitchButton sbPrintSettle;
    private RelativeLayout rlPrintSettle;
    private SwitchButton sbPrintOrder;
    private RelativeLayout rlPrintOrder;
    private SwitchButton sbPrintRetreat;
    private SwitchButton sbPrintSingleline;
    private RelativeLayout rlPrintSingleline;
    private SwitchButton sbPrintBoth;
    private RelativeLayout rlPrintBoth;
    public LinearLayout llPrintSettingRightContent;
    private RelativeLayout rlPrintTableFilt;
    private RelativeLayout rlPrintFoodSort;
    private RelativeLayout rlNetPrinter;
    private RelativeLayout rlPrintBtAddress;
    private ArrayList<Printer> btPrinterList;
    private ArrayList<Printer> usbPrinterList;
    private PrintListAdapter btPrintListAdapter;
    private RelativeLayout rlUsbPrinter;

    private RecyclerView rvUsbPrint;
    private TextView tvPrintUsbDevicename;
    private TextView tvPrintUsbBrand;
    private RelativeLayout rlPrintUsbDevicename;
    /**
     * The one list entry shown as selected; selectView clears the previous entry before setting a
     * new one here.
     */
    private View mSelectedView;
    private SwitchButton sbPrintThird;
    private RelativeLayout rlPrintThird;
    private PrintListAdapter usbPrintListAdapter;
    private SwitchButton sbPrintPlayBuzzer;
    private RelativeLayout rlPrintPlayBuzzer;
    private TextView tvPrintLineFeedCount;
    private RelativeLayout rlPrintName;
    /**
     * Field initializers run before bindView has set any view field, so every element here is
     * null; onCreate rebuilds both arrays once the views are bound.
     */
    View[] backgroundItemViews = new View[]{rlPrintFoodSort, rlPrintBoth, rlPrintThird, rlPrintPlayBuzzer};
    View[] foregroundItemViews = new View[]{rlPrintSingleline, rlPrintOrder, rlPrintSettle, rlPrintTableFilt};
    private ArrayList<Printer> netPrinterList;
    private PrintListAdapter netPrintListAdapter;
    /**
     * Set by every dialog callback and cleared by openRightContent and by a successful save; while
     * true, close, add and inner-printer switches go through a confirm dialog.
     */
    public boolean isModified = false;
    public int currentModif;
    /**
     * Printer being edited; it is null until openRightContent runs, and the food sort, table
     * filter, device name and line feed rows read it directly, so they expect the panel to have
     * been opened first.
     */
    public Printer currentPrint;
    /**
     * USB path names handed to Connection.connectUSB; read at creation and read again each time
     * the device-name row is tapped.
     */
    private ArrayList<String> usbDeviceNames;
    private View mRlInnerPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_print_setting);
        // Must run before the arrays are rebuilt and before initView, since both use the fields it
        // assigns.
        bindView(getWindow().getDecorView());
        usbDeviceNames = CommonUtils.getUsbPathNames();
        backgroundItemViews = new View[]{rlPrintFoodSort, rlPrintBoth, rlPrintThird, rlPrintPlayBuzzer};
        // This foreground group leaves out the table-filter row, so group toggling never changes
        // that row; only showForegroundItem hides it on the supermarket setup.
        foregroundItemViews = new View[]{rlPrintSingleline, rlPrintOrder, rlPrintSettle};
        initView();
    }

    /**
     * Loads the three printer groups by their stored type string and gives each its own adapter
     * and vertical layout manager.
     */
    private void initView() {
        netPrinterList = printDao.getPrintersByType("网络打印机");
        btPrinterList = printDao.getPrintersByType("蓝牙打印机");
        usbPrinterList = printDao.getPrintersByType("USB打印机");
        netPrintListAdapter = new PrintListAdapter(this, netPrinterList);
        btPrintListAdapter = new PrintListAdapter(this, btPrinterList);
        usbPrintListAdapter = new PrintListAdapter(this, usbPrinterList);
        rvBtPrint.setAdapter(btPrintListAdapter);
        rvNetPrint.setAdapter(netPrintListAdapter);
        rvUsbPrint.setAdapter(usbPrintListAdapter);
        rvBtPrint.setLayoutManager(new LinearLayoutManager(this));
        rvNetPrint.setLayoutManager(new LinearLayoutManager(this));
        rvUsbPrint.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling keeps each list from handling nested scroll events on its
        // own.
        rvBtPrint.setNestedScrollingEnabled(false);
        rvNetPrint.setNestedScrollingEnabled(false);
        rvUsbPrint.setNestedScrollingEnabled(false);

        // The launching intent may carry this flag (default false); when set, the inner printer
        // entry, the note-type row and the network printer entry are hidden, and the no-printer
        // and supermarket checks are skipped.
        boolean isSQBSelf = getIntent().getBooleanExtra("isSQBSelf", false);
        if (isSQBSelf) {
            mRlInnerPrinter.setVisibility(View.GONE);
            rlPrintNotetype.setVisibility(View.GONE);
            rlNetPrinter.setVisibility(View.GONE);
        } else {
            if (App.hasNoPrinter()) {//无打印机
                mRlInnerPrinter.setVisibility(View.GONE);
            }
            if (ShopConfUtils.get().isSuperMarket()) {
                rlPrintNotetype.setVisibility(View.GONE);//超市版隐藏小票类型
            }
        }

    }

    /**
     * Single click handler for every view wired in bindView, dispatched by id. Each dialog is
     * created and not kept. The int passed to PrintSettingDialog is the code matched in
     * OnComplete: for example, the font size row passes 5 and its result comes back under case 5.
     */
    private void onViewClicked(View tempView) {
        switch (tempView.getId()) {
            case R.id.bt_print_setting_close:
                // With unsaved edits, the finish waits for the RecycleDialog to complete; without
                // them the screen closes at once.
                if (isModified) {
                    new RecycleDialog(context, 9, new RecycleDialog.OnCompleteListener() {
                        @Override
                        public void OnComplete(String text, int type) {
                            finish();
                        }
                    }, "修改未保存，确认取消？");
                } else {
                    finish();
                }
                break;
            case R.id.rl_net_printer:
            case R.id.tv_add_net_print: //添加网络打印机
                addPrinter(rlNetPrinter);
                break;

            case R.id.rl_usb_printer:
            case R.id.tv_add_usb_print://usb打印机：已有则打开第一台，否则添加
                // When a device name is already shown and AppUtil.isXCY() holds, the USB
                // connection is made before the printer is opened.
                if (!TextUtils.isEmpty(tvPrintUsbDevicename.getText().toString())) {
                    if (AppUtil.isXCY()) {
                        Connection.connectUSB(this, usbDeviceNames, tvPrintUsbDevicename.getText().toString());
                    }
                }
                // An existing USB printer is opened for editing and its entry highlighted through
                // the adapter's firstView; only when the USB list is empty does the tap start
                // adding one.
                if (usbPrintListAdapter.data.size() > 0) {
                    openRightContent(PRINTER_MODIF, usbPrintListAdapter.data.get(0));
                    selectView(usbPrintListAdapter.firstView);
                } else {
                    addPrinter(rlUsbPrinter);
                }
                break;
            case R.id.rl_bt_printer:
                addPrinter(tempView);
                break;
            case R.id.rl_inner_printer:
                changeInnerPrinter(tempView);
                break;

            case R.id.rl_print_font_size: //设置字体大小
                PrintSettingDialog dgSize = new PrintSettingDialog(this, 5, this, tvPrintFontSize.getText().toString());
                break;
            case R.id.rl_print_food_sort: //设置菜品
                // The current food ids go in; the choice returns to OnFoodRangeComplete with type
                // 0.
                PrintRangeDialog dialog = new PrintRangeDialog(this, this, currentPrint.ids, 0);
                break;
            case R.id.rl_print_spe: //设置打印规格
                PrintSettingDialog dgSpe = new PrintSettingDialog(this, 6, this, tvPrintSpe.getText().toString());
                break;
            case R.id.rl_print_count: //打印份数
                PrintSettingDialog dgCount = new PrintSettingDialog(this, 3, this, tvPrintCount.getText().toString());
                break;
            case R.id.rl_print_ip: //打印ip地址
                PrintSettingDialog dgIp = new PrintSettingDialog(this, 1, this, tvPrintIp.getText().toString());
                break;
            case R.id.rl_print_port: //打印端口
                PrintSettingDialog dgPort = new PrintSettingDialog(this, 8, this, tvPrintPort.getText().toString());
                break;
            case R.id.rl_print_name: //打印机名称
                PrintSettingDialog dgName = new PrintSettingDialog(this, 7, this, tvPrintName.getText().toString());
                break;
            case R.id.rl_print_bt_address:
                BtPrintBondDialog btPrintDialog = new BtPrintBondDialog(this);
                break;
            case R.id.rl_print_notetype: //小票类型
                PrintSettingDialog dgNoteType = new PrintSettingDialog(this, 4, this, tvPrintNotetype.getText().toString());
                break;
            case R.id.rl_print_table_filt: //餐桌筛选
                // Returns to OnFoodRangeComplete with type 2, which stores the table names.
                PrintRangeDialog filtDialog = new PrintRangeDialog(this, this, currentPrint.tablenames, 2);
                break;
            case R.id.rl_print_usb_devicename: //设备名称
                // Rescans every time so devices attached after the screen opened are listed; with
                // none found, only a toast is shown.
                usbDeviceNames = CommonUtils.getUsbPathNames();

                if (usbDeviceNames.isEmpty()) {

                    toast("未检查到USB设备");
                } else {
                    // Passes the printer's current device name as the preselected entry; the
                    // result returns with type 1.
                    PrintRangeDialog deviceNameDialog = new PrintRangeDialog(this, this, usbDeviceNames, currentPrint.deviceName, 1);
                }
                break;
            case R.id.rl_print_line_feed_count:
                // The line feed count is turned into text for the dialog, and its result returns
                // to OnComplete under case 11.
                PrintSettingDialog dgLinesFeedCount = new PrintSettingDialog(this, 11, this, currentPrint.feedLineCount + "");
                break;
            case R.id.tv_print_save: //保存打印设置
                savePrinter();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the first stored inner-type printer for editing; it expects at least one such row,
     * since get(0) is taken without a size check.
     */
    private void changeInnerPrinter(View tempView) {
        if (isModified) {
            new RecycleDialog(context, 9, new RecycleDialog.OnCompleteListener() {
                @Override
                public void OnComplete(String text, int type) {
                    openRightContent(PRINTER_MODIF, printDao.getPrintersByType("内置打印机").get(0));
                    selectView(tempView);
                }
            }, "修改未保存，确认取消？");
        } else {
            openRightContent(PRINTER_MODIF, printDao.getPrintersByType("内置打印机").get(0));
            selectView(tempView);
        }
    }

    /**
     * Maps the tapped view's id to a printer type string; an id outside the three groups leaves
     * the type empty.
     */
    private void addPrinter(View tempView) {
        String type = "";
        switch (tempView.getId()) {
            case R.id.rl_bt_printer:
                type = "蓝牙打印机";
                break;
            case R.id.tv_add_net_print:
            case R.id.rl_net_printer:
                type = "网络打印机";
                break;
            case R.id.tv_add_usb_print:
            case R.id.rl_usb_printer:
                type = "USB打印机";
                break;
        }
        // The anonymous listener can capture only effectively final locals, and type is reassigned
        // in the switch, so a final copy is taken.
        String printType = type;

        if (isModified) {
            new RecycleDialog(context, 9, new RecycleDialog.OnCompleteListener() {
                @Override
                public void OnComplete(String text, int type) {
                    // Inside OnComplete the parameter named type hides the outer local, which is
                    // why printType is used here.
                    openRightContent(PRINTER_ADD, Printer.getDefaultPrint(printType));
                    selectView(tempView);
                }
            }, "修改未保存，确认取消？");
        } else {
            openRightContent(PRINTER_ADD, Printer.getDefaultPrint(printType));
            selectView(tempView);
        }
        // This USB connect runs at once, even while the confirm dialog above is still waiting for
        // an answer.
        if (!TextUtils.isEmpty(tvPrintUsbDevicename.getText().toString())) {
            if (AppUtil.isXCY()) {
                Connection.connectUSB(this, usbDeviceNames, tvPrintUsbDevicename.getText().toString());
            }
        }
    }

    /**
     * 保存
     */
    private void savePrinter() {
        // Order of steps: USB device-name check, duplicate check, copy of the switch states into
        // currentPrint, then insert or update. Failing either check returns before anything is
        // written or reloaded.
        System.out.println(currentPrint);
        // Only USB printers need a device name; the check reads the shown text, which
        // OnFoodRangeComplete keeps in step with currentPrint.deviceName.
        if (currentPrint.type.equals("USB打印机")) {//保存的是usb usb名称不能为空
            if (TextUtils.isEmpty(tvPrintUsbDevicename.getText())) {
                toast("设备名称不能为空", false);
                return;
            }
        }
        if (!saveCheck()) {
            //重名或重复ip检查不通过
            return;
        }
        currentPrint.auto = sbPrintAuto.isChecked();
        currentPrint.isPrintRetreat = sbPrintRetreat.isChecked();
        currentPrint.isPrintBothDish = sbPrintBoth.isChecked();
        currentPrint.isFoodSingleLinePrint = sbPrintSingleline.isChecked();
        currentPrint.isPrintOrder = sbPrintOrder.isChecked();
        currentPrint.settle = sbPrintSettle.isChecked();
        // The single-line flag is stored as true whatever sbPrintSingleline shows;
        // openRightContent keeps the row holding that switch hidden.
        currentPrint.isFoodSingleLinePrint = true;
        currentPrint.isPrintThird = sbPrintThird.isChecked();
        currentPrint.isPlayBuzzer = sbPrintPlayBuzzer.isChecked();
        // On success the panel is hidden, the highlight cleared and isModified reset; on
        // SQLException only a toast appears and the panel stays open with the edits.
        if (currentModif == PRINTER_ADD) {
            try {
                printDao.add(currentPrint);
                MyToast.show(this, "添加打印机成功", true);
                llPrintSettingRightContent.setVisibility(View.INVISIBLE);
                cancelSelect();
                isModified = false;
            } catch (SQLException e) {
                MyToast.show(this, "添加打印机失败", true);
            }
        } else if (currentModif == PRINTER_MODIF) {
            try {
                printDao.update(currentPrint);
                MyToast.show(this, "修改打印机成功", true);
                llPrintSettingRightContent.setVisibility(View.INVISIBLE);
                cancelSelect();
                isModified = false;
            } catch (SQLException e) {
                MyToast.show(this, "修改打印机失败", true);
            }
        }

        // Runs after success and after a failed write alike, so the lists always show what the
        // database holds.
        refreshAdapter();
    }

    //保存完后刷新适配器
    private void refreshAdapter() {
        // Reloads from the database rather than changing the in-memory lists, so an added row
        // shows up with whatever the DAO stored.
        netPrinterList = printDao.getPrintersByType("网络打印机");
        btPrinterList = printDao.getPrintersByType("蓝牙打印机");
        usbPrinterList = printDao.getPrintersByType("USB打印机");
        netPrintListAdapter.refresh(netPrinterList);
        btPrintListAdapter.refresh(btPrinterList);
        usbPrintListAdapter.refresh(usbPrinterList);

    }

    //重名及重复ip检查
    private boolean saveCheck() {
        // Walks every stored printer. A row with a different id and the same name fails first;
        // otherwise a network-type row with a different id and the same ip fails. Example: editing
        // id 3 named like row 5 returns false with the name toast, while row 3 itself is skipped
        // because the ids match. The ip test runs whatever type currentPrint has.
        Iterator<Printer> iterator = DaoManager.get().getPrinterDao().queryAll().iterator();
        while (iterator.hasNext()) {
            Printer printer = iterator.next();
            if (printer.name.equals(currentPrint.name) && printer.id != currentPrint.id) {
                MyToast.show(this, "请修改名称，以便区分其它打印机", true);
                return false;
            } else if (printer.type.equals("网络打印机") && printer.ip.equals(currentPrint.ip) && printer.id != currentPrint.id) {
                MyToast.show(this, "不能重复添加相同ip的打印机", true);
                return false;
            }
        }
        return true;
    }

    /**
     * @param currentModif 0 修改  1 添加
     */
    public void openRightContent(int currentModif, Printer printer) {
        // Loads a printer into the panel. It sets the mode, fills every field from the printer,
        // picks the row layout from its type, then clears isModified because nothing has been
        // edited yet.
        System.out.println("Printer >>>>>>>>> " + printer);
        this.currentModif = currentModif;
        this.currentPrint = printer;
        llPrintSettingRightContent.setVisibility(View.VISIBLE);
        // This type-based header stays only for a mode other than the two constants; both known
        // modes overwrite it.
        tvPrintSetting.setText(String.format("%s设置", printer.type));
        if (currentModif == PRINTER_ADD) {
            tvPrintSetting.setText("添加打印机");
        } else if (currentModif == PRINTER_MODIF) {
            tvPrintSetting.setText("修改打印机");
        }
        tvPrintName.setText(printer.name);
        tvPrintCount.setText(printer.countStr);
        tvPrintFontSize.setText(printer.sizeStr);
        tvPrintNotetype.setText(printer.notetype);
        tvPrintSpe.setText(printer.spe);
        tvPrintType.setText(printer.type);
        tvPrintPort.setText(printer.port);
        tvPrintLineFeedCount.setText(printer.getLineFeedCountStr());
        // setChecked does not go through the dialog callbacks, so loading the switches does not
        // mark the printer modified.
        sbPrintAuto.setChecked(printer.auto);
        sbPrintRetreat.setChecked(printer.isPrintRetreat);
        sbPrintBoth.setChecked(printer.isPrintBothDish);
        sbPrintSingleline.setChecked(printer.isFoodSingleLinePrint);
        sbPrintOrder.setChecked(printer.isPrintOrder);
        sbPrintSettle.setChecked(printer.settle);
        sbPrintThird.setChecked(printer.isPrintThird);
        sbPrintPlayBuzzer.setChecked(printer.isPlayBuzzer);
        // Network and USB printers start with the foreground rows and switch to the background
        // rows when the note type is the kitchen value; Bluetooth and inner printers always use
        // the foreground rows.
        switch (printer.type) {
            case "网络打印机":
                rlPrintNotetype.setClickable(true);
                // The IP text is set only for network printers; other types hide the IP row, so an
                // earlier value left in it is not shown.
                tvPrintIp.setText(currentPrint.ip);
                tvPrintPort.setText(currentPrint.port);
                showForegroundItem();
                showNetPrinterItem();
                if (printer.notetype.equals("后厨"))
                    showBackgroundItem();
                break;
            case "USB打印机": //usb打印
                rlPrintNotetype.setClickable(true);
                System.out.println(printer.isPrintOrder);
                tvPrintUsbDevicename.setText(printer.deviceName);
                // The USB channel is read from a shared preference with default 0, not from the
                // printer, so every USB printer shows the same channel.
                int print_channel = (int) SPUtils.get("CF_USB_PRINT_CHANNEL", 0);
                tvPrintUsbBrand.setText(String.format("通道%s", print_channel));
                showForegroundItem();
                showUSBPrintItem();
                if (printer.notetype.equals("后厨"))
                    showBackgroundItem();
                break;
            case "蓝牙打印机": //蓝牙打印机
            case "内置打印机"://内置打印机
                // Bluetooth and inner printers cannot change note type; opening a network or USB
                // printer makes it clickable again.
                rlPrintNotetype.setClickable(false);
                System.out.println(printer.isPrintOrder);
                showBtPrintItem();
                break;
        }
        // Runs after every branch, so the single-line row is hidden whatever the type.
        rlPrintSingleline.setVisibility(View.GONE);

        isModified = false;
    }


    /**
     * Shows only the USB device-name row among the connection rows; the group rows are set by the
     * caller.
     */
    private void showUSBPrintItem() {
        rlPrintName.setClickable(true);
        rlPrintBtAddress.setVisibility(View.GONE);
        rlPrintIp.setVisibility(View.GONE);
        rlPrintPort.setVisibility(View.GONE);
        rlPrintUsbDevicename.setVisibility(View.VISIBLE);
    }

    /**
     * showForegroundItem hides the Bluetooth address row, so it must run first for the address row
     * to be shown again here. For inner printers the name row is made not clickable.
     */
    private void showBtPrintItem() {
        showForegroundItem();
        rlPrintName.setClickable(true);

        if (currentPrint != null && currentPrint.type.equals("蓝牙打印机")) {
            rlPrintBtAddress.setVisibility(View.VISIBLE);
        } else {
            rlPrintName.setClickable(false);
        }
        rlPrintIp.setVisibility(View.GONE);
        rlPrintPort.setVisibility(View.GONE);
        rlPrintUsbDevicename.setVisibility(View.GONE);
    }

    private void showNetPrinterItem() {
        rlPrintName.setClickable(true);
        rlPrintBtAddress.setVisibility(View.GONE);
        rlPrintIp.setVisibility(View.VISIBLE);
        rlPrintPort.setVisibility(View.VISIBLE);
        rlPrintUsbDevicename.setVisibility(View.GONE);
    }

    /**
     * Hides the background group before showing the foreground one; both arrays must hold bound
     * views, since setVisibility dereferences every element.
     */
    private void showForegroundItem() {
        setVisibility(View.GONE, backgroundItemViews);
        setVisibility(View.VISIBLE, foregroundItemViews);
        // On the supermarket setup the table-filter row is hidden whichever group is shown.
        if (ShopConfUtils.get().isSuperMarket()) {
            rlPrintTableFilt.setVisibility(View.GONE);
        }
        rlPrintBtAddress.setVisibility(View.GONE);
    }

    private void showBackgroundItem() {
        setVisibility(View.GONE, foregroundItemViews);
        setVisibility(View.VISIBLE, backgroundItemViews);
        rlPrintBtAddress.setVisibility(View.GONE);
    }

    @Override
    public void OnComplete(String text, int type) {
        // Set before the switch, so any result counts as an edit, even an unchanged value or a
        // line count that fails to parse.
        isModified = true;
        switch (type) {
            case 5: //字体大小
                tvPrintFontSize.setText(text);
                currentPrint.setSize(text);
                break;
            case 4: //小票类型
                tvPrintNotetype.setText(text);
                currentPrint.notetype = text;
                // Choosing the front note type shows the foreground rows, hides single-line again
                // and lowers a large font size to medium; any other note type shows the background
                // rows.
                if (text.equals("前台")) {
                    showForegroundItem();
                    rlPrintSingleline.setVisibility(View.GONE);
                    if (currentPrint.sizeStr.equals("大号")) {
                        currentPrint.setSize("中号");
                        tvPrintFontSize.setText(currentPrint.sizeStr);
                    }
                } else {
                    showBackgroundItem();
                }
                break;
            case 1: //ip地址
                // The ping runs as a queued task and only reports by toast; the IP is stored right
                // away whatever the ping result.
                TaskManager.get().addTask(new PingTask(text, new TaskListener() {
                    @Override
                    public void onSucceed() {
                        toast("该ip地址可用");
                    }

                    @Override
                    public void onFailed(String msg) {
                        toast(msg);
                    }
                }));
                tvPrintIp.setText(text);
                currentPrint.ip = text;
                break;
            case 3: //份数
                tvPrintCount.setText(text);
                currentPrint.setCount(text);
                break;
            case 8: //端口
                tvPrintPort.setText(text);
                currentPrint.port = text;
                break;
            case 7: //名称
                tvPrintName.setText(text);
                currentPrint.name = text;
                break;
            case 6: //规格
                tvPrintSpe.setText(text);
                currentPrint.spe = text;
                break;
            case 12: //usb通道
                // The channel is written to the shared preference at once, apart from savePrinter,
                // so it sticks even if the printer edit is not saved.
                SPUtils.put("CF_USB_PRINT_CHANNEL", DecimalUtil.parseInt(text));
                tvPrintUsbBrand.setText(String.format("通道  %s", text));
                break;
            case 11: //走纸行数
                try {
                    int count = Integer.parseInt(text);
                    // Only an upper bound of 10 is applied: "15" stores 10 and "4" stores 4; text
                    // that does not parse shows a toast and leaves the count unchanged.
                    currentPrint.setLineFeedCount(Math.min(count, 10));
                    tvPrintLineFeedCount.setText(currentPrint.getLineFeedCountStr());
                } catch (Exception e) {
                    toast("请输入正确的行数");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFoodRangeComplete(int type, String data) {
        if (type == 0) { //菜品
            // An empty food selection means all foods, so the all flag is set and ids is stored
            // empty.
            currentPrint.all = TextUtils.isEmpty(data);
            currentPrint.ids = data;
        } else if (type == 2) { //餐桌
            currentPrint.tablenames = data;
        } else if (type == 1) { //usb设备
            // An empty device choice keeps the previous name, yet isModified is still set below.
            if (!TextUtils.isEmpty(data)) {
                currentPrint.deviceName = data;
                tvPrintUsbDevicename.setText(data);
                if (AppUtil.isXCY()) {
                    Connection.connectUSB(this, usbDeviceNames, tvPrintUsbDevicename.getText().toString());
                }
            }
        }
        isModified = true;
    }


    @Override
    public void onViewChecked(View view) {
        selectView(view);
        if (!TextUtils.isEmpty(tvPrintUsbDevicename.getText().toString())) {
            if (AppUtil.isXCY()) {
                Connection.connectUSB(this, usbDeviceNames, tvPrintUsbDevicename.getText().toString());
            }
        }

    }

    /**
     * cancelSelect runs first so at most one entry is highlighted at a time.
     */
    private void selectView(View selectedView) {
        cancelSelect();
        this.mSelectedView = selectedView;
        selectedView.setSelected(true);
    }

    /**
     * Clears the highlight but keeps the reference; the next selectView replaces it.
     */
    private void cancelSelect() {
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }
    }

    /**
     * Applies one visibility value to each view given; a null element throws, which is why the
     * group arrays are rebuilt after binding.
     */
    public void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }

    }

    /**
     * Views needed later are stored in fields; the rest stay local and are only wired to
     * onViewClicked. Each click listener added here sends its taps into the id switch in
     * onViewClicked.
     */
    private void bindView(View decorView) {
        rvNetPrint = (RecyclerView) decorView.findViewById(R.id.rv_net_print);
        rvBtPrint = (RecyclerView) decorView.findViewById(R.id.rv_bt_print);
        tvPrintSetting = (TextView) decorView.findViewById(R.id.tv_print_setting);
        tvPrintName = (TextView) decorView.findViewById(R.id.tv_print_name);
        tvPrintSpe = (TextView) decorView.findViewById(R.id.tv_print_spe);
        tvPrintIp = (TextView) decorView.findViewById(R.id.tv_print_ip);
        rlPrintIp = (RelativeLayout) decorView.findViewById(R.id.rl_print_ip);
        tvPrintPort = (TextView) decorView.findViewById(R.id.tv_print_port);
        rlPrintPort = (RelativeLayout) decorView.findViewById(R.id.rl_print_port);
        tvPrintType = (TextView) decorView.findViewById(R.id.tv_print_type);
        tvPrintNotetype = (TextView) decorView.findViewById(R.id.tv_print_notetype);
        rlPrintNotetype = (RelativeLayout) decorView.findViewById(R.id.rl_print_notetype);
        tvPrintCount = (TextView) decorView.findViewById(R.id.tv_print_count);
        tvPrintFontSize = (TextView) decorView.findViewById(R.id.tv_print_font_size);
        sbPrintAuto = (SwitchButton) decorView.findViewById(R.id.sb_print_auto);
        sbPrintSettle = (SwitchButton) decorView.findViewById(R.id.sb_print_settle);
        rlPrintSettle = (RelativeLayout) decorView.findViewById(R.id.rl_print_settle);
        sbPrintOrder = (SwitchButton) decorView.findViewById(R.id.sb_print_order);
        rlPrintOrder = (RelativeLayout) decorView.findViewById(R.id.rl_print_order);
        sbPrintRetreat = (SwitchButton) decorView.findViewById(R.id.sb_print_retreat);
        sbPrintSingleline = (SwitchButton) decorView.findViewById(R.id.sb_print_singleline);
        rlPrintSingleline = (RelativeLayout) decorView.findViewById(R.id.rl_print_singleline);
        sbPrintBoth = (SwitchButton) decorView.findViewById(R.id.sb_print_both);
        rlPrintBoth = (RelativeLayout) decorView.findViewById(R.id.rl_print_both);
        llPrintSettingRightContent = (LinearLayout) decorView.findViewById(R.id.ll_print_setting_right_content);
        rlPrintTableFilt = (RelativeLayout) decorView.findViewById(R.id.rl_print_table_filt);
        rlPrintFoodSort = (RelativeLayout) decorView.findViewById(R.id.rl_print_food_sort);
        rlNetPrinter = (RelativeLayout) decorView.findViewById(R.id.rl_net_printer);
        rlPrintBtAddress = (RelativeLayout) decorView.findViewById(R.id.rl_print_bt_address);
        rlUsbPrinter = (RelativeLayout) decorView.findViewById(R.id.rl_usb_printer);
        rvUsbPrint = (RecyclerView) decorView.findViewById(R.id.rv_usb_print);
        tvPrintUsbDevicename = (TextView) decorView.findViewById(R.id.tv_print_usb_devicename);
        tvPrintUsbBrand = (TextView) decorView.findViewById(R.id.tv_print_usb_brand);
        rlPrintUsbDevicename = (RelativeLayout) decorView.findViewById(R.id.rl_print_usb_devicename);
        sbPrintThird = (SwitchButton) decorView.findViewById(R.id.sb_print_third);
        rlPrintThird = (RelativeLayout) decorView.findViewById(R.id.rl_print_third);
        sbPrintPlayBuzzer = (SwitchButton) decorView.findViewById(R.id.sb_print_play_buzzer);
        rlPrintPlayBuzzer = (RelativeLayout) decorView.findViewById(R.id.rl_print_play_buzzer);
        tvPrintLineFeedCount = (TextView) decorView.findViewById(R.id.tv_print_line_feed_count);
        RelativeLayout rlPrintLineFeedCount = (RelativeLayout) decorView.findViewById(R.id.rl_print_line_feed_count);
        View btPrintSettingClose = decorView.findViewById(R.id.bt_print_setting_close);
        mRlInnerPrinter = decorView.findViewById(R.id.rl_inner_printer);
        View tvPrintSave = decorView.findViewById(R.id.tv_print_save);
        View textView = decorView.findViewById(R.id.textView);
        View rlPrintSpe = decorView.findViewById(R.id.rl_print_spe);
        View rlPrintType = decorView.findViewById(R.id.rl_print_type);
        View rlPrintCount = decorView.findViewById(R.id.rl_print_count);
        View rlPrintFontSize = decorView.findViewById(R.id.rl_print_font_size);
        View rlBtPrinter = decorView.findViewById(R.id.rl_bt_printer);
        View tvAddUsbPrint = decorView.findViewById(R.id.tv_add_usb_print);
        View tvAddNetPrint = decorView.findViewById(R.id.tv_add_net_print);
        rlPrintName = (RelativeLayout) decorView.findViewById(R.id.rl_print_name);
        btPrintSettingClose.setOnClickListener(this::onViewClicked);
        mRlInnerPrinter.setOnClickListener(this::onViewClicked);
        tvPrintSave.setOnClickListener(this::onViewClicked);
        textView.setOnClickListener(this::onViewClicked);
        rlPrintName.setOnClickListener(this::onViewClicked);
        rlPrintSpe.setOnClickListener(this::onViewClicked);
        rlPrintIp.setOnClickListener(this::onViewClicked);
        rlPrintPort.setOnClickListener(this::onViewClicked);
        rlPrintFoodSort.setOnClickListener(this::onViewClicked);
        rlPrintLineFeedCount.setOnClickListener(this::onViewClicked);
        rlPrintType.setOnClickListener(this::onViewClicked);
        rlPrintNotetype.setOnClickListener(this::onViewClicked);
        rlPrintCount.setOnClickListener(this::onViewClicked);
        rlPrintFontSize.setOnClickListener(this::onViewClicked);
        rlPrintOrder.setOnClickListener(this::onViewClicked);
        rlNetPrinter.setOnClickListener(this::onViewClicked);
        rlBtPrinter.setOnClickListener(this::onViewClicked);
        rlPrintBtAddress.setOnClickListener(this::onViewClicked);
        tvAddUsbPrint.setOnClickListener(this::onViewClicked);
        rlUsbPrinter.setOnClickListener(this::onViewClicked);
        rvUsbPrint.setOnClickListener(this::onViewClicked);
        rlPrintUsbDevicename.setOnClickListener(this::onViewClicked);
        tvAddNetPrint.setOnClickListener(this::onViewClicked);
        rlPrintTableFilt.setOnClickListener(this::onViewClicked);
    }
}
