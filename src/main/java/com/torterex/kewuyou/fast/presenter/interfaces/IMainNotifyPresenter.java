/*
 * Declares one no-argument call, documented as the main page's cashier and printer status
 * reminder.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface IMainNotifyPresenter {

    /**
     * 主页收银及打印机状态提醒UI接口
     */
    public void mainNotify();

}
