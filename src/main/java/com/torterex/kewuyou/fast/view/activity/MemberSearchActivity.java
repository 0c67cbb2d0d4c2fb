/*
 * Finds a member by typed keyword, barcode scan, IC or NFC card, or face, then either logs that
 * member into the current order or opens the member's details for charging, depending on the
 * "from" extra. Typed, scanned and card input all end by writing the search field or calling
 * search, which waits 300 ms before querying. The query goes to the local member table when
 * offline and to the presenter when online. Results refill mListMember, and notifyDataChanged or
 * onMatched decide whether a single hit from a card, scan or face read is acted on at once or only
 * listed. Login checks the wallet against the unpaid amount and the shop's login-times limit
 * before posting VIPLoginEvent, attaching the member to the order and finishing with result 0x105.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shifang.recognition.util.GsonUtils;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertPlaneBinding;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.MemberInfoTableModel;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetVipListResult;
import com.torterex.kewuyou.fast.model.db.dao.MemberInfoDao;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.MemberChargedEvent;
import com.torterex.kewuyou.fast.module.event.SoftInputEvent;
import com.torterex.kewuyou.fast.module.event.VIPLoginEvent;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.hardware.reader.NFCReader;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.GetVipListPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetVipListPresenter;
import com.torterex.kewuyou.fast.view.adapter.VipAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IGetVipListResult;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchActivity extends BaseActivity implements IGetVipListResult, ScanGunKeyEventHelper.OnScanListener , IReaderListener{

    /**
     * The same instance is handed to VipAdapter and refilled in place by both the offline and the
     * online search paths.
     */
    private final List<Member> mListMember = new ArrayList<>();
    private ListView listVip;
    private ICCardManager mICMng;
    private VipAdapter mAdapterVip;
    private EditText editSearch;
    /**
     * mQueryIndex numbers each online request and is post-incremented per query. mCurIndex holds
     * the highest index whose result was applied, so a response with a lower index is dropped.
     */
    private int mQueryIndex;
    private int mCurIndex;
    private NFCReader reader;
    private IGetVipListPresenter mIGetVipListPresenter;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private HardKeyBoardHandle hardKeyBoardHandle;
    private boolean isCharge; // == true 去充值 false 去登陆

    private String bar_code;
    private T1miniNFC t1miniNFC;
    /**
     * Amount still owed on the order, read from PARAM_ORDER_UNPAID_PRICE. It stays 0 when the
     * intent lacks that extra, and then vipLogin offers charging only if the wallet parses below
     * 0.
     */
    private float unPaidPrice;
    private Handler mHandler;
    /**
     * Created once and reused, so removeCallbacks can cancel a pending run. It reads mCurKeyword
     * when it runs, not when it is posted.
     */
    private Runnable mQueryProTask;
    private String mCurKeyword;
    private Button btn_request_focus;
    /**
     * These flags are set just before a scan, face or card read supplies a member or keyword. The
     * next single-member outcome is then acted on automatically instead of only being listed.
     */
    private boolean isScanSearch = false;
    private boolean isICSearch =false ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_search);
        bindView(getWindow().getDecorView());
        // The T1mini NFC reader exists only on mini devices, and every later use checks it for
        // null.
        if (App.isMiniDevice()){
            t1miniNFC = new T1miniNFC(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            isCharge = intent.getBooleanExtra("from",false);
            unPaidPrice = intent.getFloatExtra("PARAM_ORDER_UNPAID_PRICE", 0);
        }else {
            isCharge = false ;
        }
        mHandler = MainThreadExecutor.getHandler();
        mIGetVipListPresenter = new GetVipListPresenterImpl(this);
        // Scanner input is turned into barcodes by this helper, which reports back through
        // onScanForBarCode.
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        mScanGunKeyEventHelper.setOnScanListener(this);
        // Loads the full member list at start. The query runs only after the 300 ms delay in
        // search, and by then mAdapterVip has been assigned below.
        search("");

        mAdapterVip = new VipAdapter(this.context, mListMember, (action, data) -> {
            Bundle bundle = new Bundle();
            Intent intent1 = new Intent();
            // Action 0 opens charging for a non-null member and awaits result 0x106, which
            // onActivityResult passes on. Action 1 opens refund with no result awaited.
            switch (action) {
                case 0: // 充值
                    if (data != null) {
                        intent1.setClass(context, ChargeValueActivity.class);
                        bundle.putSerializable("PARAM_MEMBER", data);
                        intent1.putExtras(bundle);
                        context.startActivityForResult(intent1, 0x106);
                    }
                    break;
                case 1: // 退款
                    bundle.putSerializable("PARAM_VIP_BEAN", data);
                    intent1.putExtras(bundle);
                    intent1.setClass(context, RefundActivity.class);
                    context.startActivity(intent1);
                    break;
            }
        });
        listVip.setAdapter(mAdapterVip);
        listVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Member oneMem = (Member) ((VipAdapter) parent.getAdapter()).getItem(position);
                // Rows without a phone number are ignored.
                if (oneMem == null || oneMem.getTel() == null) {
                    return;
                }
                // In charge mode a tap opens the member's details, but never while offline. The
                // details screen is started without awaiting a result.
                if (isCharge){
                    if (Global.isOfflineMode) {
                        toast("离线状态无法会员充值");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, VIPDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAM_MEMBER", oneMem);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else {
                // 离线状态下，直接登录
                    if (Global.isOfflineMode){
                        vipLogin(oneMem);
                    }else {
                        // Online, the member is queried again by card number, so login uses the
                        // data returned by the server rather than the list row.
                        TaskManager.get().addTask(new QueryMemberTask(oneMem.getCard_no()) {
                            @Override
                            public void ok(Member member) {
                                // The task may finish after the screen has closed, so the result
                                // is dropped once the activity is destroyed.
                                if (isDestroyed()) return;
                                dismissProgressDialog();
                                vipLogin(member);
                            }

                            @Override
                            public void onError(String errMsg) {
                                if (isDestroyed()) return;
                                toast(errMsg);
                            }
                        });
                    }
                }
            }
        });

        editSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change calls search. The 300 ms debounce there collapses fast typing
                // into one query.
                search(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // A tap makes the field focusable again, since SoftInputEvent turns that off, and brings
        // up the soft keyboard.
        editSearch.setOnClickListener((v)->{
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            editSearch.findFocus();
            showSoftInput(v);
        });

        // The IC reader is opened and watched here. It is kept and paused with the screen in
        // onResume and onPause, and released in onDestroy.
        initICReader();

        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class).observe(MemberSearchActivity.this,(event)->{
            // Finish types 1 and -1 close this screen. onGetVipListSuccess itself posts type 1
            // when the session expires.
            if(event.getFinishType()==1 || event.getFinishType()==-1){
                finish();
            }
        });

        //注册会员信息修改监听
        LiveEventBus.get("MemberChargedEvent",MemberChargedEvent.class)
                .observe(MemberSearchActivity.this, new Observer<MemberChargedEvent>() {
                    @Override
                    public void onChanged(MemberChargedEvent memberChargeEvent) {
                        // After a charge, writing the member's phone into the field reruns the
                        // search, so the list shows the updated member.
                        editSearch.setText(memberChargeEvent.vip.tel);
                    }
                });
        LiveEventBus.get("SoftInputEvent", SoftInputEvent.class).observe(MemberSearchActivity.this,(event)->{
            // With the field unfocused and focus on the hidden button, dispatchKeyEvent routes
            // hardware keys into the field through HardKeyBoardHandle.
            editSearch.setFocusable(false);
            setFocusOnBtn();
        });
    }


    // 查找
    private void search(String key) {
        // The keyword is stored before scheduling, and the task reads it only when it runs. Typing
        // "1", "12", "123" within 300 ms therefore queries only "123".
        mCurKeyword = key;//记录当前的搜索关键字
        if (mQueryProTask == null) {
            mQueryProTask = new Runnable() {
                @Override
                public void run() {
                    // Offline, members come from the local table. An empty keyword loads every
                    // stored member; otherwise the table is filtered by the key.
                    if (Global.isOfflineMode) {
                        mListMember.clear();
                        List<MemberInfoTableModel> table_m_list = null;
                        Log.i("search","isOfflineMode mCurKeyword = " + mCurKeyword);
                        if (TextUtils.isEmpty(mCurKeyword)) {
                            table_m_list = MemberInfoDao.getInstance().queryAll();
                        } else {
                            table_m_list = MemberInfoDao.getInstance().queryMemberListByKey(mCurKeyword);
                        }
                        if (table_m_list != null) {
                            for (int i = 0; i < table_m_list.size(); i++) {
                                MemberInfoTableModel model = table_m_list.get(i);
                                if (model != null) {
                                    // Rows with empty content_json are skipped. The others are
                                    // parsed from JSON into Member objects.
                                    if (!TextUtils.isEmpty(model.content_json)) {
                                        Member member = JsonUtil.fromJson(model.content_json, Member.class);
                                        mListMember.add(member);
                                    }
                                }
                            }
                        }
                        // The list change is posted to the UI thread before the adapter is
                        // notified.
                        runOnUiThread(()->{
                            notifyDataChanged();
                        });
                    } else {
                        // Online, the index is passed and then incremented. The first query sends
                        // 0 and the next sends 1, and the result echoes it back for the ordering
                        // check.
                        mIGetVipListPresenter.getVipList(mCurKeyword, mQueryIndex++);
                    }
                }
            };
        }
        // Cancelling the pending run before reposting restarts the 300 ms wait on every call. Only
        // the last call in a burst executes.
        mHandler.removeCallbacks(mQueryProTask);
        mHandler.postDelayed(mQueryProTask, 300);
    }

    private void initICReader() {
        mICMng = ICCardManager.get();
        // The reader is opened only if it is not running already. The watcher registration is what
        // makes onReadSuccess fire.
        if(!mICMng.isRunning()) {
            mICMng.open();
        }
        mICMng.addWatcher(this);
    }

    private void registerFaceLogin() {
        //注册扫脸登录任务回调
        BpsUtils.get().callFaceLogin("login", (isSuccess, msg, res) -> {
            if (isDestroyed()) return;
            toast(msg);
            if (isSuccess) {

                showProgressDialog("正在登录会员..");
                TaskManager.get().addTask(new QueryMemberTask(res) {
                    @Override
                    public void ok(Member member) {
                        if (isDestroyed()) return;
                        dismissProgressDialog();
                        // Setting isScanSearch makes onMatched log the member in, or open details,
                        // instead of only refreshing the list.
                        isScanSearch = true;
                        onMatched(member);
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (isDestroyed()) return;
                        dismissProgressDialog();
                        toast(errMsg);
                    }
                });
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (t1miniNFC!=null) {
            // isICSearch is set before the card number is written to the field. The search
            // triggered by that text therefore acts automatically when it finds exactly one
            // member.
            String msg = t1miniNFC.readCard(0x10, intent);
            isICSearch = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(msg)) {
                        editSearch.setText(msg);
                        editSearch.setSelection(msg.length());
                    } else {
                        toast("读不到卡号");
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (t1miniNFC!=null) {
            t1miniNFC.enable();
        }
        // The IC reader is kept for this screen while it is visible. onPause pauses it again.
        mICMng.keep(this);
        registerFaceLogin();
        // Re-runs a non-empty search on return, for example after a child charge or refund screen,
        // so the list reflects current data.
        if (editSearch.getText().length()>0) {
            search(editSearch.getText().toString()); // 重新拉取一下
        }
    }

    @Override
    public void onPause() {
        if (t1miniNFC!=null) {
            t1miniNFC.disable();
        }
        // Face login is registered in onResume and is cancelled whenever the screen pauses.
        BpsUtils.get().cancelFaceLogin();
        mICMng.pause(this);
        super.onPause();
    }

    /**
     * 拦截键盘事件（用的不是onKeyDown事件）
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scanner key events are consumed entirely. The helper assembles them into a code and
        // calls onScanForBarCode.
        if (DevicesUtil.isScanGun(event)) {
            mScanGunKeyEventHelper.analysisKey2Event(event,null);
            return true;
        }
        // Enter is always consumed here, so it never reaches the field or the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (mListMember.size() > 1) {
                onMatched(mListMember.get(0));
            }
            return true;
        } else if (!editSearch.hasFocus()){
            if(hardKeyBoardHandle==null){
                hardKeyBoardHandle = new HardKeyBoardHandle(new HardKeyBoardHandle.HardKeyBoardInputListener() {
                    @Override
                    public void onEnter(KeyEvent event) {
                        if (mListMember.size() > 1) {
                            Member member = mListMember.get(0);
                            onMatched(member);
                        }
                    }

                    @Override
                    public void onDel() {
                        // Deletes the last character. An empty field stays unchanged.
                        String oldText = editSearch.getText().toString();
                        int len = oldText.length();
                        if(len>0){
                            editSearch.setText(oldText.substring(0,len-1));
                            editSearch.setSelection(editSearch.length());
                        }
                    }

                    @Override
                    public void onInput(String word) {
                        String oldText = editSearch.getText().toString();
                        // Appends the typed text and moves the cursor to the end. The setText call
                        // fires the watcher and therefore search.
                        editSearch.setText(oldText+word);
                        editSearch.setSelection(editSearch.length());
                    }
                });
            }
            // Only keys the handler reports as consumed stop here. All others fall through to the
            // default dispatch.
            if(hardKeyBoardHandle.handle(event,true)){
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanForBarCode(String barCode) {
        if (this.isDestroyed()) return;
        this.isScanSearch = true ;
        bar_code = barCode;
        // The setText below also fires onTextChanged and calls search again with the field
        // text. Both calls land inside the same 300 ms window, so only that later keyword is
        // queried. The field is replaced, so that keyword is the code alone.
        search(bar_code);
        editSearch.setText(bar_code);
        editSearch.setSelection(editSearch.length());
        hideSoftInput(editSearch);
    }


    @Override
    public void onScanForResult(Product pd, String addInfo) {

    }

    /**
     * Handles the back, clear and add-member views wired up in bindView.
     */
    private void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clear_search_keyword:
                // Emptying the field triggers a search for all members. Focus then moves to the
                // hidden button so hardware keys go through dispatchKeyEvent.
                editSearch.setText("");
                hideSoftInput(editSearch);
                setFocusOnBtn();
                break;
            case R.id.tv_add_member:
                Intent intent = new Intent();
                intent.setClass(context, AddMemberActivity.class);
                context.startActivity(intent);
                break;

        }
    }

    /**
     * 获取匹配的会员信息
     */
    @Override
    public void onGetVipListSuccess(GetVipListResult vipListResult) {
        if (isDestroyed()) return;
        if (vipListResult != null) {
            // Out-of-order responses are dropped. If queries 3 and 4 are pending and 4 answers
            // first, mCurIndex becomes 4 and the later answer for 3 is ignored. An equal index is
            // still applied.
            int resIndex = vipListResult.queryIndex;
            if(resIndex<mCurIndex) return;
            mCurIndex = resIndex;
            mListMember.clear();
            String msg = vipListResult.getErrmsg();
            String errorCode = vipListResult.getErrcode();
            // Errcode "0" means success. A null list is treated as empty.
            if (errorCode.equals("0")) { // 成功
                List<Member> list = vipListResult.getList();
                if (null == list)
                    list = new ArrayList<>();
                mListMember.addAll(list);
                // No match is only logged; the emptied list is still shown.
                if (mListMember.isEmpty()) {
                    Log.d("TAG", "没有相关会员");
                }
            } else if (errorCode.equals("SESSIONID_EXPIRE")) {
                toast(msg);
                LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(this,false);
                finish();
            }
            // Runs for every errcode, so on other error codes the cleared, empty list is shown.
            notifyDataChanged();
        }
    }

    @Override
    public void onGetVipListFailure(String msg) {
        // A failure only toasts, and the current list is left as it was.
        toast(msg);
    }

    @Override
    public void onGetVipListLoading() {

    }

    private void notifyDataChanged() {
        // Exactly one result from a card, scan or face read is acted on directly. One result from
        // typing is only shown in the list.
        if (mListMember.size() == 1) {
            Member oneMem = mListMember.get(0);
            if (isICSearch || isScanSearch) {
                if (isCharge){
                    Intent intent = new Intent();
                    intent.setClass(context, VIPDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAM_MEMBER", oneMem);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent,0x106);
                    // The mode stays, so a later automatic match in this screen opens details too.
                }else {
                    vipLogin(oneMem);
                }
            }else {
                mAdapterVip.notifyDataSetChanged(mListMember);
            }
            // The flags are cleared only on this single-result branch. After zero or several
            // results they stay set until a later single result.
            isICSearch = false ;
            isScanSearch = false ;
        } else {
            mAdapterVip.notifyDataSetChanged(mListMember);
        }
    }

    /**
     * Applies the same decision as the single-result branch of notifyDataChanged, but to a member
     * supplied directly. Here the flags are always cleared.
     */
    private void onMatched(Member member) {
        if (isICSearch || isScanSearch) {
            if(isCharge){
                Intent intent = new Intent();
                intent.setClass(context, VIPDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PARAM_MEMBER", member);
                intent.putExtras(bundle);
                context.startActivityForResult(intent, 0x106);
            }else {
                vipLogin(member);
            }
        }else {
            mAdapterVip.notifyDataSetChanged(mListMember);
        }
        isICSearch = false ;
        isScanSearch = false ;
    }



    /**
     * Offers charging when the order needs more than the wallet holds. With unPaidPrice 50 and
     * wallet "30", 50 > 30 shows the dialog; with wallet "80" the member logs in directly.
     */
    private void vipLogin(final Member member) {
        /**
         * 判断会员余额是否能够支付
         */
        float vipWallet = DecimalUtil.parse(member.getWallet());
        if (unPaidPrice > vipWallet) {// 会员金额
            // "去充值" confirms and opens charging. "登录" cancels but still logs the member in despite
            // the shortfall.
            new com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog(MemberSearchActivity.this){
                @Override
                public void onConfirm() {
                    enterChargeActivity(member);
                }

                @Override
                public void onCancel() {
                    loginSuccess(member);
                }
            }.setTitle("提示")
                    .setHint("余额不足以支付，是否充值？\r\n余额：" + vipWallet + "，订单还需支付：" + unPaidPrice)
                    .setCancelText("登录")
                    .setConfirmText("去充值")
                    .show();
        } else {
            loginSuccess(member);
        }
    }

    /**
     * Charging is started without awaiting a result, so this screen stays open underneath.
     */
    private void enterChargeActivity(Member member) {
        if (member == null) return;
        Intent intent = new Intent();
        intent.setClass(this, ChargeValueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_MEMBER", member);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void loginSuccess(final Member member) {
        Log.i("TAG_Member", GsonUtils.toJson(member));
        //判断会员登录次数是否超过上限
        ShopConfList shopConf = ShopConfUtils.get().getConfList();
        // The login limit applies only when both the maximum and the override password are
        // configured. Integer.parseInt throws NumberFormatException if the maximum is not a
        // number.
        if (!TextUtils.isEmpty(shopConf.max_member_login_times) && !TextUtils.isEmpty(shopConf.over_login_times_password)) {
            // With a maximum of "5", login_times 6 asks for the password, while 5 logs in
            // directly.
            if (member.getLogin_times() > Integer.parseInt(shopConf.max_member_login_times)) {
                new ComClickDialog(this, R.layout.dialog_alert_plane) {
                    DialogAlertPlaneBinding binding;
                    @Override
                    public void initView() {
                        binding = DataBindingUtil.bind(getContentView());
                    }

                    @Override
                    public void initEvent() {
                        binding.stvCancel.setOnClickListener((view) -> dismiss());
                        binding.stvLogin.setOnClickListener((view) -> {
                            // The dialog closes before the check, so after a wrong password the
                            // member must be chosen again.
                            dismiss();
                            String inputPassword = binding.etInput.getText().toString();
                            if (TextUtils.isEmpty(inputPassword) || !shopConf.over_login_times_password.equals(inputPassword)) {
                                toast("密码错误!");
                            } else {
                                successLoginMember(member);
                            }
                        });
                    }
                }.show();
                return;
            }
        }
        successLoginMember(member);
    }

    public void successLoginMember(final Member member) {
        toast("会员登录成功");
        // Result 0x105 tells the calling screen that a member logged in.
        setResult(0x105);//返回ResultCode 表示会员登录成功 、 给调用页面用
        VIPLoginEvent event = new VIPLoginEvent(member);
        //进入登陆状态
        LiveEventBus.get("VIPLoginEvent").post(event);

        // Attaches the member to the current order before closing the screen.
        OrderManager.get().getOrder().loginMember(member);
        finish();
    }

    public void setFocusOnBtn(){
        // The hidden button takes focus so the search field loses it.
        btn_request_focus.setFocusable(true);
        btn_request_focus.setFocusableInTouchMode(true);
        btn_request_focus.requestFocus();
        btn_request_focus.findFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 0x106, whatever the request code, is passed up and this screen
        // closes.
        if (resultCode==0x106) {
            setResult(0x106);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the watcher added in initICReader.
        mICMng.removeWatcher(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit path, including session expiry and finishes caused by
        // events.
        hideSoftInput(editSearch);
        super.finish();
    }

    @Override
    public void onReadSuccess(String eid) {
        // The flag is set before the text is written, so the search triggered by the card number
        // can act automatically. An empty eid leaves the field alone, and the flag stays set.
        isICSearch = true ;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(eid)) {
                    editSearch.setText(eid);
                    editSearch.setSelection(eid.length());
                }
            }
        });
    }
    @Override
    public void onReadFailed(String error) {
    }


    /**
     * Called first in onCreate, because the rest of setup uses these views.
     */
    private void bindView(View view){
        editSearch = view.findViewById(R.id.edit_search);
        listVip = view.findViewById(R.id.list_vip);
        btn_request_focus = view.findViewById(R.id.btn_request_focus);
        View llback = view.findViewById(R.id.ll_back);
        View ivclear = view.findViewById(R.id.iv_clear_search_keyword);
        View view1 = view.findViewById(R.id.tv_add_member);
        llback.setOnClickListener(this::onClick);
        ivclear.setOnClickListener(this::onClick);
        view1.setOnClickListener(this::onClick);

    }
}
