package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Takes the handover report number and the counted cash; outcome comes back through
 * LogoutListener callbacks.
 */
public interface ILogout {
    void logout(String reportNo, String amount, LogoutListener listener);
}
