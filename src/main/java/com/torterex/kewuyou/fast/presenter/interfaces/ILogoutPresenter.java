package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Despite its name, this is documented as the shift handover action.
 */
public interface ILogoutPresenter {

    /**
     * 交接班UI接口
     * @param login_phone  手机或工号
     * @param login_code 口令
     */
    public void logout(String login_phone, String login_code);

}
