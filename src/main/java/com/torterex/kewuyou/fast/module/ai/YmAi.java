/*
 * Implements the AI interface with fixed answers and no recognition work. isActive, isSoLoaded and
 * saveLearnResult report success, while active, aiMark and aiMatch report failure. The String and
 * Bitmap getters return null, and the lifecycle, upload and learning methods do nothing. No method
 * reads or changes a field, so the order of calls has no effect.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.graphics.Bitmap;

import com.shifang.recognition.bean.CropPoints;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.List;

public class YmAi implements AI {
    private static final String TENANT = "YOUR_TENANT";
    private static final String SN_CODE = "YOUR_SN_CODE";
    /**
     * Set once, when the class is first initialized, from App.getSn(). Every instance then shares
     * this value.
     */
    private static final String POS_CODE = App.getSn() ;

    @Override
    public boolean active(String licence, String sn) throws Exception {
        return false;
    }

    @Override
    public String getActiveCode() {
        return null;
    }

    @Override
    public boolean isActive() {
        // Reports true without any activation step, so callers see this engine as ready even
        // though active returns false.
        return true;
    }

    @Override
    public boolean isSoLoaded() {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void init(boolean needStart) {

    }

    @Override
    public void unInit() {

    }

    @Override
    public void releaseRegister() {

    }

    @Override

    public void uploadProductList(List<? extends ProductItem> productList) {

    }

    @Override
    public void clearLearnData() {

    }

    @Override
    public boolean saveLearnResult(boolean toCloud) {
        return true;
    }

    @Override
    public String setCropPoints(CropPoints points) {
        return null;
    }

    @Override
    public void uploadFile(String url, String path){

    }

    @Override
    public boolean aiMark(ProductItem productItem, int count, boolean needSendResult) {
        return false;
    }

    @Override
    public void skipCurAround() {

    }

    @Override
    public boolean aiMatch(boolean needSendResult, int withinTime, boolean needForceRecognize) {
        return false;
    }

    @Override
    public Bitmap getPreviewBitmap() {
        return null;
    }
}
