/*
 * Holds what a login response returns: session id and token, shop, supplier, staff, table-group
 * and grade lists, payment and printing settings, and feature flags. It extends BaseResult and is
 * Serializable, so it can be passed whole through Java serialization. Most fields are private with
 * getters and setters. The payment, logo and mall settings are public fields read directly. Most
 * lists start as empty ArrayLists so callers can iterate them before any data is set. Two string
 * getters turn null or empty into an empty string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.AliFacePayConfig;
import com.torterex.kewuyou.fast.model.bean.Auth;
import com.torterex.kewuyou.fast.model.bean.NameValue;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.TableGroup;
import com.torterex.kewuyou.fast.model.bean.VipGrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginResult extends BaseResult implements Serializable {
    /**
     * The session id is read through getSessionid and has a setter; the token is read only through
     * getToken and has no setter.
     */
    private String sessionid;
    private String jwt_token;
    /**
     * Company flag kept as a string; getIs_company maps null or empty to an empty string.
     */
    private String is_company;

    public int getDirect_payment() {
        return direct_payment;
    }

    public void setDirect_payment(int direct_payment) {
        this.direct_payment = direct_payment;
    }

    /**
     * Public int that can be read directly or through its getter and setter; it is zero until set.
     */
    public int direct_payment;

    private String is_new_pro_version;
    /**
     * Exposed only through getPrint_ticket_product_append, since this class has no setter for it.
     */
    private String print_ticket_product_append;
    private String latest_version_id;
    /**
     * Unlike the other lists, shoplist has no initial value and stays null until set.
     */
    private ArrayList<Shop> shoplist;
    /**
     * These lists start empty, so their getters return a non-null list unless a setter stores
     * null.
     */
    private ArrayList<Shop> company_shop_list = new ArrayList<>();
    private ArrayList<Supplier> supplier_list = new ArrayList<>();
    private ArrayList<String> function_list = new ArrayList<>();
    private List<Auth> process_auth_list = new ArrayList<>();
    private List<TableGroup> table_group_list = new ArrayList<>();
    private List<Staff> staff_list = new ArrayList<>();
    /**
     * Read through getVipGradeList, which has no matching setter.
     */
    private List<VipGrade> vip_grade_list = new ArrayList<>();
    /**
     * Exposed only through isSunmi, and false until set; there is no setter.
     */
    private boolean sunmi;
    private Staff staff;


    /**
     * Returns "" instead of null so callers can call equals without a null check; both null and ""
     * give "", and "1" is returned unchanged.
     */
    public String getIs_company() {
        return TextUtils.isEmpty(is_company) ? "" : is_company;
    }

    public void setIs_company(String is_company) {
        this.is_company = is_company;
    }

    /**
     * These overrides just read and write the errcode and errmsg fields inherited from BaseResult.
     */
    @Override
    public String getErrcode() {
        return errcode;
    }

    @Override
    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    @Override
    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getSessionid() {
        return sessionid;
    }

    /**
     * Returns the jwt_token field; the getter name differs from the field name.
     */
    public String getToken() {
        return jwt_token;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public ArrayList<Shop> getShoplist() {
        return shoplist;
    }

    public void setShoplist(ArrayList<Shop> shoplist) {
        this.shoplist = shoplist;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public ArrayList<Shop> getCompany_shop_list() {
        return company_shop_list;
    }

    public ArrayList<Supplier> getSupplier_list() {
        return supplier_list;
    }

    /**
     * Lists most fields for debugging but leaves out errcode, errmsg, direct_payment and
     * staff_permission_config; nested lists and objects print through their own toString.
     */
    @Override
    public String toString() {
        return "LoginResult{" +
                "sessionid='" + sessionid + '\'' +
                ", jwt_token='" + jwt_token + '\'' +
                ", is_company='" + is_company + '\'' +
                ", is_new_pro_version='" + is_new_pro_version + '\'' +
                ", print_ticket_product_append='" + print_ticket_product_append + '\'' +
                ", latest_version_id='" + latest_version_id + '\'' +
                ", shoplist=" + shoplist +
                ", company_shop_list=" + company_shop_list +
                ", supplier_list=" + supplier_list +
                ", function_list=" + function_list +
                ", process_auth_list=" + process_auth_list +
                ", table_group_list=" + table_group_list +
                ", staff_list=" + staff_list +
                ", vip_grade_list=" + vip_grade_list +
                ", sunmi=" + sunmi +
                ", staff=" + staff +
                ", admin_url='" + admin_url + '\'' +
                ", sunmi_pay='" + sunmi_pay + '\'' +
                ", sunmi_code_pay='" + sunmi_code_pay + '\'' +
                ", ali_mch_id='" + ali_mch_id + '\'' +
                ", shop_smid='" + shop_smid + '\'' +
                ", handover_not_print='" + handover_not_print + '\'' +
                ", default_ali_face_init=" + default_ali_face_init +
                ", ali_face_init=" + ali_face_init +
                ", shoplogo_url='" + shoplogo_url + '\'' +
                ", sync_flag=" + sync_flag +
                ", open_online_mall='" + open_online_mall + '\'' +
                ", auth_app_id='" + auth_app_id + '\'' +
                '}';
    }

    public void setSupplier_list(ArrayList<Supplier> supplier_list) {
        this.supplier_list = supplier_list;
    }

    /**
     * Uses the same null-to-empty mapping as getIs_company.
     */
    public String getIs_new_pro_version() {
        return TextUtils.isEmpty(is_new_pro_version) ? "" : is_new_pro_version;
    }

    public void setIs_new_pro_version(String is_new_pro_version) {
        this.is_new_pro_version = is_new_pro_version;
    }

    public ArrayList<String> getFunction_list() {
        return function_list;
    }

    public void setFunction_list(ArrayList<String> function_list) {
        this.function_list = function_list;
    }

    public List<Auth> getProcess_auth_list() {
        return process_auth_list;
    }

    public void setProcess_auth_list(List<Auth> process_auth_list) {
        this.process_auth_list = process_auth_list;
    }

    public List<Staff> getStaff_list() {
        return staff_list;
    }

    public List<VipGrade> getVipGradeList(){
        return vip_grade_list;
    }

    public void setStaff_list(List<Staff> staff_list) {
        this.staff_list = staff_list;
    }

    public List<TableGroup> getTable_group_list() {
        return table_group_list;
    }

    public void setTable_group_list(List<TableGroup> table_group_list) {
        this.table_group_list = table_group_list;
    }

    /**
     * Returns the raw value, which may be null; unlike getIs_company there is no empty-string
     * fallback.
     */
    public String getPrint_ticket_product_append() {
        return print_ticket_product_append;
    }


    public boolean isSunmi() {
        return sunmi;
    }


    /**
     * The settings below have no accessors and are read and written as public fields.
     */
    public String admin_url;
    public String sunmi_pay;                           //是否支持扫码
    public String sunmi_code_pay;                      //字符串0不支持，1支持

    public String ali_mch_id;                          //支付宝商户号
    public String shop_smid;                           //商家收款码ID
    public String handover_not_print = "否";          //交班时是否打印产品信息，"否": 不打印，"是": 打印  默认不打印
    public AliFacePayConfig default_ali_face_init;     //人脸支付
    /**
     * A second face-pay config next to the default one; both are plain references and may be null.
     */
    public AliFacePayConfig ali_face_init;
    public String shoplogo_url;

    /**
     * False until set.
     */
    public boolean sync_flag;

    public String open_online_mall;     /**是否开通在线商城 "0": 未开通, "1": 已开通 */
    public String auth_app_id;       //授权码

    /**
     * Starts empty and has a getter and setter, even though the field itself is public.
     */
    public List<NameValue> staff_permission_config = new ArrayList<>();

    public List<NameValue> getStaff_permission_config() {
        return staff_permission_config;
    }

    public void setStaff_permission_config(List<NameValue> staff_permission_config) {
        this.staff_permission_config = staff_permission_config;
    }

    /**
     * Exposed only through this getter; the class has no setter for latest_version_id.
     */
    public String getLatest_version_id() {  //检测升级版本
        return latest_version_id;
    }
}
