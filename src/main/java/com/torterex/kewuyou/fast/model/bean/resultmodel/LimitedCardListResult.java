/*
 * Response model exposing a list of limited cards; the list stays null until assigned.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.LimitedCard;

import java.util.ArrayList;

public class LimitedCardListResult extends BaseResult{
	
	public ArrayList<LimitedCard> list;

}
