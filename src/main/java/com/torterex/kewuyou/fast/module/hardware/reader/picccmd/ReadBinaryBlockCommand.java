/*
 * Builds the read-binary command for block_no, asking for 0x10, or 16, bytes; every space is
 * stripped, including the double one.
 */
package com.torterex.kewuyou.fast.module.hardware.reader.picccmd;

/**
* 读取数据command
* */
public class ReadBinaryBlockCommand extends PICCCommand {

    public ReadBinaryBlockCommand(String block_no) {
    	cmd = String.format("FF B0 00  %s %s", new Object[]{block_no, "10"}).replace(" ", "");
    }
}
