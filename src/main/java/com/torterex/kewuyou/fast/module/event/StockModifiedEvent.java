/*
 * Event listing stock-changed order products; the list starts empty rather than null.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.IndentPro;

import java.util.ArrayList;
import java.util.List;

public class StockModifiedEvent {

    public List<IndentPro> pros = new ArrayList<>();
}
