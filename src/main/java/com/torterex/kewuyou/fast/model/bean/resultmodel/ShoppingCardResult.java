/*
 * Response carrying one ShoppingCard in card.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.ShoppingCard;

public class ShoppingCardResult extends BaseResult {
    public ShoppingCard card;
}
