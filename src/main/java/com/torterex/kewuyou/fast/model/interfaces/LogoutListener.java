/*
 * Reports a logout as loading, success with a LogoutResult, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.LogoutResult;

public interface LogoutListener {
    void onLogoutLoading();
    void onLogoutSuccess(LogoutResult result);
    void onLogoutFailure(String msg);
}
