/*
 * KwyResult typed with a map from string keys to string values.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;

import java.util.Map;

public class QueryPayOrderResult extends KwyResult<Map<String, String>> {
}
