/*
 * Keeps the operator's permissions for a single process-wide instance and answers whether a named
 * operation is allowed. The permission list is read lazily from stored JSON under "SP_AUTH_LIST"
 * and cached until setEmpty drops it. Temporary grants live in a separate map of name to expiry
 * time and are checked before the list, so a grant can allow an operation the list denies. The
 * numeric limits for discount, whole-order bargaining and fraction removal come from the matching
 * entry's param.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.model.bean.Auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuthManager {
    /**
     * Created eagerly when the class is loaded; the private constructor leaves get() as the only
     * way to obtain it.
     */
    private static final AuthManager ourInstance = new AuthManager();

    public static AuthManager get() {
        return ourInstance;
    }

    private ArrayList<Auth> mAuthList;
    /**
     * Operation name to absolute expiry in epoch milliseconds; expired entries are removed only
     * when a lookup finds them.
     */
    private Map<String, Long> mTempAuth;

    /**
     * Display name to operation code, filled once in the constructor and read only by name2no.
     */
    private Map<String, String> authKeyValue;
    private AuthManager() {
        mTempAuth = new HashMap<>();
        authKeyValue = new HashMap<>();
        authKeyValue.put("反结账", "BACK_PAY");
        authKeyValue.put("撤单", "CANCEL_ORDER");
        authKeyValue.put("清台", "CLEAN_MACHINE");
        authKeyValue.put("退菜", "DELETE_PRO");
        authKeyValue.put("抹零", "DISCARD_SMALL_MONEY");
        authKeyValue.put("整单议价", "WHOLE_ORDER_NEGOTIABLE");
        authKeyValue.put("打折", "DISCOUNT_MNG");
        authKeyValue.put("修改商品数据", "EDIT_PRODCUT");
        authKeyValue.put("交接班所有员工", "HANDOVER_ALL_STAFF");
        authKeyValue.put("历史账单", "HISTORY_ORDER");
        authKeyValue.put("开单", "ORDER_ORDER");
        authKeyValue.put("下单", "PLACE_ORDER");
        authKeyValue.put("赠品", "PRESENT_PRO");
        authKeyValue.put("退货", "REFUND_PRO");
        authKeyValue.put("选择销售员", "SELECT_SALESMAN");
        authKeyValue.put("结账", "SETTLE_ACCOUNTS");
        authKeyValue.put("桌位操作", "TABLE_OPERATION");
        authKeyValue.put("开钱箱", "OPEN_CASH_BOX");
        authKeyValue.put("商家后台", "OPEN_NMP");
        authKeyValue.put("购物卡充值", "SHOPPING_CARD_RECHARGE");
        authKeyValue.put("会员充值", "MEMBER_RECHARGE");

    }

    /**
     * Runs once per cache lifetime: after the first call mAuthList is non-null even when storage
     * is empty or the JSON parses to null, so storage is read again only after setEmpty.
     */
    private void load() {
        if (mAuthList == null) {
            mAuthList = new ArrayList<>();
            String sp_auth = SPUtils.getString("SP_AUTH_LIST");
            if (!TextUtils.isEmpty(sp_auth)) {
                ArrayList<Auth> sp_auth_list = JsonUtil.fromJson(sp_auth, new TypeToken<ArrayList<Auth>>() {
                }.getType());
                if (sp_auth_list != null && sp_auth_list.size() > 0) {
                    mAuthList.addAll(sp_auth_list);
                }
            }
        }
    }

    public boolean able(String op_name) {
        return able(op_name, false);
    }

    /**
     * An unexpired temporary grant wins first, then the first list entry whose name matches
     * decides through a.able(), and only when neither exists is if_no_find_ret returned. For
     * example, after impower("撤单") a check ten minutes later returns true without loading the
     * list, while one thirty-one minutes later drops the grant and falls through to the list.
     */
    public boolean able(String op_name, boolean if_no_find_ret) {
        if (mTempAuth.containsKey(op_name)) {
            Long valid_time = mTempAuth.get(op_name);
            if (System.currentTimeMillis() < valid_time.longValue()) {
                return true;
            } else {
                mTempAuth.remove(op_name);
            }
        }
        load();
        for (Auth a : mAuthList) {
            if (a.name.equals(op_name)) {
                return a.able();
            }
        }

        return if_no_find_ret;
    }

    /**
     * Uses the false default, so an operation with no grant and no list entry counts as unable.
     */
    public boolean unable(String op_name) {
        return !able(op_name);
    }

    //可以打折的最小值
    public float getMinDiscount() {
        // Temporary grants are not consulted here; without a "打折" entry the result is 10.
        load();
        String op_name = "打折";
        for (Auth a : mAuthList) {
            if (a.name.equals(op_name)) {
                return DecimalUtil.parse(a.param);
            }
        }

        return 10f;
    }

    //整单议价的最大值
    public float getMaxBargain() {
        // Returns -1 when no "整单议价" entry exists, which is distinct from any value parsed from
        // param.
        load();
        String op_name = "整单议价";
        for (Auth a : mAuthList) {
            if (a.name.equals(op_name)) {
                return DecimalUtil.trim(a.param);
            }
        }

        return -1f;
    }

    //可以抹零的最大值
    public float getMaxFraction() {
        // An active "抹零" grant, or the absence of a matching entry, both return Integer.MAX_VALUE
        // as a float (about 2.147E9), meaning no limit.
        load();
        String op_name = "抹零";
        if (mTempAuth.containsKey(op_name)) {
            Long valid_time = mTempAuth.get(op_name);
            if (System.currentTimeMillis() <= valid_time.longValue()) {
                return 2147483647f;
            } else {
                mTempAuth.remove(op_name);
            }
        }
        for (Auth a : mAuthList) {
            if (a.name.equals(op_name)) {
                return DecimalUtil.trim(a.param);
            }
        }
        return 2147483647f;
    }

    /**
     * Only the list is dropped; temporary grants stay active until they expire.
     */
    public void setEmpty() {
        mAuthList = null;
    }

    //提权30分钟
    public void impower(String op_name) {
        // 30 * 60 * 1000 = 1,800,000 ms from now.
        impower(op_name, System.currentTimeMillis() + 30 * 60 * 1000);
    }

    /**
     * Looks up the argument as a display name and returns its code, or "" when the name is unknown
     * or null.
     */
    public String name2no(String op_no) {
        String resultNo = "";
        if (authKeyValue.containsKey(op_no)) {
            resultNo = authKeyValue.get(op_no);
        }
        return resultNo;
    }


    public void impower(String op_name, long valid_time_ms) {
        // Replaces any earlier expiry for the same name, even if the earlier one was later.
        mTempAuth.put(op_name, valid_time_ms);
    }
}
