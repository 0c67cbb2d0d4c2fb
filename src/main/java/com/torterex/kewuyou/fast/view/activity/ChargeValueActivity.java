/*
 * Runs a member recharge screen where a preset package is picked from a grid or two amounts are
 * typed on an on-screen keypad, then checks them and opens ChargeActivity. The member comes in
 * through the "PARAM_MEMBER" extra and fills the header. The presenter then loads the preset list,
 * which arrives in onGetRechargePriceListSuccess. The fields isKeypadInput and rechargeId are
 * shared by the grid and keypad listeners: tapping a preset sets the id, and keypad input resets
 * it to "0". A finish event on the bus, or result code 0x106 from ChargeActivity, closes the
 * screen.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.databinding.ActivityChargeValueBinding;
import com.torterex.kewuyou.fast.model.bean.Charge;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ChargeResult;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.presenter.impl.GetRechargePriceListPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetRechargePriceListPresenter;
import com.torterex.kewuyou.fast.view.activity.plus.OpenPlusVIPActivity;
import com.torterex.kewuyou.fast.view.adapter.ChargeAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IGetRechargePriceListResult;
import com.torterex.kewuyou.fast.view.widget.KeyboardView;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.ArrayList;

public class ChargeValueActivity extends BaseActivity implements IGetRechargePriceListResult {
    private ActivityChargeValueBinding binding;
    private IGetRechargePriceListPresenter mIGetRechargePriceListPresenter;
    /**
     * True only while the keypad is bound to an amount field through addKeyboard; the confirm and
     * preset-tap handlers set it back to false.
     */
    private boolean isKeypadInput = false;
    private ArrayList<Charge> mData = null;
    private ChargeAdapter mAdapter = null;
    /**
     * Holds "0" when no preset is chosen, otherwise the tapped preset's recharge_id; it is
     * forwarded as the "recharge_id" extra.
     */
    private String rechargeId = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charge_value);
        // The presenter must exist before initView, because initView calls getRechargePriceList on
        // it.
        mIGetRechargePriceListPresenter = new GetRechargePriceListPresenterImpl(this);
        //数据初始化
        initView();

        binding.keyboard.setKeyboardOnClickListener(new KeyboardView.KeyboardOnClickListener() {
            @Override
            public void onClickMark() {
            }

            @Override
            public void onClickConfirm() {
                // Unbinding the keypad first means later key presses no longer edit either amount
                // field.
                binding.keyboard.setTextView(null);

                isKeypadInput = false;
                binding.tvChargeValue.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvActualValue.setBackgroundColor(getResources().getColor(R.color.white));
                // An emptied field goes back to the gray placeholder text, so the checks below see
                // the placeholder instead of an empty string.
                if (TextUtils.isEmpty(binding.tvChargeValue.getText().toString())) {
                    binding.tvChargeValue.setText("输入金额");
                    binding.tvChargeValue.setTextColor(getResources().getColor(R.color.text_gray));
                }
                if (TextUtils.isEmpty(binding.tvActualValue.getText().toString())) {
                    binding.tvActualValue.setText("输入金额");
                    binding.tvActualValue.setTextColor(getResources().getColor(R.color.text_gray));
                }

                // A field that parses to zero, such as the "0.00" that addKeyboard puts in, is
                // reset to the placeholder; any other number turns red.
                if (!binding.tvChargeValue.getText().toString().equals("输入金额")) {
                    if (Double.parseDouble(binding.tvChargeValue.getText().toString()) == 0) {
                        binding.tvChargeValue.setText("输入金额");
                        binding.tvChargeValue.setTextColor(getResources().getColor(R.color.text_gray));
                    } else {
                        binding.tvChargeValue.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                if (!binding.tvActualValue.getText().toString().equals("输入金额")) {
                    if (Double.parseDouble(binding.tvActualValue.getText().toString()) == 0) {
                        binding.tvActualValue.setText("输入金额");
                        binding.tvActualValue.setTextColor(getResources().getColor(R.color.text_gray));
                    } else {
                        binding.tvActualValue.setTextColor(getResources().getColor(R.color.red));
                    }
                }

                // Checks run in order: placeholder present, then a zero amount, then paid above
                // credited. For example, set 100 and get 120 passes, while set 120 and get 100
                // shows the "must not be less" toast.
                if (binding.tvChargeValue.getText().toString().equals("输入金额")
                        || binding.tvActualValue.getText().toString().equals("输入金额")
                ) {
                    MyToast.show(context, "请输入金额", false);
                } else {
                    double set = Double.parseDouble(binding.tvChargeValue.getText().toString());
                    double get = Double.parseDouble(binding.tvActualValue.getText().toString());
                    if (set == 0 || get == 0) {
                        MyToast.show(context, "金额不能为0", false);
                    } else {

                        if (set > get) {
                            MyToast.show(context, "实得金额不能小于充值金额", false);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, ChargeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("recharge_id", rechargeId + "");
                            bundle.putString("card_no", binding.tvVipCode.getText() + "");
                            // set is a double, so an entered 100 is sent as "100.0".
                            bundle.putString("set", "" + set);
                            bundle.putString("get", get + "");
                            // Passes the caller's "from" extra through unchanged.
                            bundle.putString("from", getIntent().getStringExtra("from"));
                            intent.putExtras(bundle);
                            // onActivityResult looks for this same 0x106 value, but in resultCode
                            // rather than requestCode.
                            context.startActivityForResult(intent, 0x106);
                        }
                    }
                }
            }

            @Override
            public void onClick() {
                // typing a custom amount drops the selected preset
                if (isKeypadInput && mAdapter != null) {
                    mAdapter.position = -1;
                    mAdapter.notifyDataSetChanged();
                    // Resetting to "0" means the next launch no longer carries the dropped
                    // preset's id.
                    rechargeId = "0";
                }
            }

            @Override
            public void onChargeConfirm() {

                // Runs the same checks and launch as onClickConfirm, but without unbinding the
                // keypad or restyling. Empty text is therefore tested directly here, alongside the
                // placeholder.
                if (TextUtils.isEmpty(binding.tvChargeValue.getText())
                        || binding.tvChargeValue.getText().toString().equals("输入金额")
                        || TextUtils.isEmpty(binding.tvActualValue.getText())
                        || binding.tvActualValue.getText().toString().equals("输入金额")
                        ) {
                    MyToast.show(context, "请输入金额", false);
                } else {
                    double set = Double.parseDouble(binding.tvChargeValue.getText().toString());
                    double get = Double.parseDouble(binding.tvActualValue.getText().toString());
                    if (set == 0 || get == 0) {
                        MyToast.show(context, "金额不能为0", false);
                    } else {

                        if (set > get) {
                            MyToast.show(context, "实得金额不能小于充值金额", false);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, ChargeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("recharge_id", rechargeId + "");
                            bundle.putString("card_no", binding.tvVipCode.getText() + "");
                            bundle.putString("set", set + "");
                            bundle.putString("get", get + "");
                            bundle.putString("from",getIntent().getStringExtra("from"));
                            intent.putExtras(bundle);
                            context.startActivityForResult(intent, 0x106);
                        }
                    }
                }
            }

            @Override
            public void onClickDelete() {

            }

        });
        // Events are keyed by the simple class name; observing with this activity as owner limits
        // delivery to its lifecycle. Finish types 1 and -1 close the screen.
        LiveEventBus.get(ActivityManagerEvent.class.getSimpleName(), ActivityManagerEvent.class).observe(this, activityManagerEvent -> {
            if (activityManagerEvent.getFinishType() == 1 || activityManagerEvent.getFinishType() == -1) {
                finish();
            }
        });
    }

    private void initView() {
        // With no member extra the method returns early. mData and mAdapter stay null, the price
        // list is never requested and the plus-VIP button gets no listener. The null check on
        // mAdapter in the keypad's onClick relies on this.
        Member mMember = (Member) getIntent().getSerializableExtra("PARAM_MEMBER");
        if (mMember == null) {
            Log.e("TAG", "mMember == null");
            return;
        }
        Log.e("TAG", "mMember-->" + mMember.toString());

        binding.tvVipName.setText(mMember.getName());
        binding.tvVipTel.setText(mMember.getTel());
        binding.tvVipCode.setText(mMember.getCard_no());
        // Both balances pass through DecimalUtil.format and get a ¥ prefix.
        binding.tvRemainValue.setText("¥" + DecimalUtil.format(mMember.getCashBalance()));
        binding.tvGiftValue.setText("¥" + DecimalUtil.format(mMember.getGiftWallet()));

        mData = new ArrayList<>();
        // The adapter is built on mData, so filling mData and calling notifyDataSetChanged
        // refreshes the grid.
        mAdapter = new ChargeAdapter(mData, this);
        binding.gridviewCharge.setAdapter(mAdapter);
        binding.gridviewCharge.setOnItemClickListener((adapterView, view, i, l) -> {
            // Detaching the keypad and clearing isKeypadInput stops the next key press from wiping the
            // preset just chosen.
            binding.keyboard.setTextView(null);
            isKeypadInput = false;
            // Setting the adapter position highlights the tapped cell; -1, set in the keypad's
            // onClick, clears it.
            mAdapter.position = i;
            mAdapter.notifyDataSetChanged();

            rechargeId = mData.get(i).getRecharge_id();
            // The preset's price goes into the charge field and its original price into the actual
            // field, both shown red on white as confirmed values.
            binding.tvChargeValue.setText(mData.get(i).getPrice());
            binding.tvChargeValue.setTextColor(getResources().getColor(R.color.red));
            binding.tvChargeValue.setBackgroundColor(getResources().getColor(R.color.white));
            binding.tvActualValue.setText(mData.get(i).getOriginal_price());
            binding.tvActualValue.setTextColor(getResources().getColor(R.color.red));
            binding.tvActualValue.setBackgroundColor(getResources().getColor(R.color.white));
        });

        // The request is asynchronous; its outcome arrives in onGetRechargePriceListSuccess or
        // onGetRechargePriceListFailure.
        mIGetRechargePriceListPresenter.getRechargePriceList();

        // Hands the same member object on to OpenPlusVIPActivity.
        binding.stvPlusVip.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAM_MEMBER",mMember);
            startActivity(
                    new Intent(this, OpenPlusVIPActivity.class)
                            .putExtras(bundle)
            );
        });
    }


    /**
     * The back row closes the screen. Each amount row restyles the other field as idle, shows the
     * tapped one white on blue, then binds the keypad to it.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_charge_value:

                setTextColor(binding.tvActualValue, binding.tvChargeValue);
                addKeyboard(binding.tvChargeValue);

                break;

            case R.id.ll_actual_value:

                setTextColor(binding.tvChargeValue, binding.tvActualValue);
                addKeyboard(binding.tvActualValue);
                break;

        }
    }

    private void addKeyboard(TextView textView) {
        // The placeholder is swapped for "0.00" so the keypad starts editing from a number.
        if (textView.getText().equals("输入金额")) {
            textView.setText("0.00");
        }
        binding.keyboard.setTextView(textView);
        isKeypadInput = true;
    }

    /**
     * textViewLeft is the field being left and textViewRight the field being activated. For
     * example, a left field holding "0" parses to 0 and returns to the gray placeholder.
     */
    private void setTextColor(TextView textViewLeft, TextView textViewRight) {
        if (textViewLeft.getText().equals("输入金额")) {
            textViewLeft.setTextColor(getResources().getColor(R.color.text_gray));
        } else if (TextUtils.isEmpty(textViewLeft.getText().toString())) {
            textViewLeft.setText("输入金额");
            textViewLeft.setTextColor(getResources().getColor(R.color.text_gray));
        } else {

            textViewLeft.setTextColor(getResources().getColor(R.color.red));
            if (Double.valueOf(Double.valueOf(textViewLeft.getText().toString())) == 0) {
                textViewLeft.setText("输入金额");
                textViewLeft.setTextColor(getResources().getColor(R.color.text_gray));
            }
        }
        textViewLeft.setBackgroundColor(getResources().getColor(R.color.white));
        textViewRight.setTextColor(getResources().getColor(R.color.white));
        textViewRight.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x106 is passed back to this screen's own caller before closing, so the result travels
        // further up the activity stack.
        if (resultCode == 0x106) {
            setResult(0x106);
            finish();
        }
    }

    @Override
    public void onGetRechargePriceListSuccess(ChargeResult result) {

        // Only an errcode of "0" counts as success; any other code shows the server's errmsg.
        if (result.getErrcode().equals("0")) {
            mData.clear();
            mData.addAll(result.getList());
            mData = (ArrayList<Charge>) result.getList();
            mAdapter.notifyDataSetChanged();

        } else {
            MyToast.show(context, result.getErrmsg(), false);
        }
    }

    @Override
    public void onGetRechargePriceListFailure(String msg) {

        // The failure text from the presenter is shown as-is.
        MyToast.show(context, msg, false);
    }

    @Override
    public void onGetRechargePriceListLoading() {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
