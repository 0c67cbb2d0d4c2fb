/*
 * A KwyResult whose payload is typed only as Object.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;

public class GetStashOrderResult extends KwyResult<Object> {
}
