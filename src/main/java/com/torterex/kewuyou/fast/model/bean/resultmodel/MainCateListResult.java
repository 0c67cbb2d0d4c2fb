/*
 * Response model whose result field holds the list of main categories, null until set.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.MainCate;

import java.util.List;

public class MainCateListResult extends BaseResult{
	public List<MainCate> result;
}
