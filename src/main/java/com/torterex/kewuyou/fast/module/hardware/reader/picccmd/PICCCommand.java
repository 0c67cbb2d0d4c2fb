/*
 * Holds a command as a hex string plus the control code passed to Reader.control. Subclasses set
 * cmd in their constructors, and getBytes turns it into raw bytes.
 */
package com.torterex.kewuyou.fast.module.hardware.reader.picccmd;

/**
* PICC 卡片命令
* */
public class PICCCommand {
    public String cmd;
    public int control_code;

    public PICCCommand() {
        this.cmd = "";
        this.control_code = 3500;
    }

    public byte[] getBytes() {
        return cmd2Bytes(this.cmd);
    }

    /**
     * Lowercases, then packs two hex digits per byte; len is length/2, so an odd trailing digit is
     * dropped. For example "FFB0" gives the bytes 0xFF and 0xB0.
     */
    private byte[] cmd2Bytes(String cmd) {
        cmd = cmd.toLowerCase();
        int len = cmd.length() / 2;
        byte[] buf = new byte[len];

        int i = 0;
        for(int index = 0; index < len; ++index) {
            buf[index] = (byte)(((byte)(Character.digit(cmd.charAt(i), 16) & 255) << 4 | (byte)(Character.digit(cmd.charAt(i + 1), 16) & 255)));
            i += 2;
        }

        return buf;
    }
}
