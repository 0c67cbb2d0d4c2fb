/*
 * Logout callbacks reporting loading, the LogoutResult on success, or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.LogoutResult;

public interface ILogoutResult {
    void onLogoutLoading();

    void onLogoutSuccess(LogoutResult logoutResult);

    void onLogoutFailure(String msg);
}
