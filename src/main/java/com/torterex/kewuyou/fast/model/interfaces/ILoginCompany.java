package com.torterex.kewuyou.fast.model.interfaces;

/**
 * All four login values are strings; the outcome arrives via LoginCompanyListener.
 */
public interface ILoginCompany {
    void loginCompany(String shopId, String name, String pwd, String industry, LoginCompanyListener listener);
}
