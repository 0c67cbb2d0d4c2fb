// Stand-in for the Aliyun Log Service (SLS) Android SDK: the error of a failed upload.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    public LogException(String message) {
        super(message);
    }
}
