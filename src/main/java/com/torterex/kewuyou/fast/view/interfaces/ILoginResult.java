/*
 * Login callbacks reporting loading, the LoginResult on success, or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.LoginResult;

public interface ILoginResult {
    void onLoginLoading();

    void onLoginSuccess(LoginResult loginResult);

    void onLoginFailure(String msg);
}
