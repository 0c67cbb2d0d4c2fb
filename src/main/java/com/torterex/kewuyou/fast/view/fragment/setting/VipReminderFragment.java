/*
 * Dialog that shows a shop's plan and service-provider details, usually as an expiry reminder.
 * newInstance packs two strings and a serializable VipShopExpireInfoResult.Result into the
 * arguments. onCreate unpacks them, bindView finds the text views, and onViewCreated fills them
 * through initView. onStart then sizes the dialog window.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.module.task.VipShopExpireInfoResult;
import com.torterex.kewuyou.fast.view.interfaces.NoDoubleClickListener;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link VipReminderFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VipReminderFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private TextView tvShopId;
    private TextView tvShopNO;
    private TextView tvVipLevel;
    private TextView tvVipDueTime;
    private TextView tvVipSeverName;
    private TextView tvVipSeverContactName;
    private TextView tvVipSeverTel;
    private Button btnClose;
    /**
     * Restored from the arguments in onCreate. It stays null when no arguments were set, and
     * initView then leaves every view untouched.
     */
    private VipShopExpireInfoResult.Result vipShopExpireInfo;


    /**
     * The framework recreates fragments through this no-argument constructor, so all inputs travel
     * in the arguments Bundle rather than through constructor parameters.
     */
    public VipReminderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VipReminderFragment.
     */
    public static VipReminderFragment newInstance(String param1, String param2,VipShopExpireInfoResult.Result vipShopExpireInfo) {
        VipReminderFragment fragment = new VipReminderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Stored under a literal key that onCreate reads back. The Result type must be
        // Serializable for this call.
        args.putSerializable("vipShopExpireInfo", vipShopExpireInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // The cast back relies on newInstance having stored a VipShopExpireInfoResult.Result
            // under this key.
            vipShopExpireInfo = (VipShopExpireInfoResult.Result) getArguments().getSerializable("vipShopExpireInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vip_reminder, container, false);
        bindView(view);

        return view;
    }

    private void bindView(View view) {
        tvShopId = view.findViewById(R.id.tvShopId);
        tvShopNO = view.findViewById(R.id.tvShopNO);
        tvVipLevel = view.findViewById(R.id.tvVipLevel);
        tvVipDueTime = view.findViewById(R.id.tvVipDueTime);
        tvVipSeverName = view.findViewById(R.id.tvVipSeverName);
        tvVipSeverContactName = view.findViewById(R.id.tvVipSeverContactName);
        tvVipSeverTel = view.findViewById(R.id.tvVipSeverTel);
        btnClose = view.findViewById(R.id.btn_close);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

    }

    private void initView() {
        // Returns before any text or close listener is set when no info was passed.
        if (vipShopExpireInfo == null) return;
        tvShopId.setText("门店编号："+vipShopExpireInfo.getShop_id());
        tvShopNO.setText("商户信息："+vipShopExpireInfo.getCompany_name());
        tvVipLevel.setText("套餐版本: "+vipShopExpireInfo.getIndustry_name());
        // The expiry label depends on type. Empty gives "永久", "普通" shows expire_time, and any
        // other value, such as a paid tier name, also gives "永久".
        String type = vipShopExpireInfo.getType();
        if (TextUtils.isEmpty(type)) {
            tvVipDueTime.setText("有效期: " + "永久");
        } else {
            if (type.equals("普通")) {
                tvVipDueTime.setText("有效期至：" + vipShopExpireInfo.expire_time);
            } else {
                tvVipDueTime.setText("有效期: " + "永久");
            }
        }
        tvVipSeverName.setText("服  务  商："+vipShopExpireInfo.service_name);
        tvVipSeverContactName.setText("联  系  人："+vipShopExpireInfo.getService_people());
        tvVipSeverTel.setText("联系电话："+vipShopExpireInfo.getService_tel());
        // Close is the dialog's own exit; it calls dismiss() from this fragment.
        btnClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so the size is set here. It uses 1200
        // by 700 dp, converted to pixels by DensityUtils.
        getDialog().getWindow().setLayout(DensityUtils.dp2px(1200), DensityUtils.dp2px(700));

    }
}
