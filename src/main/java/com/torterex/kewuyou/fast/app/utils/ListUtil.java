/*
 * Tests whether o is one of the given values by reference identity (==), not equals; a null o or a
 * null array gives false.
 */
package com.torterex.kewuyou.fast.app.utils;

public class ListUtil {
    public static boolean contains(Object o, Object... more) {
        if (o == null || more == null) {
            return false;
        }
        for (Object anotherOne : more) {
            if (anotherOne == o) {
                return true;
            }
        }
        return false;
    }

}
