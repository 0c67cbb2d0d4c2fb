/*
 * Builds the write-binary command from the block number, hex length and hex data, all as hex text
 * with spaces removed; NFCReader passes the length "10" and 32 data characters.
 */
package com.torterex.kewuyou.fast.module.hardware.reader.picccmd;

/**
* 写入数据的command
* */
public class WriteBinaryBlockCommand extends PICCCommand {
    public WriteBinaryBlockCommand(String block_no, String hexDataStr, String block_hex_len) {
        cmd = String.format("FF D6 00 %s %s %s", new Object[]{block_no, block_hex_len, hexDataStr}).replace(" ", "");
    }
}
