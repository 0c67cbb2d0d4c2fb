/*
 * Starts a face scan and routes its outcome. exec builds one callback, hands it to whichever
 * scanner the configuration selects, keeps that scanner in mFaceScan and starts it. A successful
 * scan forwards the face token, image URL and comparison flag to onGetFaceToken, and a failed one
 * reports the message to the listener.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.module.hardware.custom.FaceScan;
import com.torterex.kewuyou.fast.module.pay.AliSmileFaceScan;
import com.torterex.kewuyou.fast.module.pay.BpassFaceScan;

public class AliFaceVerifyTask extends Task{

    private FaceScan mFaceScan;
    private final float mAmount;

    public AliFaceVerifyTask(float amount,TaskListener listener) {
        super(listener);
        mAmount = amount;
    }

    @Override
    public void exec() throws Exception {
        Action5<Boolean,String, String,String,Boolean> scanListenerAction5 = (succeed, message,faceToken,faceUrl,useComparison) -> {

            if(succeed){
                onGetFaceToken(faceToken,faceUrl,useComparison);
            }else{
                listener.onFailed(message);
            }
        };
        FaceScan faceScan;
        // The V2 scheme uses the scanner that also receives the payment amount; the other scanner
        // gets only the callback.
        if(Config.IOT_VICE_SCHEME_V2){
            faceScan = new BpassFaceScan(mAmount,scanListenerAction5);
        }else {
            faceScan = new AliSmileFaceScan(scanListenerAction5);
        }
        mFaceScan = faceScan;
        faceScan.start();
    }

    /**
     * Does nothing here; override it to use the token, URL and comparison flag from a successful
     * scan.
     */
    public void onGetFaceToken(String faceToken,String faceUrl,boolean useComparison){

    }

}
