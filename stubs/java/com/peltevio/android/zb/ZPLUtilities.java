// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): ZPL text
// helpers. ZPL commands start with the format prefix ^.
package com.peltevio.android.zb;

public class ZPLUtilities {

    private static final String FORMAT_PREFIX = "^";

    public static String decorateWithFormatPrefix(String command) {
        return FORMAT_PREFIX + command;
    }

    /** The commands built here use the printer's own prefixes already, so the text goes as it is. */
    public static String replaceAllWithInternalCharacters(String command) {
        return command;
    }
}
