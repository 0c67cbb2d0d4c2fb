/*
 * Holds the on/off enum used by SET TEAR and a helper that unboxes a byte list, such as the one
 * from LabelCommand.getCommand, into a plain array of the same length and order.
 */
package com.torterex.kewuyou.fast.module.printer.lableprinter;

import java.util.List;

/**
 * 标签指令工具
 */
public class LabelUtils {

    /**
     * 开关参数（如撕纸模式 SET TEAR ON/OFF）
     */
    public enum ENABLE {
        OFF("OFF"),
        ON("ON");

        private final String value;

        ENABLE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 指令字节列表转数组
     */
    public static byte[] ByteTo_byte(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            // A null element throws NullPointerException when unboxed here.
            bytes[i] = list.get(i);
        }
        return bytes;
    }
}
