/*
 * Response model whose result holds a list of simple cards, each with a card number, price,
 * remaining price and its full ShoppingCard.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.ShoppingCard;

import java.util.List;

public class OrderShoppingCardResutl extends  BaseResult{

   public Result result;
   public static class Result{
       public List<SimpleCard> cardDetailList;
   }
   //购物卡，充值卡,面值卡
   public static  class SimpleCard{
       public String card_no;
       public String price;
       public String left_price;
       public ShoppingCard card;
   }
}
