// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): checks of the caller's
// request and settings (0 means fine) and the '&'-separated memo fields.
package com.chinaums.mis.utils;

import android.text.TextUtils;

import com.chinaums.mis.bean.RequestPojo;
import com.chinaums.mis.bean.TransCfx;
import com.chinaums.mis.bean.TransCfxMPay;

public class Tools {

    /** -1 no request, -2 no transaction type, -3 amount not 12 digits, -15 no memo. */
    public static int CheckRequstIsRule(RequestPojo request) {
        if (request == null) return -1;
        if (TextUtils.isEmpty(request.getTransType())) return -2;
        if (request.getAmount() != null && !request.getAmount().matches("\\d{12}")) return -3;
        if (request.getTransMemo() == null) return -15;
        return 0;
    }

    /** -1 unless merchant, terminal, URL and app credentials are all set. */
    public static int checkTransCfxMPayIsRule(TransCfxMPay cfx) {
        if (TextUtils.isEmpty(cfx.getMerchID()) || TextUtils.isEmpty(cfx.getTermID()) || TextUtils.isEmpty(cfx.getUrlMPay())
                || TextUtils.isEmpty(cfx.getAppidEncrypted()) || TextUtils.isEmpty(cfx.getAppkeyEncrypted())) {
            return -1;
        }
        return 0;
    }

    /** -1 unless the host and the merchant and terminal ids are set. */
    public static int initTransCfx(TransCfx cfx) {
        if (cfx == null || TextUtils.isEmpty(cfx.getIp()) || TextUtils.isEmpty(cfx.getMchtId()) || TextUtils.isEmpty(cfx.getTermId())) {
            return -1;
        }
        return 0;
    }

    /** Field index of the '&'-separated memo, or "" when there is none. */
    public static String ParseMemoByIndex(String memo, int index) {
        String[] fields = memo == null ? new String[0] : memo.split("&");
        return index < fields.length ? fields[index] : "";
    }
}
