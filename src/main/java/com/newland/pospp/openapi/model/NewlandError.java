/*
 * Carries a numeric error code together with an optional reason text, an optional cause and an
 * optional extra string, and can be passed across processes as a Parcelable. The codes are grouped
 * into numeric ranges by device area, for example printing at 4353–4363 and scanning at 4609–4612.
 * When no reason text was set, getReason falls back to a lookup by code in Reasons. That lookup
 * uses simplified Chinese when no Context is given. writeToParcel and CREATOR must keep the same
 * field order: code, reason, cause, expansion.
 */
package com.newland.pospp.openapi.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 错误定义类.
 *
 */
public class NewlandError extends Throwable implements Parcelable {


    /*** --------------外设连接类异常 -------------- **/

    /**
     * 设备连接失败.
     */
    public static final int DEVICE_CONNECT_FAILED = 513;
    /**
     * 不支持当前硬件设备或设备未初始化成功.
     **/
    public static final int DEVICE_UNSUPPORTED = 515;





    /*** --------------打印 -------------- **/

    /**
     * 打印异常.
     **/
    public static final int PRINT_FAILED = 4353;
    /**
     * 打印信息无法解析.
     **/
    public static final int PRINT_PARSE_FAILED = 4355;
    /**
     * 打印连接失败.
     **/
    public static final int PRINT_CONNECT_FAILED = 4354;
    /**
     * 打印机缺纸.
     **/
    public static final int PRINT_OUTOF_PAPER = 4356;
    /**
     * 打印机温度过高.
     **/
    public static final int PRINT_HEAT_LIMITED = 4357;
    /**
     * 打印机繁忙.
     */
    public static final int PRINT_BUSY = 4358;
    /**
     * 用户取消打印.
     */
    public static final int PRINT_USER_CANCEL = 4359;
    /**
     * 没有找到指定打印机
     */
    public static final int PRINTER_NOT_FIND = 4360;
    /**
     * 没有连接指定的打印机
     */
    public static final int NO_CONNECTED_PRINTER = 4361;
    /**
     * 打印数据发送失败
     */
    public static final int PRINT_DATA_SEND_FAILED = 4362;
    /**
     * 打印机未就绪
     */
    public static final int PRINT_NOT_READY = 4363;

    /*** --------------扫码 -------------- **/

    /**
     * 扫码失败.
     **/
    public static final int SCANNER_FAILED = 4609;
    /**
     * 扫码取消.
     **/
    public static final int SCANNER_CANCELED = 4610;
    /**
     * 扫码超时.
     **/
    public static final int SCANNER_TIMEOUT = 4611;
    /**
     * 扫码设备不支持
     **/
    public static final int SCANNER_UNSUPPORT = 4612;

    /*** --------------支付 -------------- **/
    /**
     * 支付失败.
     **/
    public static final int PAYMENT_FAILED = 4865;
    /**
     * 支付被取消.
     **/
    public static final int PAYMENT_CANCEL = 4866;
    /**
     * 重复的referenceId.
     */
    public static final int PAYMENT_REPEAT_REFERENCEID = 4867;
    /**
     * 支付类型为空.
     **/
    public static final int PAYMENT_NULL_TYPE = 4868;
    /**
     * 关联流水为空.
     **/
    public static final int PAYMENT_NULL_REFNO = 4869;
    /**
     * 授权号为空.
     **/
    public static final int PAYMENT_NULL_APPROVALCODE = 4870;
    /**
     * 找不到指定的交易
     **/
    public static final int PAYMENT_TRANS_NOT_FOUND = 4871;
    /**
     * 查询交易失败.
     **/
    public static final int PAYMENT_QUERY_TRANS_FAILED = 4872;
    /**
     * 支付繁忙
     **/
    public static final int PAYMENT_BUSY = 4873;
    /**
     * payment参数为空.
     **/
    public static final int PAYMENT_NULL_CODE = 4874;


    /*** --------------刷卡 -------------- **/
    /**
     * 找不到卡片.
     **/
    public static final int CARD_NOT_PRESENTED = 4097;
    /**
     * 刷卡器操作失败.
     **/
    public static final int CARD_READER_FAILURE = 4098;
    /**
     * 刷卡超时.
     */
    public static final int CARD_READER_TIMEOUT = 4099;
    /**
     * 刷卡被取消.
     */
    public static final int CARD_CANCELED = 4100;
    /**
     * 读卡失败
     **/
    public static final int CARD_READ_FAILED = 4101;
    /**
     * 写卡失败.
     **/
    public static final int CARD_WRITE_FAILED = 4102;

    /*** --------------外设舱 -------------- **/
    /**
     * 外设舱异常.
     **/
    public static final int ACCESSORY_NOT_FOUND = 300;

    /*** --------------硬件能力 -------------- **/
    /**
     * 硬件资源断开连接.
     */
    public static final int CAPABILITY_DISCONNECTED = 256;

    /**
     * 硬件资源不存在.
     */
    public static final int CAPABILITY_NOT_FOUND = 257;
    /**
     * 硬件资源方法未找到.
     */
    public static final int CAPABILITY_METHOD_NOT_FOUND = 258;
    /**
     * 硬件资源不可用
     */
    public static final int CAPABILITY_UNAVAILABLE = 259;
    /**
     * 不正确的参数
     */
    public static final int CAPABILITY_METHOD_PARAMS_ERROR = 260;

    /*** --------------刷卡器 -------------- **/
    /**
     * 刷卡器不支持.
     */
    public static final int CARD_READER_UNSUPPORT = 5121;
    /**
     * 刷卡器打开失败.
     */
    public static final int CARD_READER_CANNT_OPEN = 5122;

    /**
     * 刷卡器刷卡失败.
     */
    public static final int CARD_READER_SWIPE_ERROR = 5123;

    /**
     * 刷卡超时.
     */
    public static final int CARD_READER_SWIPE_TIMEOUT = 5124;

    /**
     * 刷卡器用户取消操作.
     */
    public static final int CARD_READER_USER_CANCEL = 5125;

    /**
     * 外卡不支持.
     */
    public static final int CARD_READER_UNSUPPORT_UNIONPAY = 5126;

    /*** --------------授权 -------------- **/

    /**
     * 授权Token失效.
     */
    public static final int AUTHORIZATION_TOKEN_ERROR = 5377;

    /**
     * 钱箱打开参数错误.
     */
    public static final int CASH_DRAWER_PARAMETER_ERROR = 5400;

    /**
     * 钱箱打开失败.
     */
    public static final int CASH_DRAWER_OPEN_ERROR = 5401;

    /*** --------------刷脸 -------------- **/
    /**
     * 未初始化
     */
    public static final int MERCHANT_FACEID_SDK_NOT_INIT = 6000;
    /**
     * 未检测到人脸
     */
    public static final int MERCHANT_FACE_NOT_FOUND = 6001;
    /**
     * 商户繁忙
     **/
    public static final int MERCHANT_BUSY = 6002;
    /**
     * 商户相机打开失败
     **/
    public static final int MERCHANT_CAMERA_OPEN_FAILED = 6003;



    /*** --------------其他 -------------- **/

    /**
     * 错误码
     **/
    private final int code;

    /***错误描述**/
    private String reason;

    /**
     * 错误附加信息
     */
    private String expansion;

    /**
     * Rebuilds an error in the order writeToParcel wrote it. If reading the cause or the expansion
     * throws, the exception is printed and that field stays null, so the error is still built from
     * its code and reason.
     */
    public static final Creator<NewlandError> CREATOR = new Creator<NewlandError>() {
        @Override
        public NewlandError createFromParcel(Parcel in) {
            int code = in.readInt();
            String reason = in.readString();
            Throwable cause = null;
            String expansion = null;
            try {
                cause = (Throwable) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                expansion = in.readString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new NewlandError(code, reason, cause, expansion);
        }

        @Override
        public NewlandError[] newArray(int size) {
            return new NewlandError[size];
        }
    };

    /**
     * super(cause) gives Throwable a message of cause.toString() when cause is not null; that
     * message is separate from reason, which getMessage never returns.
     */
    public NewlandError(int code, String reason, Throwable cause, String expansion) {
        super(cause);
        this.code = code;
        this.reason = reason;
        this.expansion = expansion;
    }

    /**
     * With no reason stored, getReason() will go to the per-code lookup, so new
     * NewlandError(PRINT_OUTOF_PAPER) still yields a description.
     */
    public NewlandError(int code) {
        this.code = code;
    }

    public NewlandError(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public NewlandError(int code, String reason, Throwable cause) {
        super(cause);
        this.code = code;
        this.reason = reason;
    }

    public NewlandError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /**
     * 返回错误码.
     *
     * @return int
     */
    public int getCode() {
        return code;
    }

    /**
     * 返回错误描述信息.
     *
     * @return String
     */
    public String getReason() {
        // TextUtils.isEmpty treats null and "" alike, so setReason("") also falls through to the
        // lookup by code rather than returning an empty string.
        if (TextUtils.isEmpty(reason)) {
            return getReason(null);
        }
        return reason;
    }

    /**
     * 返回错误描述信息.
     *
     * @return String
     */
    public String getReason(Context context) {
        // This overload never looks at the stored reason; it always resolves text from the code,
        // with a null context mapped to Locale.SIMPLIFIED_CHINESE.
        if (context == null) {
            return Reasons.getReason(code, Locale.SIMPLIFIED_CHINESE);
        } else {
            return Reasons.getReason(code, context);
        }
    }

    /**
     * Returns this so that a reason can be attached in one expression, e.g. new
     * NewlandError(PRINT_FAILED).setReason("...").
     */
    public NewlandError setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getExpansion() {
        return expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel exactly; the cause goes through Java
        // serialization, and a null cause reads back as null.
        dest.writeInt(code);
        dest.writeString(reason);
        dest.writeSerializable(getCause());
        dest.writeString(expansion);
    }

}
