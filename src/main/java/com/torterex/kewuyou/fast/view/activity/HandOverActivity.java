/*
 * Runs the cashier's shift-handover screen: it loads the shift report through the report presenter
 * and shows its totals and per-category stats, and it lets the user hand over and sign out, sign
 * out directly, count cash and browse past handovers. Orders stored offline are uploaded first by
 * a SyncOrderTask, with progress shown in a HUD. While that runs, mSyncing blocks sign-out, and
 * when it finishes the report is reloaded. In blind mode the totals are masked and the cash
 * entered at sign-out goes with the report request; the report callback then posts that amount and
 * logs out with it. A successful logout opens the cash drawer, prints the stored report if
 * printing is on, then clears the session state and returns to the login page.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.HandOverRecord;
import com.torterex.kewuyou.fast.model.bean.Stat;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CashBalanceResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverRecordResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LogoutResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.StatList;
import com.torterex.kewuyou.fast.model.db.dao.OfflineOrderDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.task.SyncOrderTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.HandOverReportPresenterImpl;
import com.torterex.kewuyou.fast.presenter.impl.LogoutPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IHandOverReportPresenter;
import com.torterex.kewuyou.fast.presenter.interfaces.ILogoutPresenter;
import com.torterex.kewuyou.fast.view.adapter.StatListAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IHandOverReportResult;
import com.torterex.kewuyou.fast.view.interfaces.ILogoutResult;
import com.torterex.kewuyou.fast.view.widget.HandoverRecordPopWindow;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CountingCashDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputRealCrashDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HandOverActivity extends BaseActivity implements IHandOverReportResult, ILogoutResult, View.OnClickListener {

    private static final String TAG = HandOverActivity.class.getName();
    private IHandOverReportPresenter mIHandOverReportPresenter;
    private ILogoutPresenter mILogoutPresenter;
    /**
     * 交接班报表数据，交班后用于打印
     */
    private HandOverReportResult handOverReportResult;
    /**
     * Gets a new StatListAdapter each time a report with a stat list arrives, so the grid always
     * shows the latest report.
     */
    private GridView gridViewStatList;
    private StatListAdapter mAdapterStat;

    private RelativeLayout layout_back;

    private LinearLayout layout_check;
    private ImageView imv_check;

    private Button btn_signout_direct;
    private Button btn_signout;
    private Button btn_counting;

    private TextView tv_total_documents;
    private TextView tv_total_sale;
    private TextView tv_login_time;
    private TextView tv_account;

    // 现金余额及交接班记录
    private LinearLayout ll_cash_balance;
    private TextView tv_cash_balance;
    private LinearLayout ll_handover_record;
    /**
     * The popup is created on the first click on the record row; the list is kept after the first
     * non-empty fetch so later clicks reuse it without another request.
     */
    private HandoverRecordPopWindow mPopHandoverRecord;
    private List<HandOverRecord> mListHandoverRecord;

    private OfflineOrderDao mOfflineOrderDao;
    /**
     * Created on the first sync and reused by later syncs, which only reset its maximum, label and
     * progress.
     */
    private KProgressHUD hud;
    /**
     * mSyncing stays true from the start of a sync until onCompleted runs on a live activity;
     * mStopped turns true in onStop and stops the delayed first sync and the HUD progress updates.
     */
    private boolean mSyncing, mStopped;

    /**
     * Decides whether the report is printed after logout; it starts true and is read from the
     * JJB_IS_PRINT preference only when the shop config hides printing.
     */
    private boolean isChecked = true;
    
    /**
     * Taken from the last report whose errcode was "0" and passed to every logout call.
     */
    private String report_no;
    /**
     * Filled by the counting dialog and used to prefill the blind-handover input; it stays empty
     * until cash is counted.
     */
    private String cash_price = "";// 记录现金金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_over);

        // Lays the content out behind the status bar while keeping stable insets.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        initView();

        mIHandOverReportPresenter = new HandOverReportPresenterImpl(this);

        // In blind mode no report is requested on open; it is requested only after the cash amount
        // is entered at sign-out.
        if (!ShopConfUtils.get().handoverBlind()) {
            showLoadingDialog(false);
            // The empty cash argument means onHandOverReportSuccess only fills the display and
            // never starts a handover.
            mIHandOverReportPresenter.handOverReport("");
        }
        mILogoutPresenter = new LogoutPresenterImpl(this);
        
        // 查询当前现金余额
        HttpRequest.post("https://www.cashier-service.example/FastCashAccount/addItem", map("price", "0"),
                new CallbackPro<CashBalanceResult>(CashBalanceResult.class) {
            @Override
            public void success(CashBalanceResult result) {
                if (result.isSucceed()) {
                    if (result.curr_cash != 0) {
                        ll_cash_balance.setVisibility(View.VISIBLE);
                        tv_cash_balance.setText(result.curr_cash + "");
                        // Stored under SP_CUR_CASH; exitActivity resets it to 0 after a handover.
                        SPUtils.put("SP_CUR_CASH", result.curr_cash);
                    }
                }
            }

            @Override
            public void failure(CallbackPro.ErrorType type, int code) {
            }
        });
        
        mOfflineOrderDao = OfflineOrderDao.getInstance();
        // The 3-second delay gives the screen time to settle before uploading; the check skips the
        // sync if the activity was destroyed or stopped in the meantime.
        MainThreadExecutor.getHandler().postDelayed(() -> {

            if(!isDestroyed() && !mStopped) syncOneByOne();
        }, 3 * 1000);

        // Esc acts like the back row, and returning true consumes the key.
        registerKeyboardEscEvent(() -> {
            onClick(layout_back);
            return true;
        });
    }


    private void initView() {

        // Views must be looked up before listeners are bound and before the config branches below
        // touch them.
        findControls();
        bindListener();
        //交接班去掉打印
        if(ShopConfUtils.get().handoverHidePrint()){
            //去掉打印
            isChecked = SPUtils.getBool("JJB_IS_PRINT",false);
            setPrintAfterHandover();
            ll_handover_record.setVisibility(View.GONE);
        }

        // Blind mode masks the totals with asterisks; the report fields are never written to them
        // in that mode.
        if(ShopConfUtils.get().handoverBlind()){
            tv_total_documents.setText("***");
            tv_total_sale.setText("***");
        }

        HotKeyManager.get().take(this);
    }

    public void bindListener() {
        layout_back.setOnClickListener(this);
        layout_check.setOnClickListener(this);
        btn_signout.setOnClickListener(this);
        btn_signout_direct.setOnClickListener(this);
        ll_handover_record.setOnClickListener(this);
        btn_counting.setOnClickListener(this);
    }

    public void findControls() {

        layout_back = (RelativeLayout) findViewById(R.id.ll_back);
        tv_total_documents = (TextView) findViewById(R.id.tv_total_documents);
        tv_total_sale = (TextView) findViewById(R.id.tv_total_sale);
        tv_login_time = (TextView) findViewById(R.id.tv_login_time);
        tv_account = (TextView) findViewById(R.id.tv_account);
        layout_check = (LinearLayout) findViewById(R.id.layout_check);
        imv_check = (ImageView) findViewById(R.id.imv_check);
        btn_signout_direct = (Button) findViewById(R.id.btn_signout_direct);
        btn_signout = (Button) findViewById(R.id.btn_signout);
        btn_counting = (Button) findViewById(R.id.btn_counting);
        gridViewStatList = (GridView) findViewById(R.id.gridview_stat_list);

        ll_cash_balance = (LinearLayout) findViewById(R.id.ll_cash_balance);
        tv_cash_balance = (TextView) findViewById(R.id.tv_cash_balance);

        ll_handover_record = (LinearLayout) findViewById(R.id.ll_handover_record);
    }


    @Override
    public void onHandOverReportLoading() {
        // Only dismisses the loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void onHandOverReportSuccess(String real_cash,HandOverReportResult result) {
        // The result is stored even when it is null or carries an error code, and onLogoutSuccess
        // prints whatever is stored here.
        handOverReportResult = result;
        dismissLoadingDialog();

        if (result != null) {
            String errmsg = result.getErrmsg();
            String errcode = result.getErrcode();
            if (errcode.equals("0")) {
                // Saved in both modes, so the blind branch below can log out with this report
                // number.
                report_no = result.getReport_no();
                if (!ShopConfUtils.get().handoverBlind()) {
                    String back_time = result.getBegin_time();
                    String end_time = result.getEnd_time();
                    String staff = result.getStaff();
                    List<StatList> stat_list = result.getStat_list();
                    if (stat_list != null) {
                        mAdapterStat = new StatListAdapter(context, stat_list);
                        gridViewStatList.setAdapter(mAdapterStat);
                    }
                    Stat stat = result.getStat();
                    if (stat != null) {
                        String original_price = stat.getOriginal_price();
                        String order_count = stat.getOrder_count();
                        tv_total_documents.setText(order_count);
                        tv_total_sale.setText(original_price);
                        // Shows the shift as begin time, a tilde, then end time.
                        tv_login_time.setText("班次时间：" + back_time + "~" + end_time);
                    }
                    tv_account.setText("收银员：" + staff);
                }else {
                    // 未输入交班金额（如同步订单后的刷新）时不交班
                    if (TextUtils.isEmpty(real_cash)) {
                        return;
                    }
                    // The cash string arrives already formatted; for example "100" from the dialog
                    // becomes "100.00", parses to 100.0 and is posted again as "100.00".
                    double price = Double.valueOf(real_cash);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("real_cash", String.format("%.2f", price));
                    // OkHttp calls back on a background thread, so each toast below goes through
                    // runOnUiThread.
                    HttpRequest.post(App.getWWJURL() + "/handOverReport",
                            map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(() -> toast("交接班失败，请重试"));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so it is parsed from this single
                            // string.
                            String json = response.body().string();
                            HandOverReportResult result =
                                    JsonUtil.fromJson(json, HandOverReportResult.class);
                            // Any of three conditions counts as failure: a non-2xx status, JSON
                            // that can't be parsed, or an errcode other than "0". The server
                            // errmsg is shown when present, else a generic retry message.
                            if (!response.isSuccessful() || result == null
                                    || !"0".equals(result.getErrcode())) {
                                runOnUiThread(() -> toast(result != null && !TextUtils.isEmpty(result.getErrmsg())
                                        ? result.getErrmsg() : "交接班失败，请重试"));
                                return;
                            }
                            // The fresh report replaces the stored one so the printout matches the
                            // handover just made; logout then uses the same two-decimal cash
                            // value.
                            putData(result);
                            mILogoutPresenter.logout(report_no, String.format("%.2f", price));
                        }
                    });
                }
            } else if (errcode.equals("SESSIONID_EXPIRE")) {
                toast(errmsg,false);
                //会话过期，重新进入登录页
                LiveEventBus.get("ActivityManagerEvent").
                        post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(this,false);
                finish();
            } else {
                toast(errmsg,false);
            }
        }
    }


    @Override
    public void onHandOverReportFailure(String msg) {
        dismissLoadingDialog();
        toast(msg, false);
    }

    @Override
    public void onLogoutLoading() {
        // Dismisses the dialog and shows the retry toast.
        dismissLoadingDialog();
        toast("交接班失败，请重试");
    }


    @Override
    public void onLogoutSuccess(LogoutResult object) {
        dismissLoadingDialog();
        if (object != null) {
            String errmsg = object.getErrmsg();
            // The server message is shown for every result, success included.
            MyToast.show(context, errmsg, false);
            String errcode = object.getErrcode();
            if (errcode.equals("0")) {
                // The drawer opens before printing so the cash can be taken out while the report
                // prints.
                CashBoxManager.openDrawer();
                if (handOverReportResult != null && isChecked) {
                    Log.i("onLogoutSuccess ", "print : " + JsonUtil.toJson(handOverReportResult));
                    // TP devices print the server-built print_data; other devices lay the report
                    // out locally. In both cases exitActivity runs as the print callback, so the
                    // screen stays open until printing ends.
                    if(App.isTPDevice()){
                        PrintManager.getInstance().printCustomData(App.getContext(),
                                handOverReportResult.print_data,
                                false,
                                false,
                                true,
                                false,
                                () -> exitActivity());
                    }else{
                        PrintManager.getInstance().printHandOver(this, handOverReportResult,true, () -> exitActivity());
                    }
                } else {
                    exitActivity();
                }
            } else if (errcode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errmsg, false);
                LiveEventBus.get("ActivityManagerEvent").
                        post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(this,false);
                finish();
            }
        }
    }

    /**
     * Closes the session after a handover: it closes the other screens, opens login, zeroes the
     * stored cash balance, reports the handover logout, logs out and shuts down the OSD module,
     * then finishes.
     */
    private void exitActivity() {
        LiveEventBus.get("ActivityManagerEvent").post(new
                ActivityManagerEvent(1));
        LoginActivity3.toLoginPage(HandOverActivity.this,false);
        SPUtils.put("SP_CUR_CASH", 0.0f);
        Reporter.get().handoverAndLogout();
        OsdManager.get().logout(true);
        OsdManager.get().exitSDK();
        finish();
    }

    @Override
    public void onLogoutFailure(String message) {
        MyToast.show(this, message + "", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;

            case R.id.layout_check:
                // The toggle is saved at once, so the choice is kept for the next handover when
                // printing is hidden.
                isChecked = !isChecked;
                setPrintAfterHandover();
                SPUtils.put("JJB_IS_PRINT", isChecked);
                break;

            // The checks run in a fixed order: offline mode, a running sync, pending offline
            // orders, and only then the handover itself.
            case R.id.btn_signout:
                if (Global.isOfflineMode) {
                    toast("离线状态下，无法交接班退出");
                    return;
                }
                
                if (mSyncing) {
                    toast("等待离线订单同步后再继续操作");
                    return;
                }

                // If offline orders are pending, the dialog offers to sync them and this click
                // ends there; after the sync the user must press sign-out again.
                final List list = mOfflineOrderDao.queryAll();
                if (list != null && list.size() > 0) {
                    new AlertDialog(this) {
                        @Override
                        public void onConfirm() {
                            syncOneByOne();
                        }
                    }.setCancelText("取消").setTitle("提示")
                            .setHint("有" + list.size() + "笔离线订单，是否同步")
                            .setHintTextSize(16)
                            .setConfirmText("去同步")
                            .show();
                    return;
                }
                // Blind mode asks for the cash amount, prefilled with any counted amount, and
                // sends it with the report request, whose success callback performs the handover.
                if(ShopConfUtils.get().handoverBlind()){
                    final InputRealCrashDialog inputRealCrashDialog =
                            new InputRealCrashDialog(this,cash_price) {
                                @Override
                                public void onConfirm(String cash) {
                                    double price = Double.valueOf(cash);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HandOverActivity.this.showLoadingDialog(false);
                                            mIHandOverReportPresenter.handOverReport(String.format("%.2f",price));
                                        }
                                    });
                                    dismiss();
                                }
                            };
                    inputRealCrashDialog.setTitle("盲交");
                    inputRealCrashDialog.setHint("请输入现金交班金额！！！");
                    inputRealCrashDialog.show();
                }else{
                    // In normal mode the report is already loaded, so logout goes ahead with its
                    // number and no cash amount.
                    mILogoutPresenter.logout(report_no, "");
                }
                break;

            case R.id.btn_counting:
                // 点钞
                final CountingCashDialog countingCashDialog = new CountingCashDialog(this) {
                    @Override
                    public void confirm(String cash_price) {
                        HandOverActivity.this.cash_price = cash_price;
                    }
                };
                countingCashDialog.show();
                break;


            case R.id.btn_signout_direct:
                // The server is told of the logout only when online and no sync is running, and
                // its reply is ignored. Offline, the local logout below still runs.
                if(!Global.isOfflineMode){
                    if(mSyncing){
                        toast("等待离线订单同步后再继续操作");
                        return ;
                    }

                    HttpRequest.post(App.getWWJURL() + "/directLogout",
                            map(), new CallbackPro<BaseResult>(BaseResult.class) {
                        @Override
                        public void success(BaseResult result) {
                        }
                    });
                }
                Reporter.get().logout();
                // Unlike exitActivity, this passes false to the OSD logout and neither zeroes the
                // cash balance nor prints.
                OsdManager.get().logout(false);
                OsdManager.get().exitSDK();
                //直接退出
                LiveEventBus.get("ActivityManagerEvent").post(new
                        ActivityManagerEvent(1));
                startActivity(new Intent(HandOverActivity.this, LoginActivity3.class));
                finish();
                break;

            case R.id.ll_handover_record:
                // Clicking the row toggles the popup: an open popup is closed, a cached list is
                // shown at once, and otherwise the first page of 10 records is fetched.
                if (mPopHandoverRecord == null) {
                    mPopHandoverRecord = new HandoverRecordPopWindow(this);
                }
                if (mPopHandoverRecord.isShowing()) {
                    mPopHandoverRecord.dismiss();
                    return;
                }
                
                if (notEmpty(mListHandoverRecord)) {
                    mPopHandoverRecord.showAsDropDown(ll_handover_record, mListHandoverRecord);
                    return;
                }
                
                HttpRequest.post(App.getWWJURL() + "/handoverHistoryList",
                        map("page", "1").add("size", 10), new CallbackPro<HandOverRecordResult>(HandOverRecordResult.class) {
                    @Override
                    public void success(HandOverRecordResult result) {
                        
                        if (result.isSucceed()) {
                            mListHandoverRecord = result.list;
                            // An empty first page leaves mListHandoverRecord empty, so the next
                            // click fetches again.
                            if (HandOverActivity.this.notEmpty(mListHandoverRecord)) {
                                mPopHandoverRecord.showAsDropDown(ll_handover_record, mListHandoverRecord);
                            } else {
                                HandOverActivity.this.toast("找不到交接班记录");
                            }
                        } else {
                            HandOverActivity.this.toast(result);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void putData(HandOverReportResult result) {
        handOverReportResult = result;
    }
    
    private void setPrintAfterHandover(){
        imv_check.setImageResource(isChecked ? R.mipmap.checked : R.mipmap.checked_normal);
    }

    private void syncOneByOne() {
        // Guards against starting a second upload while one is running, for example from the
        // delayed start and the sign-out dialog.
        if (mSyncing) return;

        final List list = mOfflineOrderDao.queryAll();
        // With nothing stored offline it returns without showing the HUD or setting mSyncing.
        if (list == null || list.size() == 0) return;

        final int ordersCount = list.size();
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.7f)
                    .setLabel("正在上传营业数据，请稍后...");
        }

        // The HUD counts orders; with 5 orders it starts at "0/5" and, after an update for index
        // 3, shows "3/5".
        hud.setMaxProgress(ordersCount);
        hud.show();
        hud.setDetailsLabel("0/" + ordersCount);
        hud.setProgress(0);
        // Set before the task is queued, so sign-out and a second sync are blocked at once.
        mSyncing = true;

        TaskManager.get().addTask(new SyncOrderTask(list) {
            @Override
            public void onCompleted(int ok, int failed) {
                
                // Results that arrive after the screen is destroyed are dropped without
                // touching the HUD or the flags.
                if(HandOverActivity.this.isDestroyed()) return;
                
                // Reached only on a live activity; flags and HUD are reset before the toast.
                mSyncing = false;
                hud.dismiss();
                
                // With no failures a plain completion message is shown; otherwise it gives both
                // counts, such as 4 done and 1 failed.
                if (failed == 0) {
                    HandOverActivity.this.toast("订单同步完成");
                } else {
                    HandOverActivity.this.toast("订单同步完成，成功" + ok + "笔，失败" + failed + "笔");
                }
                
                // Reloads the report with an empty cash amount so the totals include the uploaded
                // orders without starting a handover.
                mIHandOverReportPresenter.handOverReport("");
            }

            @Override
            public void onProgressUpdate(int index) {
                
                // Progress is skipped once the screen is stopped or destroyed, but onCompleted
                // still clears mSyncing while the activity is alive.
                if(HandOverActivity.this.isDestroyed() || mStopped) return;
                
                hud.setDetailsLabel(index + "/" + ordersCount);
                hud.setProgress(index);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here on the delayed first sync and HUD progress updates no longer run.
        mStopped = true;
    }
}
