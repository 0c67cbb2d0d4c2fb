/*
 * Response that adds a paylist of PayMethod entries to the BaseResult fields.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.ArrayList;

public class ViceScreenPayQueryResult extends BaseResult {
	public ArrayList<PayMethod> paylist;
}
