/*
 * Logs out through a LogoutImpl model on behalf of a view. logout sends the report number and
 * amount with the presenter as listener, and the model's loading, success and failure callbacks
 * are each passed to the view without change. No state beyond the two collaborators is kept.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.LogoutResult;
import com.torterex.kewuyou.fast.model.impl.LogoutImpl;
import com.torterex.kewuyou.fast.model.interfaces.ILogout;
import com.torterex.kewuyou.fast.model.interfaces.LogoutListener;
import com.torterex.kewuyou.fast.presenter.interfaces.ILogoutPresenter;
import com.torterex.kewuyou.fast.view.interfaces.ILogoutResult;

public class LogoutPresenterImpl implements ILogoutPresenter ,LogoutListener{
    private ILogout mILogout;
    private ILogoutResult mILogoutResult;

    public LogoutPresenterImpl(ILogoutResult iLogoutResult) {
        mILogoutResult = iLogoutResult;
        mILogout = new LogoutImpl();
    }

    /**
     * reportNo and amount pass through unvalidated, in the same order the model takes them.
     */
    @Override
    public void logout(String reportNo,String amount) {
        mILogout.logout(reportNo,amount,this);
    }

    @Override
    public void onLogoutLoading() {
        mILogoutResult.onLogoutLoading();
    }

    @Override
    public void onLogoutSuccess(LogoutResult logoutResult) {
        // The LogoutResult goes to the view as received, and this presenter does not inspect it.
        mILogoutResult.onLogoutSuccess(logoutResult);
    }

    @Override
    public void onLogoutFailure(String msg) {
        mILogoutResult.onLogoutFailure(msg);
    }
}
