/*
 * Shows a remote-authorization dialog that obtains one named permission from another staff member,
 * either by having them scan a QR code or by sending a request with a remark to a chosen staff
 * member. Both paths are tracked by a serial number, and a Handler task polls the server about it
 * every three seconds. The reply decides whether the dialog shows waiting, granted or refused. On
 * a grant it records the permission through AuthManager and calls the subclass's onAccepted,
 * otherwise onRefused, and the dialog closes two seconds later. Three panels share the window and
 * replaceView switches among them, while onStop cancels both pending tasks.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Auth;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RequestAuthResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.adapter.gridadapter.StaffListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Desc : 远程授权
 */
public abstract class RequestAuthDialog extends BaseDialog {
    private ImageView ivCloseApplyAuth;
    private GridView gvPickDialog;
    private EditText etRemark;
    private TextView tvRemarkCount;
    private TextView tvCancelApplyAuth;
    private TextView tvConfirmApplyAuth;
    private ImageView ivQrCode;
    private ImageView ivStatus;
    private TextView tvStatus;
    private TextView tvStatusHint;
    private RelativeLayout rlQrCodeAuth;
    private LinearLayout rlStatus;
    private LinearLayout ll_apply_auth;
    private LinearLayout llRequestAuth;
    /**
     * Staff who may grant the permission; filled once in the constructor and shown in the grid,
     * with the current choice tracked by selStaff and adapter.selectPosition.
     */
    private List<Staff> data = new ArrayList<>();
    private StaffListAdapter adapter;
    /**
     * Number for the permission name, looked up through AuthManager; sent both in the QR code and
     * in a request to a chosen staff member.
     */
    private String mAuthNo;
    private String mAuthName;
    /**
     * Identifies the authorization the poll asks about. It starts as the QR code's number and is
     * replaced only when the server accepts a request to a chosen staff member, so polling follows
     * the latest accepted request.
     */
    private String serial_number = "";
    private Staff selStaff;
    private Handler mHandler;
    private Runnable mTaskDismiss;
    private Runnable mQueryTask;
    /**
     * Set in onStop; once true, query() no longer schedules the poll.
     */
    private boolean mStopped;

    public RequestAuthDialog(Context context, String name) {
        super(context);
        mHandler = MainThreadExecutor.getHandler();
        mAuthName = name;
        mAuthNo = AuthManager.get().name2no(name);
        // Collects each staff member holding an enabled auth with exactly this name; the break
        // adds a staff member at most once even if several entries match.
        for (Staff staff : ShopConfUtils.get().getStaffList()) {
            if (staff.process_auth_list == null) continue;
            for (Auth auth : staff.process_auth_list) {
                if (name.equals(auth.name) && auth.able()) {
                    data.add(staff);
                    break;
                }
            }
        }
        // initView must run before query(), because it sets serial_number, which the poll task
        // needs to be non-empty.
        initView();
        query();
    }

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.dialog_request_auth);
        bindView(getWindow().getDecorView());
        setCanceledOnTouchOutside(false);
        adapter = new StaffListAdapter(getContext(), data);
        // Preselects the first eligible staff member so confirming works without a tap; with no
        // eligible staff, selStaff stays null and the request form cannot be opened.
        if (data.size() > 0) {
            adapter.selectPosition = 0;
            selStaff = data.get(0);
        }

        gvPickDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selStaff = data.get(position);
                adapter.selectPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        gvPickDialog.setAdapter(adapter);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 200, e.g. 12 characters give "12/200"; nothing
                // here limits the text.
                tvRemarkCount.setText(s.toString().length() + "/200");
            }
        });

        // The dialog starts on the QR-code panel.
        replaceView(1);
        String shop_id = ShopConfUtils.get().getShopId();
        String staff_id = ShopConfUtils.get().getStaffInfo().id;
        // The serial number is the current staff id followed by the millisecond clock, e.g. id "7"
        // at 1000 ms gives "71000".
        serial_number = staff_id + System.currentTimeMillis();

        Map map = map("staff_id", staff_id)
                .add("serial_number", serial_number)
                .add("no", mAuthNo)
                .add("shop_id", shop_id);
        String content = "kwymoduleauthorization:";
        // Builds "kwymoduleauthorization:" followed by key=value pairs joined with '&' in the
        // map's iteration order; values are inserted unescaped.
        for (Map.Entry<String, String> me : ((Map<String, String>) map).entrySet()) {
            content += me.getKey() + "=" + me.getValue() + "&";
        }
        // The map always holds four entries, so the string ends with an '&', which this drops.
        content = content.substring(0, content.length() - 1);
        Bitmap qrcode = Encode.encodeQR(new Encode.Builder(App.getContext())
                .setColor(App.getContext().getResources().getColor(R.color.black))
                .setContents(content)
                .build());
        ivQrCode.setImageBitmap(qrcode);
    }


    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_apply_auth:
                // 二维码授权直接关闭
                if (rlQrCodeAuth.getVisibility() == View.VISIBLE) {
                    dismiss();
                    return;
                }
                // Otherwise the form or the waiting panel is showing, so the user must confirm;
                // confirming closes the dialog and asks the server to cancel the current
                // serial_number, ignoring the reply.
                AlertDialog alertDialog = new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        RequestAuthDialog.this.dismiss();
                        // 请求取消远程授权
                        HttpRequest.post(App.getWWJURL() + "/cancelKwyModuleAuthorization",
                                map("serial_number", serial_number), new CallbackPro<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void success(BaseResult result) {

                                    }

                                    @Override
                                    public void failure(ErrorType errorType, int errorNo) {

                                    }
                                });
                    }
                };
                alertDialog.setConfirmText("是").setTitle("提示").setHint("是否取消远程授权").show();
                break;
            case R.id.tv_cancel_apply_auth:
                // The cancel and confirm buttons act only while the request form is visible.
                if (ll_apply_auth.getVisibility() != View.VISIBLE) break;
                replaceView(1);
                break;
            case R.id.tv_confirm_apply_auth:
                if (ll_apply_auth.getVisibility() != View.VISIBLE) break;
                if (selStaff == null) {
                    toast("请先选择授权人");
                    return;
                }
                // Shows the waiting panel before the request is sent; a rejected or failed request
                // returns to the form.
                replaceView(3);

                // Fresh serial number for this request, built from the chosen staff id and the
                // clock; it becomes serial_number only after the server accepts it, so until then
                // the poll keeps asking about the earlier number.
                final String new_serial_number = selStaff.id + System.currentTimeMillis();
                HttpRequest.post(
                        App.getWWJURL() + "/addKwyModuleAuthorization",
                        map("authorization_staff_id", selStaff.id)
                                .add("no", mAuthNo)
                                .add("serial_number", new_serial_number)
                                .add("remark", etRemark.getText().toString())
                        , new CallbackPro<RequestAuthResult>(RequestAuthResult.class) {

                            @Override
                            public void success(RequestAuthResult answer) {
                                if (answer.isSucceed()) {
                                    serial_number = new_serial_number;
                                } else {
                                    toast(answer.getErrmsg());
                                    replaceView(2);
                                }
                            }

                            @Override
                            public void failure(ErrorType type, int errno) {
                                super.failure(type, errno);
                                replaceView(2);
                            }
                        });
                break;
            case R.id.ll_request_auth:
                // Opens the request form only when at least one eligible staff member exists.
                if (data.isEmpty()) {
                    toast("没有满足条件的员工");
                    return;
                }
                replaceView(2);
                break;
        }
    }

    /**
     * 状态切换
     */
    private void replaceView(int status) {
        // Status 1 shows the QR panel, 2 the request form, and 3 to 5 the status panel; any other
        // value changes nothing.
        switch (status) {
            case 1:
                rlQrCodeAuth.setVisibility(View.VISIBLE);
                ll_apply_auth.setVisibility(View.GONE);
                rlStatus.setVisibility(View.GONE);
                break;
            case 2:
                rlStatus.setVisibility(View.GONE);
                ll_apply_auth.setVisibility(View.VISIBLE);
                rlQrCodeAuth.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
            case 5:
                ll_apply_auth.setVisibility(View.GONE);
                rlQrCodeAuth.setVisibility(View.GONE);
                rlStatus.setVisibility(View.VISIBLE);
                int icon = R.mipmap.ic_request_auth_wait;
                String title = "授权人确认中..";
                String hint = "关闭窗口则视为取消远程授权";
                // Status 3 keeps the waiting defaults; 4 and 5 replace icon, title and hint, and 4
                // names the granted permission.
                if (status == 4) {
                    icon = R.mipmap.ic_request_auth_succeed;
                    title = "授权成功";
                    hint = "获得权限：" + mAuthName + ",时效：30分钟";
                } else if (status == 5) {
                    icon = R.mipmap.ic_request_auth_error;
                    title = "授权失败";
                    hint = "授权被拒绝";
                }
                ivStatus.setImageResource(icon);
                tvStatus.setText(title);
                tvStatusHint.setText(hint);
                break;
        }
    }

    private void query() {
        if (mQueryTask == null) {
            mQueryTask = new Runnable() {
                @Override
                public void run() {
                    // With no serial number the task returns without re-posting itself, so polling
                    // stops.
                    if (TextUtils.isEmpty(serial_number)) return;
                    HttpRequest.post(
                            App.getWWJURL() + "/queryKwyModuleAuthorization",
                            map("serial_number", serial_number)
                            , new CallbackPro<BaseResult>(BaseResult.class) {

                                @Override
                                public void success(BaseResult answer) {
                                    // need_query and need_scan mean no decision yet, so the poll
                                    // is scheduled again; need_query while the QR panel is showing
                                    // also moves to the waiting panel.
                                    if (answer.getErrcode().equals("need_query")
                                            || answer.getErrcode().equals("need_scan")
                                    ) {
                                        if (answer.getErrcode().equals("need_query") && rlQrCodeAuth.getVisibility() == View.VISIBLE) {
                                            replaceView(3);
                                        }
                                        query();
                                        return;
                                    }
                                    // Any other code is a final answer: success records the
                                    // permission and notifies the subclass, anything else notifies
                                    // onRefused; either way the poll is not re-posted.
                                    if (answer.isSucceed()) {
                                        // 请求成功设置权限
                                        AuthManager.get().impower(mAuthName);
                                        replaceView(4);
                                        onAccepted();
                                    } else {
                                        onRefused();
                                        replaceView(5);
                                    }

                                    // One dismiss task is created and reused so onStop can cancel
                                    // it by reference; the dialog closes 2000 ms after the result
                                    // is shown.
                                    if (mTaskDismiss == null) {
                                        mTaskDismiss = new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                            }
                                        };
                                    }
                                    mHandler.postDelayed(mTaskDismiss, 2000);
                                }

                                @Override
                                public void failure(ErrorType type, int errno) {
                                    // A failed call is simply retried on the next poll.
                                    query();
                                }
                            });
                }
            };
        }
        // One Runnable is reused and each pending or failed reply posts it again, so the poll runs
        // every 3000 ms. Keeping a single instance lets onStop cancel it with removeCallbacks, and
        // a reply that arrives after onStop posts it no more.
        if (mStopped) return;
        mHandler.postDelayed(mQueryTask, 3000);
    }

    @Override
    protected void onStop() {
        // Removing both tasks here keeps a late dismiss or poll from running after the dialog has
        // stopped.
        super.onStop();
        mStopped = true;
        if (mTaskDismiss != null) {
            mHandler.removeCallbacks(mTaskDismiss);
        }
        if (mQueryTask != null) {
            mHandler.removeCallbacks(mQueryTask);
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the decor view before the window goes, for the close button,
        // the confirm-to-cancel path and the delayed dismiss alike.
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());
        super.dismiss();
    }

    /**
     * Called once the server reports success, after the permission is recorded through AuthManager
     * and the success panel is shown.
     */
    public abstract void onAccepted();

    /**
     * Called when the server's final answer is not success, just before the refused panel is
     * shown.
     */
    public abstract void onRefused();

    /**
     * Looks up each view in the inflated layout and routes all four clickable views to
     * onViewClicked, which tells them apart by id.
     */
    private void bindView(View view) {
        ivCloseApplyAuth = (ImageView) view.findViewById(R.id.iv_close_apply_auth);
        gvPickDialog = (GridView) view.findViewById(R.id.gv_pick_dialog);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvRemarkCount = (TextView) view.findViewById(R.id.tv_remark_count);
        tvCancelApplyAuth = (TextView) view.findViewById(R.id.tv_cancel_apply_auth);
        tvConfirmApplyAuth = (TextView) view.findViewById(R.id.tv_confirm_apply_auth);
        ivQrCode = (ImageView) view.findViewById(R.id.iv_qrcode);
        ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvStatusHint = (TextView) view.findViewById(R.id.tv_status_hint);
        rlQrCodeAuth = (RelativeLayout) view.findViewById(R.id.rl_qr_code);
        rlStatus = (LinearLayout) view.findViewById(R.id.ll_status);
        ll_apply_auth = (LinearLayout) view.findViewById(R.id.rf_apply_auth);
        llRequestAuth = (LinearLayout) view.findViewById(R.id.ll_request_auth);


        View mIvCloseApplyAuth = view.findViewById(R.id.iv_close_apply_auth);
        View mTvConfirmApplyAuth = view.findViewById(R.id.tv_confirm_apply_auth);
        View mTvCancelApplyAuth = view.findViewById(R.id.tv_cancel_apply_auth);
        View mLlRequestAuth = view.findViewById(R.id.ll_request_auth);

        mIvCloseApplyAuth.setOnClickListener((View __) -> RequestAuthDialog.this.onViewClicked(__));
        mTvConfirmApplyAuth.setOnClickListener((View __) -> RequestAuthDialog.this.onViewClicked(__));
        mTvCancelApplyAuth.setOnClickListener((View __) -> RequestAuthDialog.this.onViewClicked(__));
        mLlRequestAuth.setOnClickListener((View __) -> RequestAuthDialog.this.onViewClicked(__));

    }
}
