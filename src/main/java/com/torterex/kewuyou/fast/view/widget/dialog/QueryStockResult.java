/*
 * KwyResult typed with a map from string keys to float values.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;

import java.util.Map;

public class QueryStockResult extends KwyResult<Map<String, Float>> {
}
