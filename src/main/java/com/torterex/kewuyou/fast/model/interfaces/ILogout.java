package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Needs loginName and password again; outcome comes back through LogoutListener callbacks.
 */
public interface ILogout {
    void logout(String loginName, String password, LogoutListener listener);
}
