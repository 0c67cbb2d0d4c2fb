/*
 * Receives raw serial bytes from a scale; the first len are valid.
 */
package com.torterex.kewuyou.fast.module.hardware.digitalscales.interfaces;

@Deprecated
public interface IDigitalScales {
     void onDahuaScales(byte[] data, int len);
}
