package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Listener comes first here, before type, unlike most request interfaces in this package.
 */
public interface IGetAd {
    void getAd(GetAdListener listener, String type);
}
