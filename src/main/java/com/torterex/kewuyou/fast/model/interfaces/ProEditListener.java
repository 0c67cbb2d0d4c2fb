/*
 * Reports a product edit as loading, success with a generic BaseResult, or failure text.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

public interface ProEditListener {
    void onProEditLoading();
    void onProEditSuccess(BaseResult result);
    void onProEditFailure(String msg);
}
