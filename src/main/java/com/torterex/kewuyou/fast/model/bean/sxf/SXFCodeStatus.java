/*
 * Carries the status returned for a merchant's scan code: merchant number and name, binding state,
 * store and role data, refund permissions, bound phone, and the device key and number. Every
 * value, flags included, is kept as a String, so callers compare text such as "1" or "0" rather
 * than numbers. There is no validation or default, and unset fields stay null.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFCodeStatus {
    private String mno;//商户号
    private String merchantName;//商户名称
    private String qrcodeStatus;//二维码状态 1已绑 0未绑
    private String userId;//商户门店ID
    private String roleType;//是否支持退款,1为支持退款,0为不支持退款，2为需要输入支付密码退款
    private String roleName;//角色
    private String refundAuth;//是否关闭原单退款 1开通原单退款0未开通原单退款
    private String phone;//绑定手机号
    private String terminalKey;//返回的设备key
    private String terminalNo;//返回的设备号

    public String getMno() {
        return mno;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getQrcodeStatus() {
        return qrcodeStatus;
    }

    public void setQrcodeStatus(String qrcodeStatus) {
        this.qrcodeStatus = qrcodeStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the raw refund-support code as stored; it is not checked against 0, 1 or 2, so any
     * other text passes through unchanged.
     */
    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Raw text of the original-order refund flag, not converted to a boolean.
     */
    public String getRefundAuth() {
        return refundAuth;
    }

    public void setRefundAuth(String refundAuth) {
        this.refundAuth = refundAuth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTerminalKey() {
        return terminalKey;
    }

    public void setTerminalKey(String terminalKey) {
        this.terminalKey = terminalKey;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }
}
