package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.module.task.Function2;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iteration that may remove items on the way.
 */
public class ArrayUtils {

    /**
     * Calls action with the iterator and each item, so the action can remove the item. A true
     * return stops the iteration. A null collection does nothing.
     */
    public static <T> void iteration(Collection<T> list, Function2<Iterator<T>, T, Boolean> action) {
        if (list == null) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            Boolean stop = action.invoke(iterator, item);
            if (stop != null && stop) {
                break;
            }
        }
    }
}
