/*
 * Login outcome as a LoginResult or failure text; unlike most listeners here, there is no loading
 * callback.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.LoginResult;

public interface LoginCompanyListener {
     void onLoginCompanySuccess(LoginResult result);
     void onLoginCompanyFailure(String msg);
}
