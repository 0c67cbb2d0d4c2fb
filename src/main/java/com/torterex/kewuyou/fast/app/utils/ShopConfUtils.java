/*
 * Caches shop configuration in one lazily created instance and saves it, along with login data, as
 * JSON strings and flags through SPUtils. A login result passes through saveLoginInfo and
 * saveLoginConfig, which fan it out into many preference keys. The saveShopConf, saveShopConfList
 * and saveSetConfig methods update both an in-memory field and its stored JSON. getConf,
 * getConfList and getSetConfig reload a field from storage whenever it is null. Most feature
 * queries read either those cached objects or raw preference keys, turning string values such as
 * "Y" or "是" into booleans. setEmpty drops the instance so that the next get() rebuilds every
 * cache from storage.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.AliFacePayConfig;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.FlavorGroup;
import com.torterex.kewuyou.fast.model.bean.IotServiceParams;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.bean.MemberDiscountQuotaConfig;
import com.torterex.kewuyou.fast.model.bean.NameValue;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.ShopConf;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.TableGroup;
import com.torterex.kewuyou.fast.model.bean.VipGrade;
import com.torterex.kewuyou.fast.model.bean.requestmodel.SetConfig;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LoginResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopConfUtils {

    /**
     * Cached configuration objects: null means not yet loaded, and each matching getter then
     * parses the stored JSON on its next call.
     */
    private SetConfig mSetConfig;
    private ShopConfList mShopConfList;
    private ShopConf mShopConf;
    private List<Supplier> mSupplierList;
    private List<Cate> mCateList;
    /**
     * Product ids checked by isUndiscount; setUndiscount_pro replaces the whole list rather than
     * adding to it.
     */
    private ArrayList<String> undiscount_pro = new ArrayList<>();
    private List<LabelTicketTemplate> mListLabelTicketTemplate;
    /**
     * Held only in memory and never written to preferences here, so it is lost once setEmpty
     * discards the instance.
     */
    private MemberDiscountQuotaConfig mConfigMemberDiscount;
    /**
     * An empty string means not loaded yet; getIndustry then reads SPUtils.SP_INDUSTRY.
     */
    private String mIndustry = "";
    /**
     * Kept only in memory, unlike the "my_shop_pwd_is_remember" preference that saveLoginConfig
     * reads.
     */
    private boolean remPsw = false;

    public void setRemPsw(boolean remPsw) {
        this.remPsw = remPsw;
    }

    public boolean isRemPsw() {
        return remPsw;
    }

    private static ShopConfUtils instance;

    /**
     * Creates the instance on the first call. After setEmpty, the next call builds a fresh
     * instance whose caches are empty, so values are read back from preferences.
     */
    public static ShopConfUtils get() {
        if (instance == null) {
            instance = new ShopConfUtils();
        }
        return instance;
    }

    private ShopConfUtils() {
    }

    /**
     * Only a non-null result whose errcode is exactly "0" is stored; anything else returns without
     * touching preferences.
     */
    public static void saveLoginInfo(LoginResult loginResult, String shop_id, String phone, String sign, String pwd, String lang) {
        if (loginResult == null) return;
        if (!"0".equals(loginResult.getErrcode())) return;

        // The cache key joins shop, phone, password and language with underscores; for example
        // "12", "100", "abc" and "en" give "12_100_abc_en_".
        String key = shop_id + "_" + phone + "_" + pwd + "_" + lang + "_";
        SPUtils.put(key, JsonUtil.toJson(loginResult));
        saveLoginConfig(loginResult, shop_id, phone,sign, pwd);
    }


    /**
     * Unlike saveLoginInfo, this does not check loginResult for null, so callers must pass a real
     * result.
     */
    public static void saveLoginConfig(LoginResult loginResult, String shop_id, String phone,String sign, String pwd) {
        SPUtils.put("sessionid", loginResult.getSessionid());
        SPUtils.getString("sessionid", "-1");

        get().saveToken(loginResult.getToken());

        // An empty phone falls back to the staff member's no, or to "01" when the result has no
        // staff.
        if (TextUtils.isEmpty(phone)) {
            if (loginResult.getStaff() != null) phone = loginResult.getStaff().no;
            else phone = "01";
        }
        SPUtils.put("my_shop_id", shop_id);//保存店铺id
        SPUtils.put("phone_number", phone);
        // When the remember flag is off, an empty password overwrites any saved one; the flag
        // counts as on if it was never set.
        if (!SPUtils.getBool("my_shop_pwd_is_remember", true)) pwd = "";
        SPUtils.put("my_shop_pwd", pwd);

        SPUtils.put("is_company", loginResult.getIs_company());
        SPUtils.put("is_new_pro_version", loginResult.getIs_new_pro_version());
        SPUtils.put("print_ticket_product_append", loginResult.getPrint_ticket_product_append());

        // These JSON lists are parsed back later by getStaffList and getVipGradeList.
        SPUtils.put("SP_STAFF_LIST", JsonUtil.toJson(loginResult.getStaff_list()));
        SPUtils.put("SP_VIP_GRADE_LIST", JsonUtil.toJson(loginResult.getVipGradeList()));

        Staff staff = loginResult.getStaff();
        if (staff != null) {
            SPUtils.put("staff", new Gson().toJson(staff));//保存店员信息
            SPUtils.put("staff_id", staff.getId());
        }

        SPUtils.put("SP_COMPANY_SHOP_LIST", JsonUtil.toJson(loginResult.getCompany_shop_list()));
        SPUtils.put("SP_SUPPLIER_LIST", JsonUtil.toJson(loginResult.getSupplier_list()));
        SPUtils.put("SP_FUNCTION_LIST", JsonUtil.toJson(loginResult.getFunction_list()));
        // Clears AuthManager's state before the new auth list is stored, so stale permissions from
        // a previous login are dropped.
        AuthManager.get().setEmpty();
        SPUtils.put("SP_AUTH_LIST", JsonUtil.toJson(loginResult.getProcess_auth_list()));
        SPUtils.put("SP_TABLE_GROUP_LIST", JsonUtil.toJson(loginResult.getTable_group_list()));
        // True only when handover_not_print is exactly "是"; handoverHidePrint reads this flag.
        SPUtils.put("SP_HIDE_HANDOVER_PRINT", !TextUtils.isEmpty(loginResult.handover_not_print) && loginResult.handover_not_print.equals("是"));
        SPUtils.put("SP_ADMIN_URL", loginResult.admin_url);
        SPUtils.put("SP_MCH_ALI_PID", loginResult.ali_mch_id);
        SPUtils.put("SP_LOGO_URL", loginResult.shoplogo_url);
        SPUtils.put("SP_SIGN", sign);

        SPUtils.put("SP_ALI_FACE_INIT_DATA_DEF", JsonUtil.toJson(loginResult.default_ali_face_init));
        SPUtils.put("SP_ALI_FACE_INIT_DATA", JsonUtil.toJson(loginResult.ali_face_init));
        SPUtils.put("SP_IS_SUNMI_CHANNEL", loginResult.isSunmi());

        SPUtils.put("SP_SYNC_STANDARD_GOOD_FLAG", loginResult.sync_flag);
        SPUtils.put("SP_ENABLE_MALL", loginResult.open_online_mall);
        SPUtils.put("SP_AUTH_APP_ID", loginResult.auth_app_id);

        //获取员工权限
        try {
            // Defaults are written first, so a permission missing from the config list keeps its
            // default: the original refund route is allowed, and the other three are denied.
            SPUtils.put("HAS_PERMISSION_TO_ORIGINAL_ROUTE", true);
            SPUtils.put("CAN_OPEN_PLUS_MEMBERSHIP", false);
            SPUtils.put("CAN_WATCH_COST_PRICE", false);
            SPUtils.put("CAN_CHANGE_COST_PRICE", false);
            // If the list or an entry's name or value is null, the exception is caught and logged.
            // Flags written before the failure keep their values, and the rest keep their
            // defaults.
            for (NameValue nameValue : loginResult.getStaff_permission_config()) {
                String name = nameValue.getName();
                if (name.equals("original_refund_method")) {
                    SPUtils.put("HAS_PERMISSION_TO_ORIGINAL_ROUTE", nameValue.getValue().equals("是"));
                }
                if (name.equals("Open_PLUS_membership")) {
                    SPUtils.put("CAN_OPEN_PLUS_MEMBERSHIP", nameValue.getValue().equals("是"));
                }
                if (name.equals("look_cost_price")) {
                    SPUtils.put("CAN_WATCH_COST_PRICE", nameValue.getValue().equals("是"));
                }
                if (name.equals("edit_cost_price")) {
                    SPUtils.put("CAN_CHANGE_COST_PRICE", nameValue.getValue().equals("是"));
                }
            }


        } catch (Exception e) {
            Logger.get().commit("获取权限失败", e.getMessage());
        }

    }

    /**
     * Saves the token and pushes it to both vice-screen helpers, so a displayed screen uses the
     * same token as later requests.
     */
    private void saveToken(String newToken){
        SPUtils.put("SP_TOKEN",newToken);
        IotViceScreenUtils.get().notify4UpdateToken(newToken);
        QtViceUtils.get().notify4UpdateToken(newToken);
    }

    /**
     * Expects result and its shop conf to be non-null, since the conf's fields are read without a
     * check.
     */
    public void saveShopConf(SetShopResult result) {
        ShopConf shopConf = result.getShop_conf();
        String call_customer_num = shopConf.getCall_customer_num();

        // The call-number flag changes only when the field is non-empty: "是" turns it on, any
        // other non-empty text turns it off, and an empty value leaves the old setting. commit()
        // writes synchronously.
        if (!TextUtils.isEmpty(call_customer_num)) {
            SharedPreferences spSetting = App.getContext().getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE);
            if ("是".equals(call_customer_num)) {
                //打开叫号功能
                spSetting.edit().putBoolean("CF_CALL_NUMBER", true).commit();
            } else {
                spSetting.edit().putBoolean("CF_CALL_NUMBER", false).commit();
            }
        }

        // A null list leaves any previously stored "discount_rate_list" in place instead of
        // clearing it.
        ArrayList<String> discount_rate_list = shopConf.getDiscount_rate_list();
        if (discount_rate_list != null) {
            String discountRateListTemp = JsonUtil.toJson(discount_rate_list);
            if (!TextUtils.isEmpty(discountRateListTemp)) {
                SPUtils.put("discount_rate_list", discountRateListTemp);
            }
        }
        SPUtils.put("CF_CHECK_VIP_SMSCODE",shopConf.getCheckVipSmsCode());
        SPUtils.put("CF_CHECK_DEBT_SMSCODE",shopConf.getCheckDebtSmsCode());

        // Updating the field before saving means getConf returns this object immediately, without
        // parsing it again.
        mShopConf = shopConf;
        SPUtils.put("shopConf", JsonUtil.toJson(shopConf));
    }

    /**
     * Replaces both the cached list and its stored copy, which the conf-list getters below then
     * read.
     */
    public void saveShopConfList(ShopConfList conf) {
        mShopConfList = conf;
        SPUtils.put("SP_SHOP_CONF_LIST", JsonUtil.toJson(conf));
    }

    //保存机构配置
    public void saveSetConfig(SetConfig setConfig) {
        mSetConfig = setConfig;
        SPUtils.put("SP_SHOP_CONF_SET", JsonUtil.toJson(setConfig));
    }

    public String getShopId() {
        return (String) SPUtils.get("my_shop_id", "");
    }

    /**
     * 万友是否启动支持
     *
     * @return
     */
    public boolean isWanyouEnable() {
        // Requires getConf() to return a conf (saved or stored); only the exact string "Y" enables
        // the feature.
        String wanyou_enable = getConf().getWanyou_shop_enable();
        return !TextUtils.isEmpty(wanyou_enable) && wanyou_enable.equals("Y");
    }

    /**
     * 博汀是否启动支持
     *
     * @return
     */
    public boolean isBoTingEnable() {
        String BoTing_enable = getConf().getBoTing_shop_enable();
        return !TextUtils.isEmpty(BoTing_enable) && BoTing_enable.equals("Y");
    }

    /**
     * 中信会员
     *
     * @return
     */
    public boolean zxShopEnable() {
        String canEnable = getConf().getZxShopEnable();
        return !TextUtils.isEmpty(canEnable) && canEnable.equals("Y");
    }
    /**
     * Uses the same exact-"Y" test against the cached shop conf as the checks above.
     */
    public boolean hshShopEnable() {
        String canEnable = getConf().getHshShopEnable();
        return !TextUtils.isEmpty(canEnable) && canEnable.equals("Y");
    }
    public boolean zjShopEnable() {
        String canEnable = getConf().getZjShopEnable();
        return !TextUtils.isEmpty(canEnable) && canEnable.equals("Y");
    }
    public boolean fhShopEnable() {
        String canEnable = getConf().getFhShopEnable();
        return !TextUtils.isEmpty(canEnable) && canEnable.equals("Y");
    }


    public boolean HuiBeiShopEnable(){
        String canEnable = getConf().getHuiBeiShopEnable();
        return !TextUtils.isEmpty(canEnable) && canEnable.equals("Y");
    }
    /**
     * 是否开启钱包-到余额切换
     *
     * @return
     */
    public boolean changeToWalletSW() {
        return SPUtils.getBool(SPUtils.CF_CHANGE_TO_WALLET);
    }

    /**
     * 充值后打印小票
     */
    public boolean printAfterRecharge() {
        return SPUtils.getBool(SPUtils.CF_PRINT_AFTER_RECHARGE);
    }

    /**
     * 是否允许输入购物卡号
     */
    public boolean allowInputShoppingCardNo() {
        // A missing conf list makes every boolean getter in this group return false, the string
        // getters return "", and saveWalletUnit return 0.
        return getConfList() != null && getConfList().allowInputShoppingCardNo();
    }

    /**
     * 是否允许使用直连
     */
    public boolean allowUseDirectConnection() {
        return getConfList() != null && getConfList().allowUseDirectConnection();
    }

    /**
     * 是否允许无条码商品
     */
    public boolean allowBarcodeLessPro() {
        return getConfList() != null && getConfList().allowBarcodeLessPro();
    }

    /**
     * 是否使用支付方式2
     */
    public boolean payService2() {
        return getConfList() != null && getConfList().payService2();
    }

    //是否上报非订单操作日志
    public boolean reportOpLog() {
        return getConfList() != null && getConfList().reportOpLog();
    }

    //编辑购物车密码
    public String editShoppingCartPsw() {
        return getConfList() == null ? "" : getConfList().editShoppingCartPsw();
    }

    //商品改价密码
    public String alterProPricePsw() {
        return getConfList() == null ? "" : getConfList().alterProPricePsw();
    }

    //是否允许改价
    public boolean allowChangePrice() {
        return getConfList() != null && getConfList().allowChangePrice();
    }

    /**
     * 是否挂单打印
     */
    public boolean hangupPrint() {
        return getConfList() != null && getConfList().hangupPrint();
    }

    /**
     * 总收款的收入分类
     */
    public String getTotalReceiptsCate() {
        return getConfList() == null ? "" : getConfList().getTotalReceiptsCate();
    }

    public String getTicket_title_text() {
        return getConfList() == null ? "" : getConfList().getTicket_title_text();
    }

    public boolean displayUnits() {
        return getConfList() != null && getConfList().displayUnits();
    }

    /**
     * 小票的商品列表是否累加打印
     */
    public boolean commonAccumulatedPrint() {
        return getConfList() != null && getConfList().commonAccumulatedPrint();
    }

    /**
     * 是否显示小票页脚合计
     */
    public boolean displayTotalPrice() {
        return getConfList() != null && getConfList().displayTotalPrice();
    }

    /**
     * 是否只有余额支付显示优惠后价格
     */
    public boolean onlyBalancePaymentPipPrice() {
        return getConfList() != null && getConfList().onlyBalancePaymentPipPrice();
    }

    /**
     * 是否删除挂单打印
     */
    public boolean delHangupPrint() {
        return getConfList() != null && getConfList().delHangupPrint();
    }

    /**
     * 退单密码
     */
    public String refundOrderPsw() {
        return getConfList() == null ? "" : getConfList().refundOrderPsw();
    }

    /**
     * 是否打印审核小票
     */
    public boolean printAUDTicket() {
        return getConfList() != null && getConfList().printAUDTicket();
    }

    /**
     * 是否盲交接班
     */
    public boolean handoverBlind() {
        return getConfList() != null && getConfList().blindHandover();
    }


    //隐藏副屏商品列表
    public boolean hideViceProList() {
        return getConfList() != null && getConfList().hideViceProList();
    }

    /**
     * 单位到余额/到账金额
     */
    public float saveWalletUnit() {
        return getConfList() == null ? 0 : getConfList().saveWalletUnit();
    }

    /**
     * Parses the staff JSON saved at login and returns null when nothing was stored.
     */
    public Staff getStaffInfo() {
        String string = (String) SPUtils.get("staff", "");
        if (!TextUtils.isEmpty(string)) {
            return JsonUtil.fromJson(string, Staff.class);
        } else {
            return null;
        }
    }

    //是否显示副屏
    public boolean showViceScreen() {
        // Defaults to true when the key has never been written, unlike most flags below, which
        // default to false.
        return SPUtils.getBool(SPUtils.CF_SHOW_VICE_SCREEN,true);
    }
    /*****
     * 是否同步副屏特殊活动
     * */
    public boolean syncViceScreenSpecialActivity(){
        return SPUtils.getBool(SPUtils.CF_SYNC_VICE_SCREEN_SPECIAL,true);
    }

    //登录后选择钱包
    public boolean selWalletAfterLogin() {
        return SPUtils.getBool("SP_SEL_WALLET_AFTER_LOGIN", true);
    }

    //快速扫码支付开关
    public boolean quickScanPayEnable() {
        return SPUtils.getBool("SP_SCAN_QUICK_PAY_ENABLE");
    }

    //快速刷脸支付开关
    public boolean quickFacePayEnable() {
        return SPUtils.getBool("SP_QUICK_FACE_PAY_ENABLE");
    }

    //默认刷脸支付开关
    public boolean defFacePayEnable() {
        // When never set, the default comes from Config.IOT_VICE_SCHEME rather than a fixed value.
        return SPUtils.getBool("SP_DEF_FACE_PAY_ENABLE", Config.IOT_VICE_SCHEME);
    }

    //支付成功语音播报开关
    public boolean playVoiceAfterPay() {
        return SPUtils.getBool("SP_PLAY_VOICE_AFTER_PAY");
    }

    //快速扫码开关
    public boolean quickScanQrCode() {
        return SPUtils.getBool("SP_QUICK_SCAN_QR_CODE");
    }

    //收钱优惠券列表显示开关
    public boolean payCouponListDisplay() {
        return SPUtils.getBool("SP_PAY_COUPON_LIST_DISPLAY");
    }

    //是否打开便捷墨麟功能
    public boolean openMolin() {
        return SPUtils.getBool("SP_OPEN_MAIN_MOLIN");
    }

    //销售价低于进价的处理方式
    public int saleBelow() {
        return SPUtils.getInt("SP_SALE_BELOW_PURCHASE");
    }

    //使用直连随行付
    public boolean openDirectSXF() {
        return SPUtils.getBool("SP_OPEN_DIRECT_SXF");
    }

    //隐藏交接班打印
    public boolean handoverHidePrint() {
        return SPUtils.getBool("SP_HIDE_HANDOVER_PRINT");
    }

    /**
     * Parses the stored JSON on every call without caching, and returns an empty list when the key
     * is missing or the parse yields null.
     */
    public List<Shop> getCompanyShopList() {
        String listStr = SPUtils.getString("SP_COMPANY_SHOP_LIST");
        ArrayList<Shop> companyShopList = (ArrayList<Shop>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<Shop>>() {
        }.getType());
        return companyShopList == null ? new ArrayList<Shop>() : companyShopList;
    }

    /**
     * Linear scan that returns the first shop whose id equals shop_id, or null; each call parses
     * the list again.
     */
    public Shop getCompanyShopById(String shop_id) {
        for (Shop shop : getCompanyShopList()) {
            if (shop.getId().equals(shop_id)) {
                return shop;
            }
        }
        return null;
    }

    /**
     * 供应商列表
     */
    public List<Supplier> getSupplierList() {
        // Cached after the first read, so later writes to "SP_SUPPLIER_LIST" are not seen until
        // setEmpty clears the cache.
        if (mSupplierList == null) {
            String listStr = SPUtils.getString("SP_SUPPLIER_LIST");
            mSupplierList = (ArrayList<Supplier>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<Supplier>>() {
            }.getType());
        }
        // A null parse result is replaced by an empty list that is also cached, so the key is not
        // read again until setEmpty.
        return mSupplierList == null ? (mSupplierList = new ArrayList<Supplier>()) : mSupplierList;
    }

    /**
     * "SP_FLAVOR_GROUP_LIST" is not written anywhere in this class; the method only reads it.
     */
    public List<FlavorGroup> getFlavorGroupList() {
        String listStr = SPUtils.getString("SP_FLAVOR_GROUP_LIST");
        ArrayList<FlavorGroup> flavorGroupList = (ArrayList<FlavorGroup>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<FlavorGroup>>() {
        }.getType());
        return flavorGroupList == null ? new ArrayList<FlavorGroup>() : flavorGroupList;
    }

    public List<String> getFunctionList() {
        String listStr = SPUtils.getString("SP_FUNCTION_LIST");
        ArrayList<String> flavorGroupList = (ArrayList<String>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<String>>() {
        }.getType());
        return flavorGroupList == null ? new ArrayList<String>() : flavorGroupList;
    }

    public List<TableGroup> getTableGroupList() {
        String listStr = SPUtils.getString("SP_TABLE_GROUP_LIST");
        ArrayList<TableGroup> flavorGroupList = (ArrayList<TableGroup>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<TableGroup>>() {
        }.getType());
        return flavorGroupList == null ? new ArrayList<TableGroup>() : flavorGroupList;
    }

    public ArrayList<Staff> getStaffList() {
        String listStr = SPUtils.getString("SP_STAFF_LIST");
        ArrayList<Staff> staffList = (ArrayList<Staff>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<Staff>>() {
        }.getType());
        return staffList == null ? new ArrayList<Staff>() : staffList;
    }

    public ArrayList<VipGrade> getVipGradeList() {
        String listStr = SPUtils.getString("SP_VIP_GRADE_LIST");
        ArrayList<VipGrade> vipGradeList = (ArrayList<VipGrade>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<VipGrade>>() {
        }.getType());
        return vipGradeList == null ? new ArrayList<VipGrade>() : vipGradeList;
    }


    /**
     * 分类列表
     */
    public List<Cate> getCateList() {
        // Same caching as the supplier list: the first parse, or an empty list in its place, is
        // reused until setEmpty clears it.
        if (mCateList == null) {
            String listStr = SPUtils.getString("SP_CATE_LIST");
            mCateList = (ArrayList<Cate>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<Cate>>() {
            }.getType());
        }
        return mCateList == null ? (mCateList = new ArrayList<Cate>()) : mCateList;
    }

    /**
     * Returns an empty list when no shop conf is available; otherwise the conf's own list as it
     * is.
     */
    public List<String> getPayMethodList() {
        return getConf() != null ? getConf().getPay_method_list() : new ArrayList<String>();
    }

    /**
     * If the stored JSON gives null, the field stays null, and every later call tries the parse
     * again.
     */
    public ShopConf getConf() {
        if (mShopConf == null) {
            mShopConf = JsonUtil.fromJson(SPUtils.getString("shopConf"), ShopConf.class);
        }
        return mShopConf;
    }

    public ShopConfList getConfList() {
        if (mShopConfList == null) {
            mShopConfList = JsonUtil.fromJson(SPUtils.getString("SP_SHOP_CONF_LIST"), ShopConfList.class);
        }
        return mShopConfList;
    }

    public SetConfig getSetConfig() {
        if (mSetConfig == null) {
            mSetConfig = JsonUtil.fromJson(SPUtils.getString("SP_SHOP_CONF_SET"), SetConfig.class);
        }
        return mSetConfig;
    }
    public Supplier getSupplierById(String code) {
        for (Supplier supplier : getSupplierList()) {
            if (supplier.id.equals(code)) {
                return supplier;
            }
        }
        return null;
    }

    /**
     * Returns cate.copy() of the first match rather than the cached element itself, or null when
     * no id matches.
     */
    public Cate getCaterById(String code) {
        for (Cate cate : getCateList()) {
            if (cate.getId().equals(code)) {
                return cate.copy();
            }
        }
        return null;
    }

    /**
     * The VIP grade list is not cached, so each lookup parses "SP_VIP_GRADE_LIST" again before
     * copying the match.
     */
    public VipGrade getVipGradeById(String code) {
        for (VipGrade vipGrade : getVipGradeList()) {
            if (vipGrade.id.equals(code)) {
                return vipGrade.copy();
            }
        }
        return null;
    }

    /**
     * isCompany is true only for "Y", while isNewProVersion below also counts an empty or missing
     * value as yes.
     */
    public boolean isCompany() {
        String result = SPUtils.getString("is_company");
        return !TextUtils.isEmpty(result) && result.equals("Y");
    }

    public boolean isNewProVersion() {
        String result = SPUtils.getString("is_new_pro_version");
        return TextUtils.isEmpty(result) || result.equals("Y");
    }

    public String ticketAppend() {
        return SPUtils.getString("print_ticket_product_append");
    }


    public String getShopName() {
        return SPUtils.getString("my_shop_name");
    }

    //是否分解商品
    public boolean isSplitPro() {
        // When "split_product" was never set, the default depends on the industry: true for "商超"
        // or "生鲜", false otherwise.
        return SPUtils.getBool("split_product", getIndustry().equals("商超") || getIndustry().equals("生鲜"));
    }

    //收银页是否显示商品图片
    public boolean isShowProImg() {
        return SPUtils.getBool("SP_SHOW_PRO_IMG", false);
    }

    //收银页商品标题文字大小
    public String showProTitleFont() {
        return SPUtils.getString("SP_SHOW_PRO_TITLE_FONT", "中号");
    }

    //收银页商品价格文字大小
    public String showProPriceFont() {
        return SPUtils.getString("SP_SHOW_PRO_PRICE_FONT", "中号");
    }

    //收银页搜索商品是否匹配条码包含关键字(默认为是)
    public boolean isSearchProContainsNo() {
        return SPUtils.getBool("SP_SEARCH_PRO_CONTAINS_NO", true);
    }

    public String getAdminUrl() {
        return SPUtils.getString("SP_ADMIN_URL");
    }

    public String getMD5Password() {
        return SPUtils.getString("SP_SIGN");
    }

    public boolean isUndiscount(String proId) {
        return undiscount_pro.contains(proId);
    }

    public void setUndiscount_pro(ArrayList<String> undiscount_pro1) {
        undiscount_pro = undiscount_pro1;
    }

    public boolean isSetBrand() {
        SharedPreferences sp = App.getContext().getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE);
        return sp.getBoolean("CF_BRAND_SET", false);
    }

    //是否打印每日单号
    public boolean printSerialNo() {
        return SPUtils.getBool("SP_TICKET_PRINT_SERIAL_NO", true);
    }

    //创建小票当日流水单号
    public int createSerialNo() {
        // The key is the yyyy-MM-dd date followed by the shop id, so the count starts at 1 again
        // each day and for each shop. A stored "41" gives 42, and a missing or unparsable value
        // gives 1.
        String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + (String) SPUtils.get("my_shop_id", "");
        String order_print_no = (String) SPUtils.get(key, "");
        int t_order_print_no = 1;
        if (!TextUtils.isEmpty(order_print_no)) {
            try {
                t_order_print_no = Integer.parseInt(order_print_no) + 1;
            } catch (Exception e) {
                t_order_print_no = 1;
                e.printStackTrace();
            }

        }
        // Nothing is stored here; the number advances only after the caller passes it to
        // saveSerialNo.
        return t_order_print_no;
    }

    //保存当日流水单号
    public void saveSerialNo(int serialNo) {
        // Must build exactly the same date-and-shop key as createSerialNo, or the next number
        // would not continue from this one.
        String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + (String) SPUtils.get("my_shop_id", "");
        SPUtils.put(key, serialNo + "");
    }

    //会员是否享受折扣
    public boolean vip_discount() {
        // Reads the same getVip_discount list as vip_price and checks for the "discount" marker
        // instead of "vip_price".
        List<String> discountList = getConf().getVip_discount();
        return discountList != null && discountList.contains("discount");
    }

    //会员是否享受会员价
    public boolean vip_price() {
        List<String> vipPriceList = getConf().getVip_discount();
        return vipPriceList != null && vipPriceList.contains("vip_price");
    }

    /**
     * Resets only the in-memory state; preferences are untouched. Supplier and category lists are
     * cleared in place before the instance is dropped, and the next get() starts over.
     */
    public static void setEmpty() {
        if (instance != null) {
            instance.mSetConfig = null;
            instance.mShopConfList = null;
            instance.mShopConf = null;
            instance.undiscount_pro = null;
            instance.mConfigMemberDiscount=null;
            if (instance.mSupplierList != null)
                instance.mSupplierList.clear();
            if (instance.mCateList != null)
                instance.mCateList.clear();

            instance = null;
        }
    }

    public void setIndustry(String industry) {
        // Assigns the field and saves it in one expression, so getIndustry returns the new value
        // without reading storage.
        SPUtils.put(SPUtils.SP_INDUSTRY, mIndustry = industry);
    }

    public String getIndustry() {
        // While both the field and the stored value are empty, every call reads preferences again.
        if (TextUtils.isEmpty(mIndustry)) {
            mIndustry = SPUtils.getString(SPUtils.SP_INDUSTRY);
        }
        return mIndustry;
    }

    public AliFacePayConfig getAliFacePayDataDef() {
        return JsonUtil.fromJson(SPUtils.getString("SP_ALI_FACE_INIT_DATA_DEF"), AliFacePayConfig.class);
    }

    public AliFacePayConfig getAliFacePayData() {
        return JsonUtil.fromJson(SPUtils.getString("SP_ALI_FACE_INIT_DATA"), AliFacePayConfig.class);
    }

    /**
     * The shop's own face-pay config takes priority. If it is missing or disabled, the default
     * config decides; for example, a disabled shop config with an enabled default returns true.
     */
    public boolean isAliFacePayEnabled(){
        AliFacePayConfig config = getAliFacePayData();
        if(config!=null&&config.enable())
                return true;
        config=getAliFacePayDataDef();
        if(config!=null){
            return config.enable();
       }
        return false;
    }

    //根据此ID来判断商品资料是否需要更新
    public String getProListVerId() {
        return SPUtils.getString("SP_PRO_LIST_VER_ID");
    }

    //暂存的商品资料版本ID
    public String getTempProListVerId() {
        return SPUtils.getString("SP_TEMP_PRO_LIST_VER_ID");
    }
    public String getProListUpdateTime() {
        return SPUtils.getString("SP_PRO_LIST_UPDATE_TIME");
    }

    //根据此ID来判断优惠促销需要更新

    public String getPromotionVerId() {
        return SPUtils.getString("SP_PROMOTION_VER_ID");
    }

    public boolean isSunmiChannel(){
        return SPUtils.getBool("SP_IS_SUNMI_CHANNEL");
    }

    public ArrayList<String> getDiscountRateList() {
        return getConf().getDiscount_rate_list();
    }

    public List<LabelTicketTemplate> getLabelTemplateList() {
        if (mListLabelTicketTemplate == null) {
            String listStr = SPUtils.getString("SP_LABEL_TEMPLATE_LIST");
            mListLabelTicketTemplate = (ArrayList<LabelTicketTemplate>) JsonUtil.fromJson(listStr, new TypeToken<ArrayList<LabelTicketTemplate>>() {
            }.getType());
        }
        return mListLabelTicketTemplate == null ? (mListLabelTicketTemplate = new ArrayList<LabelTicketTemplate>()) : mListLabelTicketTemplate;
    }

    /**
     * A null argument is ignored, so the previous cached and stored templates remain.
     */
    public void setLabelTemplateList(ArrayList<LabelTicketTemplate> label_tpl_list) {
        if (label_tpl_list != null) {
            mListLabelTicketTemplate = label_tpl_list;
            SPUtils.put("SP_LABEL_TEMPLATE_LIST", JsonUtil.toJson(label_tpl_list));
        }
    }

    public boolean isSuperMarket() {
        return getIndustry().equals("商超");
    }

    /**
     * The key is prefixed with the current shop id, so shop "12" uses
     * "12SP_OPEN_SCALE_SYNC_SERVER", and each shop keeps its own flag.
     */
    public void setScaleEnable(boolean isEnable) {
        SPUtils.put(getShopId() + "SP_OPEN_SCALE_SYNC_SERVER", isEnable);
    }

    public boolean isScaleEnable() {
        return SPUtils.getBool(getShopId() + "SP_OPEN_SCALE_SYNC_SERVER");
    }

    //是否直接调用人脸支付
    public boolean directFacePay(){
        // Under the V2 scheme, only the shop conf's Ali channel decides, and it must be non-null.
        // Otherwise only the shop's own face-pay config counts, and the default config is ignored,
        // unlike isAliFacePayEnabled.
        if(Config.IOT_VICE_SCHEME_V2){
            return ShopConfUtils.get().getConf()!=null && ShopConfUtils.get().getConf().isAliChannel();
        }
        AliFacePayConfig config = getAliFacePayData();
        if(config!=null &&config.enable()){
            return true;
        }
        return false;
    }

    //最大挂单数量
    public int getMaxHangupCount(){
        // A parsed value of 0 or less means no limit; for example "5" gives 5, and "0" gives
        // Integer.MAX_VALUE. Requires a loaded conf list.
        int count  = DecimalUtil.parseInt(getConfList().getMaxHangupCount());
        return count<=0? Integer.MAX_VALUE:count;
    }

    //允许挂单
    public boolean allowHangup(){
       String count =  getConfList().getMaxHangupCount();
       // Hanging orders is allowed when the limit is empty or anything other than "0", so "0"
       // alone blocks it.
       return TextUtils.isEmpty(count) || !count.equals("0");
    }

    //隐藏小票真实售价
    public boolean isHideTicketRealPrice(){
        // This method and the similar ones below dereference getConfList() or getSetConfig()
        // directly, so that configuration must already be saved or stored.
        return getConfList().isHideTicketRealPrice();
    }

    //购物卡赠送
    public boolean allowShoppingCardHandsel(){
        return getSetConfig().allowShoppingCardHandsel();
    }

    //商品赠送
    public boolean handselAllPro(){
        return getSetConfig().handselAllPro();
    }

    public boolean isTQMch(){
        return getSetConfig().is_tq_mch;
    }

    //赠送扣减比例
    public float getHandselReduceRate(){
        return getSetConfig().handselReduceRate();
    }

    public boolean shoppingCardPayNeedVerify(){
        return getConfList().shoppingCardPayNeedVerify();
    }

    public boolean registerWhenFacePay(){
        return getConfList().registerWhenFacePay();
    }
    public boolean loginWhenFacePay(){
        return getConfList().registerWhenFacePay();
    }
    public boolean enableSunmiOsd(){
        return getConfList().enableSunmiOsd();
    }

    public void setMemberDiscountQuotaConfig(MemberDiscountQuotaConfig configMemberDiscount) {
        this.mConfigMemberDiscount=configMemberDiscount;
    }
    public MemberDiscountQuotaConfig getMemberDiscountQuotaConfig(){
        return this.mConfigMemberDiscount;
    }

    //是否允许外卖单
    public boolean allowDeliveryOrder(){
        // Always false under Config.IOT_VICE_SCHEME_V2, whatever the SetConfig says.
        return getSetConfig()!=null && getSetConfig().allowDeliveryOrder() && !Config.IOT_VICE_SCHEME_V2;
    }
    //是否同步标准品
    public boolean syncStandardGoodsFlag(){
        // The flag saved at login is overridden whenever the local ignore flag, set through
        // setIgnoreSyncGoods, is true.
        return  SPUtils.getBool("SP_SYNC_STANDARD_GOOD_FLAG") && !ignoreSyncGoods();
    }
    //是否忽略同步标准品
    public boolean ignoreSyncGoods(){
        return SPUtils.getBool("SP_IGNORE_SYNC_GOODS");
    }
    public void setIgnoreSyncGoods(boolean enable){
        SPUtils.put("SP_IGNORE_SYNC_GOODS",enable);
    }

    public boolean enableMall(){
        // Only the string "1" enables the mall; a missing key defaults to "0".
        return SPUtils.getString("SP_ENABLE_MALL","0").equals("1");
    }
    public String getAuthAppId(){
        return SPUtils.getString("SP_AUTH_APP_ID");
    }

    //是否启用外部会员
    public boolean isOutMember(){
        return zxShopEnable() || zjShopEnable() || fhShopEnable();
    }

    public boolean PromotionPricePriority(){
        // An empty priority or "price" gives true; any other value gives false.
        String promotion_priority = getConfList().promotion_priority;
        return  TextUtils.isEmpty(promotion_priority) || promotion_priority.equals("price");
    }
    public IotServiceParams getIotServiceParams(){
        // With no SetConfig, a new IotServiceParams is returned. Otherwise serviceParams is
        // returned as it is, which may be null.
        return getSetConfig()==null?new IotServiceParams():getSetConfig().serviceParams;
    }

}
