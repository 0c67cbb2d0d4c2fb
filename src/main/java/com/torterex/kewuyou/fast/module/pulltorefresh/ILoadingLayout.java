package com.torterex.kewuyou.fast.module.pulltorefresh;

/**
 * 下拉刷新头部的文字设置
 */
public interface ILoadingLayout {

    /**
     * 刷新进行中显示的文字
     */
    void setRefreshingLabel(String label);
}
