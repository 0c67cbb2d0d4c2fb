// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): the result code of each call.
package com.shifang.recognition;

import android.content.Context;

public class SFErrorCode {

    public static final SFErrorCode NOT_ACTIVATED = new SFErrorCode(1, "设备未激活");
    public static final SFErrorCode IMAGE_ERROR = new SFErrorCode(2, "图像不符合要求");

    private final int code;
    private final String message;

    private SFErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * No constant here has code 0, so isOk is false for every value.
     */
    public boolean isOk() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public static String getI18NMessage(Context context, SFErrorCode code) {
        return code.message;
    }
}
