/*
 * Declares what a recognition engine offers the app: activation with its status and code, setup
 * with or without opening the camera, and starting and pausing recognition. It also covers
 * grabbing the latest preview frame, matching or marking products against a threshold, saving or
 * clearing learned data, and uploading product lists and files. Implementations decide how each
 * step is done; init, releaseRegister and the deprecated active can throw checked exceptions.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;

import com.shifang.recognition.bean.CropPoints;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.List;

public interface AI {
    /**
     * 激活设备
     */
    @Deprecated
    boolean active(String appId,String appKey) throws Exception;

    boolean isActive();

    String getActiveCode();

    /**
     * ai 初始化
     */
    void init(boolean openCamera) throws CameraAccessException;

    /**
     * ai 库加载成功？
     */
    boolean isSoLoaded();

    /**
     * 开始识别
     */
    void start();

    //暂停
    void pause();

    /**
     * 获取最新图像
     */
    Bitmap getPreviewBitmap();

    /**
     * 反初始化
     */
    void unInit();

    /**
     * 开启AI 进行匹配
     */
    boolean aiMatch(boolean isFull,int threshold, boolean isFast);

    boolean saveLearnResult(boolean isReject);
    String setCropPoints(CropPoints cropPoints);
    void skipCurAround();
    boolean aiMark(ProductItem productItem,int threshold,boolean mMarkOnline);
    void releaseRegister() throws Exception;
    /**
     * 清除本地学习数据
     */
    void clearLearnData();
    /**
     * 上传商品列表
     */
    void uploadProductList(List<? extends ProductItem> productList);

    void uploadFile(String s, String priLearn);
}
