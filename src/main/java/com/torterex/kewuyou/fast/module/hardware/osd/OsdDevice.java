/*
 * Contract for an on-screen display device: initialise it by IP, check enable, push or clear text,
 * and receive each outcome through Callback.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

public interface OsdDevice {

    boolean enable();

    boolean init(String ip);

    void exit();

    boolean setIP(String ip);

    boolean setLineNum(int lineNum);

    void setContent(String content,boolean clear, Callback result) throws Exception;

    void clearContent(Callback result) throws Exception;

    int port();
}
