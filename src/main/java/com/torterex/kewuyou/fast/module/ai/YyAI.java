/*
 * Implements the AI interface where only saveLearnResult does work, by handing the call to the
 * shared AIScalesUtils instance. aiMatch reports success regardless of its arguments, while aiMark
 * and active report failure. The String and Bitmap getters return null. isActive and isSoLoaded
 * read fields that nothing here assigns, so both stay false, and the lifecycle, upload and
 * learning methods do nothing.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.graphics.Bitmap;

import com.shifang.recognition.bean.CropPoints;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.List;

public class YyAI implements AI {
    private final static String CODE = "YOUR_APP_CODE";
    private final static String KEY = "YOUR_APP_KEY";
    private String matchingTag = "";
    public boolean initFlag = false;
    /**
     * Keeps its default false because nothing in the class sets it, and isSoLoaded returns it
     * directly.
     */
    private boolean initSoStatus;
    /**
     * Keeps its default false in the same way, and isActive returns it directly.
     */
    private boolean isActive;

    @Override
    public boolean saveLearnResult(boolean toCloud) {
        // toCloud is not passed on, so a cloud save and a local save make the same call and get
        // the same result.
        return AIScalesUtils.get().saveLearnResult();
    }

    @Override
    public String setCropPoints(CropPoints cropPoints) {
        return null;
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
        // Returns true for any arguments, without running a match.
        return true;
    }

    @Override
    public Bitmap getPreviewBitmap() {
        return null;
    }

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
        return isActive;
    }

    @Override
    public boolean isSoLoaded() {
        return initSoStatus;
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

    public void uploadProductList(List<? extends ProductItem> pList) {

    }
    
    @Override
    public void uploadFile(String voicePath, String path){
        
    }
    
    @Override
    public void clearLearnData() {

    }

}
