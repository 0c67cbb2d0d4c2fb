/*
 * Printer command builders share this base, which holds only nested enums for command language,
 * color mode, color and vendor. The three byte-coded enums map each constant to a small code and
 * back again, while COLOR carries 32-bit ARGB ints.
 */
package com.peltevio.android.command;

public abstract class BaseCommand {

    public   enum COMMAND_TYPE
    {
        ESC(0),
        TSC(1);

        private final int value;

        COMMAND_TYPE(int value) {
            this.value = value;
        }

        /**
         * Narrows the stored int to a byte; the codes 0 and 1 fit unchanged.
         */
        public byte getValue() {
            return (byte)value;
        }


        /**
         * Linear search over values() that compares each byte code with the int argument, so only
         * 0 and 1 match; any other value, including 256, throws IllegalArgumentException.
         */
        public static COMMAND_TYPE fromValue(int value) {
            for (COMMAND_TYPE type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Invalid value for COMMAND_TYPE: " + value);
        }
    }

    public enum COLOR_TYPE
    {
        SINGLE_BLACK(0),
        SINGLE_RED(1),
        BLACK_RED(2);

        private final int value;

        COLOR_TYPE(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }

        public static COLOR_TYPE fromValue(int value) {
            for (COLOR_TYPE type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Invalid value for COLOR_TYPE: " + value);
        }
    }

    /**
     * Values are Android-style ARGB ints with full alpha, UNKOWN is zero, and unlike the other
     * enums there is no reverse lookup.
     */
    public enum COLOR
    {
        UNKOWN(0),
        BLACK(0xFF000000),
        RED(0xFFFF0000);

        private final int value;

        COLOR(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VENDOR
    {
        GENERAL(0),
        DOT(1),
        SPRT(2);

        private final int value;

        VENDOR(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte)value;
        }

        public static VENDOR fromValue(int value) {
            for (VENDOR type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Invalid value for VENDOR: " + value);
        }
    }


}
