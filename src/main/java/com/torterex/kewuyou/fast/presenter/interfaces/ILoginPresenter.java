package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Login takes a third string, is_two, besides phone and code.
 */
public interface ILoginPresenter {

    /**
     * 登录UI接口
     * @param login_phone
     * @param login_code
     */
    public void login(String login_phone, String login_code,String is_two);

}
