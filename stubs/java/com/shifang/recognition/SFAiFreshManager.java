// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition). Its licence check always refuses and
// activation always fails, so every recognition call answers "not activated".
package com.shifang.recognition;

import android.app.Application;
import android.graphics.Bitmap;

import com.shifang.recognition.bean.CropPoints;
import com.shifang.recognition.bean.SFActiveInfo;
import com.shifang.recognition.bean.SFProductInfo;
import com.shifang.recognition.bean.SFRecognizedResult;

import java.util.List;

/**
 * Every call here ignores its arguments: the status calls return NOT_ACTIVATED, recognize leaves
 * the given result's match list untouched, and the void calls do nothing.
 */
public class SFAiFreshManager {

    private static SFAiFreshManager instance;

    private final SFAiFreshParam param = new SFAiFreshParam();

    public static synchronized SFAiFreshManager getInstance(Application app) {
        if (instance == null) {
            instance = new SFAiFreshManager();
        }
        return instance;
    }

    public void setAppAuth(String appAuth) {
    }

    public SFErrorCode checkLicense() {
        return SFErrorCode.NOT_ACTIVATED;
    }

    public SFErrorCode activeDevice(SFActiveInfo info) {
        return SFErrorCode.NOT_ACTIVATED;
    }

    public SFAiFreshParam getParam() {
        return param;
    }

    public SFErrorCode init(SFAiFreshParam param) {
        return SFErrorCode.NOT_ACTIVATED;
    }

    public SFErrorCode setCropPoints(CropPoints points) {
        return SFErrorCode.NOT_ACTIVATED;
    }

    public SFErrorCode recognize(Bitmap bitmap, int topN, SFRecognizedResult result) {
        return SFErrorCode.NOT_ACTIVATED;
    }

    public SFErrorCode feedback(SFRecognizedResult result, SFProductInfo info) {
        return SFErrorCode.NOT_ACTIVATED;
    }

    public void matchProductNameWithBasicModel(List<SFProductInfo> products) {
    }

    public void clearAllProductFeature() {
    }

    public void uploadFile(String path, String name) {
    }

    public void release() {
    }
}
