/*
 * A dialog for entering or editing home-delivery details: customer name, phone, address and
 * delivery date. An "old customer" tab fills these from a customer list fetched from the server
 * and picked by name in a spinner. A "new customer" tab takes typed values. When editing, it works
 * on a copy of the given info; otherwise it starts with today's date. On confirm it checks the
 * fields and hands the filled info to the abstract onConfirm().
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ViewUtil;
import com.torterex.kewuyou.fast.model.bean.DeliveryMember;
import com.torterex.kewuyou.fast.model.bean.HomeDeliveryInfo;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SearchDeliveryMemberListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public abstract class EditHomeDeliveryInfoDialog extends BaseDialog {

    private TabLayout tabLayout;
    private EditSpinner etName;
    private EditText etTime;
    private EditText etPhone;
    private EditText etAddress;
    private View mRlDeliveryTime;
    private View mTvCancel;
    private View mTvConfirm;
    /**
     * Customer list from the server; null until the request in initView() returns.
     */
    private List<DeliveryMember> mListMember;
    private HomeDeliveryInfo mHomeDeliveryInfo;
    private boolean mIsEdit;
    private boolean mIsNewCustomerMode;
    /**
     * Maps customer name to customer for the spinner lookup; with duplicate names the later entry
     * wins.
     */
    private HashMap<String, DeliveryMember> mMapNameMember;
    /**
     * Customer last picked from the spinner; cleared by reset().
     */
    private DeliveryMember mMember;

    /**
     * Passing info opens in edit mode, and in new-customer mode if that info has no customer_id.
     * Passing null builds empty info with today's date in year-MM-DD form, e.g. month index 2
     * becomes 3 and is padded to "03", and day 7 to "07".
     */
    public EditHomeDeliveryInfoDialog(Context context, HomeDeliveryInfo homeDeliveryInfo) {
        super(context, R.style.XUIDialog);
        if (homeDeliveryInfo != null) {
            mHomeDeliveryInfo = homeDeliveryInfo.copy();
            mIsNewCustomerMode = TextUtils.isEmpty(homeDeliveryInfo.customer_id);
            mIsEdit = true;
        } else {
            mHomeDeliveryInfo = new HomeDeliveryInfo();
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);//获取年月日
            int month = ca.get(Calendar.MONTH);//获取月份，0表示1月份
            int day = ca.get(Calendar.DAY_OF_MONTH);//获取日
            month += 1;//月份加1
            String month_str = month + "";
            if (month < 10) {
                month_str = "0" + month;
            }
            String day_str = day + "";
            if (day < 10) {
                day_str = "0" + day;
            }
            String currentDate = year + "-" + month_str + "-" + day_str;
            mHomeDeliveryInfo.delivery_time = currentDate;
        }
    }

    private ArrayList<String> dataList;
    private RelativeLayout rlDeliveryTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map must exist before initView() starts the request whose callback fills it.
        mMapNameMember = new HashMap<>();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_home_delivery_info);
        bindView(getWindow().getDecorView());
        // The date field is filled only by the date picker opened from rl_delivery_time.
        ViewUtil.setEditNotClickable(etTime);
        initTabLayout();
        bindListener();
        // Fetches all customers with an empty search. The spinner is filled only if the
        // old-customer tab is still active when the reply arrives.
        HttpRequest.post(App.getTP5URL() + "/CashApi/getDakiyaCustomer", map("search", ""), "YOUR_API_KEY", new CallbackPro<SearchDeliveryMemberListResult>(SearchDeliveryMemberListResult.class) {
            @Override
            public void success(SearchDeliveryMemberListResult data) {
                if (data.isSucceed() && data.result != null) {
                    mListMember = data.result;
                    for (DeliveryMember deliveryMember : mListMember) {
                        mMapNameMember.put(deliveryMember.name, deliveryMember);
                    }
                    if (!mIsNewCustomerMode) {
                        replaceMemberList(mListMember);
                    }
                }
            }
        });
        // Edit mode shows the copied info; new entry goes through reset(), which also fills the
        // spinner in old-customer mode.
        if (mIsEdit) {
            refreshUI();
        } else {
            reset();
        }
    }

    /**
     * The initial tab is selected before the listener is added, so opening in edit mode does not
     * trigger reset() and wipe the copied info.
     */
    private void initTabLayout() {
        TabLayout.Tab tabOld = tabLayout.newTab();
        TabLayout.Tab tabNew = tabLayout.newTab();
        tabOld.setText("老顾客");
        tabNew.setText("新顾客");
        tabLayout.addTab(tabOld);
        tabLayout.addTab(tabNew);
        if (mIsNewCustomerMode) {
            tabNew.select();
        } else {
            tabOld.select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab switch sets the mode and clears all entered data and the picked
                // customer.
                mIsNewCustomerMode = tab == tabNew;
                reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void reset() {
        mHomeDeliveryInfo.setEmpty();
        mMember = null;
        if (mIsNewCustomerMode) {
            // New customers get no suggestions; old customers get the fetched names, or an empty
            // list if the request has not returned yet.
            etName.setItems(new ArrayList<>());
        } else {
            replaceMemberList(mListMember);
        }
        refreshUI();
    }

    /**
     * Copies the working info into the fields; a null address is shown as an empty string.
     */
    private void refreshUI() {
        String customer_name = "";
        String address = "";
        String phone = "";
        String delivery_time = "";
        if (mHomeDeliveryInfo != null) {
            customer_name = mHomeDeliveryInfo.customer_name;
            address = mHomeDeliveryInfo.address != null ? mHomeDeliveryInfo.address : "";
            phone = mHomeDeliveryInfo.phone;
            delivery_time = mHomeDeliveryInfo.delivery_time;
        }
        etName.setText(customer_name);
        etAddress.setText(address);
        etPhone.setText(phone);
        etTime.setText(delivery_time);
    }

    private void bindListener() {
        etName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the customer by the spinner's current text; an unknown name is ignored
                // by apply().
                apply(mMapNameMember.get(etName.getText()));
            }
        });
    }

    /**
     * Fills name, id, phone and address from the chosen customer, then redraws the fields.
     */
    private void apply(DeliveryMember member) {
        if (member == null) {
            return;
        }
        mMember = member;
        mHomeDeliveryInfo.customer_name = member.name;
        mHomeDeliveryInfo.customer_id = member.id;
        mHomeDeliveryInfo.phone = member.phone;
        mHomeDeliveryInfo.address = member.addr;
        refreshUI();
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delivery_time: {
                final Calendar c = Calendar.getInstance();
                DatePickerDialog mDialog = new DatePickerDialog(getContext(), R.style.dialog_date, (view1, year, month, dayOfMonth) -> {
                    // Picker dates are written without zero padding, e.g. month index 2 and day 5
                    // give "-3-5".
                    String msg_string = year + "-" + (month + 1) + "-" + dayOfMonth;
                    etTime.setText(msg_string);
                    mHomeDeliveryInfo.delivery_time = msg_string;
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                mDialog.show();
                break;
            }
            // The first empty field, checked in the order name, phone, address, time, shows its
            // message and stops the confirm.
            case R.id.tv_confirm: {
                String address = etAddress.getText().toString();
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String time = etTime.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("客户姓名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    toast("电话不能为空");
                    break;
                }
                if (TextUtils.isEmpty(address)) {
                    toast("地址不能为空");
                    break;
                }
                if (TextUtils.isEmpty(time)) {
                    toast("送货时间不能为空");
                    break;
                }
                // Returns the dialog's working copy, with typed values overriding those filled
                // from a picked customer.
                HomeDeliveryInfo result = mHomeDeliveryInfo;
                // In old-customer mode a customer id is required, taken from the picked customer
                // or kept from the edited info.
                if (!mIsNewCustomerMode) {
                    if (mMember != null) {
                        result.customer_id = mMember.id;
                    }
                    if (TextUtils.isEmpty(result.customer_id)) {
                        toast("请先选择顾客");
                        break;
                    }
                }
                result.customer_name = name;
                result.phone = phone;
                result.address = address;
                result.delivery_time = time;
                onConfirm(result);
                dismiss();
                break;
            }
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds the spinner's name list from the given customers; null gives an empty list.
     */
    private void replaceMemberList(List<DeliveryMember> list) {
        dataList = new ArrayList<>();
        if (list == null) {
            etName.setItems(dataList);
        } else {
            for (DeliveryMember item : list) {
                dataList.add(item.name);
            }
            etName.setItems(dataList);
        }
    }

    /**
     * Called with the filled info before the dialog dismisses itself.
     */
    public abstract void onConfirm(HomeDeliveryInfo homeDeliveryInfo);

    /**
     * Finds the views and routes clicks on the date row and the two buttons to onClick().
     */
    private void bindView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab);
        etName = (EditSpinner) view.findViewById(R.id.et_name);
        etTime = (EditText) view.findViewById(R.id.et_time);
        rlDeliveryTime = (RelativeLayout) view.findViewById(R.id.rl_delivery_time);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etAddress = (EditText) view.findViewById(R.id.et_address);
        mRlDeliveryTime = view.findViewById(R.id.rl_delivery_time);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mRlDeliveryTime.setOnClickListener(view1 -> onClick(view1));
        mTvCancel.setOnClickListener(view1 -> onClick(view1));
        mTvConfirm.setOnClickListener(view1 -> onClick(view1));
    }
}
