package com.torterex.kewuyou.fast.model.interfaces;

/**
 * All five login values are strings; the outcome arrives via LoginCompanyListener.
 */
public interface ILoginCompany {
    void loginCompany(String loginName, String password, String companyId, String deviceName, LoginCompanyListener listener);
}
