// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): the
// text of each NewlandError code. Only simplified Chinese texts exist, whatever the locale.
package com.newland.pospp.openapi.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Reasons {

    private static final Map<Integer, String> REASONS = new HashMap<>();

    static {
        REASONS.put(NewlandError.DEVICE_CONNECT_FAILED, "设备连接失败");
        REASONS.put(NewlandError.DEVICE_UNSUPPORTED, "不支持当前硬件设备或设备未初始化成功");
        REASONS.put(NewlandError.PRINT_FAILED, "打印异常");
        REASONS.put(NewlandError.PRINT_PARSE_FAILED, "打印信息无法解析");
        REASONS.put(NewlandError.PRINT_CONNECT_FAILED, "打印连接失败");
        REASONS.put(NewlandError.PRINT_OUTOF_PAPER, "打印机缺纸");
        REASONS.put(NewlandError.PRINT_HEAT_LIMITED, "打印机温度过高");
        REASONS.put(NewlandError.PRINT_BUSY, "打印机繁忙");
        REASONS.put(NewlandError.PRINT_USER_CANCEL, "用户取消打印");
        REASONS.put(NewlandError.PRINTER_NOT_FIND, "没有找到指定打印机");
        REASONS.put(NewlandError.NO_CONNECTED_PRINTER, "没有连接指定的打印机");
        REASONS.put(NewlandError.PRINT_DATA_SEND_FAILED, "打印数据发送失败");
        REASONS.put(NewlandError.PRINT_NOT_READY, "打印机未就绪");
        REASONS.put(NewlandError.SCANNER_FAILED, "扫码失败");
        REASONS.put(NewlandError.SCANNER_CANCELED, "扫码取消");
        REASONS.put(NewlandError.SCANNER_TIMEOUT, "扫码超时");
        REASONS.put(NewlandError.SCANNER_UNSUPPORT, "扫码设备不支持");
        REASONS.put(NewlandError.PAYMENT_FAILED, "支付失败");
        REASONS.put(NewlandError.PAYMENT_CANCEL, "支付被取消");
        REASONS.put(NewlandError.PAYMENT_REPEAT_REFERENCEID, "重复的referenceId");
        REASONS.put(NewlandError.PAYMENT_NULL_TYPE, "支付类型为空");
        REASONS.put(NewlandError.PAYMENT_NULL_REFNO, "关联流水为空");
        REASONS.put(NewlandError.PAYMENT_NULL_APPROVALCODE, "授权号为空");
        REASONS.put(NewlandError.PAYMENT_TRANS_NOT_FOUND, "找不到指定的交易");
        REASONS.put(NewlandError.PAYMENT_QUERY_TRANS_FAILED, "查询交易失败");
        REASONS.put(NewlandError.PAYMENT_BUSY, "支付繁忙");
        REASONS.put(NewlandError.PAYMENT_NULL_CODE, "payment参数为空");
        REASONS.put(NewlandError.CARD_NOT_PRESENTED, "找不到卡片");
        REASONS.put(NewlandError.CARD_READER_FAILURE, "刷卡器操作失败");
        REASONS.put(NewlandError.CARD_READER_TIMEOUT, "刷卡超时");
        REASONS.put(NewlandError.CARD_CANCELED, "刷卡被取消");
        REASONS.put(NewlandError.CARD_READ_FAILED, "读卡失败");
        REASONS.put(NewlandError.CARD_WRITE_FAILED, "写卡失败");
        REASONS.put(NewlandError.ACCESSORY_NOT_FOUND, "外设舱异常");
        REASONS.put(NewlandError.CAPABILITY_DISCONNECTED, "硬件资源断开连接");
        REASONS.put(NewlandError.CAPABILITY_NOT_FOUND, "硬件资源不存在");
        REASONS.put(NewlandError.CAPABILITY_METHOD_NOT_FOUND, "硬件资源方法未找到");
        REASONS.put(NewlandError.CAPABILITY_UNAVAILABLE, "硬件资源不可用");
        REASONS.put(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "不正确的参数");
        REASONS.put(NewlandError.CARD_READER_UNSUPPORT, "刷卡器不支持");
        REASONS.put(NewlandError.CARD_READER_CANNT_OPEN, "刷卡器打开失败");
        REASONS.put(NewlandError.CARD_READER_SWIPE_ERROR, "刷卡器刷卡失败");
        REASONS.put(NewlandError.CARD_READER_SWIPE_TIMEOUT, "刷卡超时");
        REASONS.put(NewlandError.CARD_READER_USER_CANCEL, "刷卡器用户取消操作");
        REASONS.put(NewlandError.CARD_READER_UNSUPPORT_UNIONPAY, "外卡不支持");
        REASONS.put(NewlandError.AUTHORIZATION_TOKEN_ERROR, "授权Token失效");
        REASONS.put(NewlandError.CASH_DRAWER_PARAMETER_ERROR, "钱箱打开参数错误");
        REASONS.put(NewlandError.CASH_DRAWER_OPEN_ERROR, "钱箱打开失败");
        REASONS.put(NewlandError.MERCHANT_FACEID_SDK_NOT_INIT, "未初始化");
        REASONS.put(NewlandError.MERCHANT_FACE_NOT_FOUND, "未检测到人脸");
        REASONS.put(NewlandError.MERCHANT_BUSY, "商户繁忙");
        REASONS.put(NewlandError.MERCHANT_CAMERA_OPEN_FAILED, "商户相机打开失败");
    }

    public static String getReason(int code, Locale locale) {
        String reason = REASONS.get(code);
        return reason != null ? reason : "未知错误(" + code + ")";
    }

    public static String getReason(int code, Context context) {
        return getReason(code, Locale.SIMPLIFIED_CHINESE);
    }
}
