/*
 * Optional scanner settings passed to the scanning side as a Parcelable. Most flags are nullable
 * Booleans, so "not set" (null) stays distinct from false, and each is written as one byte: -1 for
 * null, 1 for true, 0 for false. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Setters return this for chaining, except the two screen-placement
 * setters, which return void.
 */
package com.newland.pospp.openapi.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 该类描述了扫码仪的功能特征参数。
 * 使用时只需要对应的配置项赋值即可
 *
 */
public class ScannerContext implements Parcelable {

    /**
     * 扫码仪枚举 已过期 方法已废弃
     */
    private ScannerType type;

    /**
     * 是否需要扫码异常提醒（有界面）。默认值NULL
     */
    private Boolean hasView;

    /**
     * 是否开启扫码聚焦。默认值NULL
     */
    private Boolean focusLight;

    /**
     * 是否开启扫码聚光灯。默认值NULL
     */
    private Boolean cameraLight;

    /**
     * 是否开启连续扫码. 扫描成功之后不会关闭扫码界面.默认false
     */
    private boolean isMultiple = false;

    /**
     * 是否只在副屏显示. 默认false
     */
    private Boolean onlyShowOnSecondaryScreen = false;


    /**
     * 在主屏上显示扫码框的位置
     */
    private Rect showAtMainScreenLocation = null;


    public ScannerContext() {
    }

    /**
     * Each tri-state byte decodes as -1 → null, 0 → false, anything else → true; for example, a
     * byte of 1 gives Boolean.TRUE.
     */
    ScannerContext(Parcel in) {
        type = in.readParcelable(ScannerType.class.getClassLoader());
        byte tmpHasView = in.readByte();
        hasView = tmpHasView == -1 ? null : tmpHasView != 0;
        byte tmpFocusLight = in.readByte();
        focusLight = tmpFocusLight == -1 ? null : tmpFocusLight != 0;
        // From cameraLight onward each read is guarded. A failure is printed and the field keeps
        // its initial value: cameraLight null, isMultiple false, onlyShowOnSecondaryScreen false
        // (not null), and showAtMainScreenLocation null.
        try {
            byte tmpCameraLight = in.readByte();
            cameraLight = tmpCameraLight == -1 ? null : tmpCameraLight != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // isMultiple is a primitive, so it is written only as 0 or 1, with no -1 marker.
            isMultiple = in.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte tmpOnlyShow = in.readByte();
            onlyShowOnSecondaryScreen = tmpOnlyShow == -1 ? null : tmpOnlyShow != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showAtMainScreenLocation = in.readParcelable(Rect.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Creator<ScannerContext> CREATOR = new Creator<ScannerContext>() {
        @Override
        public ScannerContext createFromParcel(Parcel in) {
            return new ScannerContext(in);
        }

        @Override
        public ScannerContext[] newArray(int size) {
            return new ScannerContext[size];
        }
    };

    /**
     * 获取扫码仪枚举
     *
     * @return 扫码仪枚举
     */
    @Deprecated
    public ScannerType getType() {
        return type;
    }

    /**
     * 设置扫码仪枚举
     *
     * @param type 扫码仪枚举
     * @return 当前对象
     */
    @Deprecated
    public ScannerContext setType(ScannerType type) {
        this.type = type;
        return this;
    }

    /**
     * 是否需要扫码异常提示（一般为带界面提醒）.
     *
     * @return 是否需要扫码异常提示
     */
    public Boolean isHasView() {
        // Returns null when hasView was never set, so callers that unbox it must check for null
        // first.
        return this.hasView;
    }

    /**
     * 设置是否需要扫码异常提示.
     *
     * @param hasView 是否需要扫码异常提示
     * @return 当前对象
     */
    public ScannerContext setHasView(boolean hasView) {
        // The primitive parameter means that once this is called, hasView can no longer be set
        // back to null; setFocusLight takes a Boolean and can reset its flag.
        this.hasView = hasView;
        return this;
    }
    /**
     * 是否开启焦点
     */
    public Boolean isFocusLight() {
        return focusLight;
    }
    /**
     * 设置是否开启焦点
     */
    public ScannerContext setFocusLight(Boolean focusLight) {
        this.focusLight = focusLight;
        return this;
    }

    /**
     * 是否开启多次扫码
     */
    public boolean isMultiple() {
        return isMultiple;
    }

    /**
     * 设置是否开启多次扫码.
     */
    public ScannerContext setMultiple(boolean multiple) {
        isMultiple = multiple;
        return this;
    }

    /**
     * 是否开启聚光灯.
     */
    public Boolean isCameraLight() {
        return cameraLight;
    }

    /**
     * 设置是否开启聚光灯.
     */
    public ScannerContext setCameraLight(boolean cameraLight) {
        this.cameraLight = cameraLight;
        return this;
    }

    /**
     * 是否只在副屏显示预览画面.
     */
    public Boolean isOnlyShowOnSecondaryScreen() {
        return onlyShowOnSecondaryScreen;
    }


    /**
     * 是否强制只在副屏显示扫码预览界面（扫码框），
     * null: 按照设计:有副屏并且没有指定扫码框位置才在副屏显示，其他情况只在主屏显示.
     * true:一直在副屏显示
     * false:一直在主屏显示
     */
    public void setOnlyShowOnSecondaryScreen(Boolean onlyShowOnSecondaryScreen) {
        // Returns void, unlike most setters here, so it cannot be chained.
        this.onlyShowOnSecondaryScreen = onlyShowOnSecondaryScreen;
    }

    /**
     * 获取主屏扫码框位置，默认null
     *
     * @return Rect扫码框位置
     */
    public Rect getShowAtMainScreenLocation() {
        return showAtMainScreenLocation;
    }

    /**
     * 设置扫码框位置
     *
     * @param showAtMainScreenLocation 扫码框位置
     */
    public void setShowAtMainScreenLocation(Rect showAtMainScreenLocation) {
        this.showAtMainScreenLocation = showAtMainScreenLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        // Encodes the tri-state value; for example, hasView null is written as -1 and hasView true
        // as 1, which the constructor maps back to null and true.
        dest.writeByte((byte) (hasView == null ? -1 : hasView ? 1 : 0));
        dest.writeByte((byte) (focusLight == null ? -1 : focusLight ? 1 : 0));
        dest.writeByte((byte) (cameraLight == null ? -1 : cameraLight ? 1 : 0));
        dest.writeByte((byte) (isMultiple ? 1 : 0));
        dest.writeByte((byte) (onlyShowOnSecondaryScreen == null ? -1 : onlyShowOnSecondaryScreen ? 1 : 0));
        // A null Rect is written as a null marker and reads back as null.
        dest.writeParcelable(showAtMainScreenLocation, flags);
    }
}
