/*
 * Order sync outcome as a BaseResult or failure text, with no loading callback.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

public interface SynchroOrderListener {
    void onSynchroSuccess(BaseResult result);
    void onSynchroFailure(String msg);
}
