/*
 * Call-number notification page with one switch to enable it and a text field holding the
 * announcement template. The on/off state is not stored separately. save() keeps the template only
 * when the switch is on and stores an empty string otherwise, and initView derives the switch from
 * whether that stored text is empty. save() also reports the yes/no choice to the shop config
 * endpoint.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 叫号设置
 */
public class CallNumberSetFragment extends BaseSettingFragment {


    private SwitchButton sbCallNumberAuto;
    private EditText editCallNumber;

    @Override
    public boolean showSaveBtn() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_call_number, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void save() {
        boolean isChecked = sbCallNumberAuto.isChecked();
        String text = "";
        if (isChecked) {
            text = editCallNumber.getText().toString();
        }
        // An enabled template must contain the 【牌号】 marker. For example, 请【牌号】号取餐 passes, while
        // 请取餐 shows the toast and returns before anything is stored or sent.
        if (isChecked && !text.contains("【牌号】")) {
            toast("输入内容必须包含 '【牌号】' 字段");
            return;
        }
        SPUtils.put("SP_CALL_NUMBER_CONTENT", text);
        // Sends 是 or 否 under key call_customer_num; onResponse only closes the response to release
        // its resources.
        HttpRequest.post(App.getWWJURL() + "/setShopConf",
                map("key", "call_customer_num").add("value", isChecked ? "是" : "否"),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                }
        );
        // Shown once the request is queued, without waiting for the server reply.
        toast("保存成功");
    }

    @Override
    void initData() {

    }

    @Override
    void initView() {
        String text = SPUtils.getString("SP_CALL_NUMBER_CONTENT");
        if (!TextUtils.isEmpty(text)) {
            editCallNumber.setText(text);
        }
        // Empty stored text, as written when the feature is disabled, turns the switch off.
        sbCallNumberAuto.setChecked(notEmpty(text));
    }

    private void bindView(View view) {
        sbCallNumberAuto = view.findViewById(R.id.sb_call_number_auto);
        editCallNumber = view.findViewById(R.id.edit_call_number);
    }

    @Override
    public String getTitle() {
        return "叫号通知";
    }
}
