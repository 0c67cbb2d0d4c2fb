/*
 * Product-edit request callbacks: loading state, a BaseResult on success, or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

public interface IProEditResult {
    void onProEditLoading();

    void onProEditSuccess(BaseResult result);

    void onProEditFailure(String msg);
}
