/*
 * Builds the authentication command string, inserting sector_no as one hex field into a fixed
 * sequence and stripping the spaces.
 */
package com.torterex.kewuyou.fast.module.hardware.reader.picccmd;

/**
 * 鉴权command
 * */
public class AuthCommand extends PICCCommand {
    public AuthCommand(String sector_no){
        super();
        cmd = String.format("FF 86 00 00 05 01 00 %s 60 00", new Object[]{sector_no}).replace(" ", "");
    }
}
