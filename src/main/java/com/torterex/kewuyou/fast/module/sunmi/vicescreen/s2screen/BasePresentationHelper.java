/*
 * A process-wide registry of secondary-screen presentations keyed by increasing integers. show
 * hides every other registered presentation whose isShow is set.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen;

import android.util.SparseArray;

/**
 * 副屏画面登记处：每个 BasePresentation 创建时 add 得到编号；某个画面 show 时把其它正在显示的画面隐藏，
 * 副屏上同时只显示一个画面。
 */
public class BasePresentationHelper {

    private static BasePresentationHelper instance;
    private final SparseArray<BasePresentation> mPresentations = new SparseArray<>();
    private int mNextKey;

    private BasePresentationHelper() {
    }

    public static synchronized BasePresentationHelper getInstance() {
        if (instance == null) {
            instance = new BasePresentationHelper();
        }
        return instance;
    }

    /**
     * Keys come from a counter that only grows, so a key freed by removeKey is never handed out
     * again.
     */
    public int add(BasePresentation presentation) {
        int key = mNextKey++;
        mPresentations.put(key, presentation);
        return key;
    }

    /**
     * Only hides the others; making the presentation with this key visible is left to the caller.
     */
    public void show(int index) {
        for (int i = 0; i < mPresentations.size(); i++) {
            BasePresentation other = mPresentations.valueAt(i);
            if (mPresentations.keyAt(i) != index && other.isShow) {
                other.hide();
            }
        }
    }

    /**
     * 画面隐藏后仍留在登记中，下次 show 时再参与互斥；onStop 后由 removeKey 移除
     */
    public void hide(BasePresentation presentation) {
    }

    /**
     * After removal the presentation no longer takes part in the mutual hiding done by show.
     */
    public void removeKey(int index) {
        mPresentations.remove(index);
    }
}
