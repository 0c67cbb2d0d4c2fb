package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Despite its name, this is documented as the shift handover action.
 */
public interface ILogoutPresenter {

    /**
     * 交接班UI接口
     * @param reportNo the handover report number
     * @param amount the counted cash, sent as real_cash
     */
    public void logout(String reportNo, String amount);

}
