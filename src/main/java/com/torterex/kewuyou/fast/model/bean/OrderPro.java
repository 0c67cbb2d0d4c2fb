/*
 * Represents one line of a sales order: product identity, quantity, unit price and every price
 * modifier applied to it. A line is built from a Product or a SuperProduct, or cloned with copy().
 * After that, callers change its discount rate, gift flag, VIP price index, promotion difference
 * fields and trade fields. The price getters combine these values. getUnitRealPrice starts from
 * price and either takes the VIP price or subtracts the positive promotion differences, then
 * subtracts trade_price, floors the result at zero and scales it by discount/10. getRealPrice
 * multiplies that by num. Changing the discount can reset the VIP index, and setPackage nulls
 * sub_prolist so that getSubProList rebuilds it from the package.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.torterex.kewuyou.fast.app.utils.Arith;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Exposes catalogue data through the ProductItem getters and adds order-specific state: quantity,
 * rate, gift flag, VIP index, promotion differences and trade price.
 */
public class OrderPro implements Serializable, ProductItem {
    /**
     * These labels are stored in discount_from. setDiscountRate(float) picks DISCOUNT_FROM_NONE
     * when the rate is exactly 10 and DISCOUNT_FROM_NORMAL otherwise; callers pass the other
     * labels through the two-argument overload or setSpecialPrice.
     */
    public final static String DISCOUNT_FROM_NONE = "未打折";                        //商品无优惠
    public final static String DISCOUNT_FROM_ALL = "整单打折";                        //商品打折来自整单打折
    public final static String DISCOUNT_FROM_NORMAL = "单品打折";                    //商品打折来自单品打折或线上促销
    public final static String DISCOUNT_FROM_PROMOTION = "打折促销";                    //线上打折促销
    public final static String DISCOUNT_FROM_MEET_COUNT_DISCOUNT_PROMOTION =
            "满件折扣";         //满件优惠活动
    public final static String DISCOUNT_FROM_SPECIAL_PRICE_PROMOTION = "特价促销";       //特价促销
    public final static String DISCOUNT_FROM_SECOND_PRICE = "第二件特价";                   //第二件特价
    public final static String DISCOUNT_FROM_SECOND_DISCOUNT = "第二件打折";                //第二件打折
    public final static String DISCOUNT_FROM_MEMBER = "会员折扣";                        //商品打折来自会员折扣

    /**
     * These labels are stored in gift_from. setGift(false) always resets to GIFT_FROM_NONE, and
     * isEditable refuses gifts labelled GIFT_FROM__PROMOTION.
     */
    public final static String GIFT_FROM_NONE = "未赠送";                            //商品无赠送
    public final static String GIFT_FROM__NORMAL = "普通赠送";                        //商品赠送来自普通赠送或线上赠送
    public final static String GIFT_FROM__PROMOTION = "促销搭赠";                    //线上促销搭赠
    public String proid;
    public String cate_id;
    public String name = "";
    public String unit_name;
    /**
     * Both constructors also turn a parsed quantity of zero into 1.
     */
    public float num = 1;
    /**
     * Unit selling price that every total starts from. For a styled Product the constructor
     * replaces it with the style price, while original_price keeps the product's original price.
     */
    public float price;
    /**
     * Per-unit reduction, like promotion_staged_diff_price below. getUnitRealPrice subtracts it
     * only when it is positive and the VIP price is not in use.
     */
    public float promotion_plan_diff_price;
    public float promotion_staged_diff_price;

    //套餐内置促销活动，套餐打折减的价格
    public float promotion_combo_diff_price;
    public float original_price;
    public String return_rate;
    private float cost_price;
    /**
     * When true, trade_price is subtracted per unit in getUnitRealPrice and getDiscountPrice. The
     * constructors set it only when price minus the bonus reduce_price stays above zero.
     */
    private boolean use_trade;
    /**
     * Per-unit amount; getTradeBonus multiplies it by num.
     */
    public float trade_bonus;
    /**
     * Per-unit amount; getTradePrice multiplies it by num.
     */
    public float trade_price;
    /**
     * Caches the joined flavor text. An empty value makes getFlavor rebuild it from flavors.
     */
    private String mFlavor = "";
    public float stock_num;
    public String bar_code;
    public String selected_flavor;
    /**
     * Only read as a combo when type is "套餐" as well (see isCombo).
     */
    private Package mPackage;
    public boolean is_loose;
    /**
     * Replaces price * num in getTotalPrice only when isEraserLoose is set, the line is weighed or
     * loose, and this value is positive.
     */
    public float priceLooseTotal;
    public boolean isEraserLoose = false;

    //0.1-10,
    private float discount = 10;
    public String discount_from = DISCOUNT_FROM_NONE;
    /**
     * "Y" marks a gift. isGift and the pricing methods read this field, not the public is_gift
     * below.
     */
    private String is_present = "N";
    public String gift_from = GIFT_FROM_NONE;
    /**
     * Y是赠送,N不是
     */
    public String is_gift = "N";
    /**
     * One-based position in vipPrices; getSingleVipPrice reads element index - 1. A value of 0 or
     * anything above the list size means no VIP price.
     */
    public int vip_price_index;
    /**
     * isLabelPrint treats only "是" as true.
     */
    private String label_print = "否";
    public String supplier_id;
    public boolean is_rights = false;

    //销售员
    public Staff sale_staff;

    //口味
    public ArrayList<Flavor> flavors = new ArrayList<>();
    public String remark = "";
    public String style_id = "0";
    public String style_name;
    public String type = "普通";
    /**
     * setVipPrices(Collection) replaces this list with copies of the given items. The VipPriceSM
     * overload clears and refills the existing list instead.
     */
    private ArrayList<VipPrice> vipPrices = new ArrayList<>();
    //促销活动id
    public String activity_id = "";
    public String promotion_plan_no = "";
    //商品信息
    public String no;
    public String description;

    //售价是否做过上调、下调或者改价，true表示没有经过任何调整
    public boolean price_off;

    public boolean intercept_promotion;//拦截促销活动

    /**
     * Created lazily by putAttachValue.
     */
    private Map<String, Object> attachInfo;
    public String group_id;

    /**
     * Holds the items of a combo. setPackage sets it to null, and getSubProList then rebuilds it
     * from the package groups.
     */
    private ArrayList<Package.Group.SubPro> sub_prolist = new ArrayList<>();

    @Override
    public String getProId() {
        return proid;
    }

    @Override
    public String getStyleId() {
        return style_id;
    }

    @Override
    public String getStyleName() {
        return style_name;
    }

    @Override
    public String getCateId() {
        return cate_id;
    }

    @Override
    public String getSupplierId() {
        return supplier_id;
    }

    @Override
    public String getSkuNo() {
        // "0" is the no-style marker (the SuperProduct constructor writes it when sku_no is
        // empty), so both "0" and an empty id yield "".
        if (!TextUtils.isEmpty(style_id) && !style_id.equals("0"))
            return style_id;
        else return "";
    }


    @Override
    public String getNo() {
        return no;
    }

    @Override
    public String getSpe() {
        return style_name;
    }

    @Override
    public String getCnPy() {
        return null;
    }

    @Override
    public String getPrice() {
        // Float rendered as text. equals(ProductItem) compares this text, so two lines match on
        // price only when their floats print identically.
        return "" + price;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnitName() {
        return unit_name;
    }

    @Override
    public float getStockNum() {
        return stock_num;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getBarcode() {
        return bar_code;
    }

    @Override
    public String getCost_price() {
        return "" + cost_price;
    }

    @Override
    public String getVipPriceStr() {
        // The range check runs before getSingleVipPrice, which indexes the list without any bounds
        // check.
        return hasVipPrice() && vip_price_index > 0 && vip_price_index <= vipPrices.size() ? "" + getSingleVipPrice() : "";
    }

    @Override
    public int getPlu() {
        return DecimalUtil.parseInt(proid);
    }

    @Override
    public boolean equals(ProductItem productItem) {
        // Overload rather than Object.equals. getProId and getStyleId on this line must be
        // non-null, because equals is called on them.
        return getProId().equals(productItem.getProId())
                && getStyleId().equals(productItem.getStyleId())
                && getPrice().equals(productItem.getPrice());
    }

    /**
     * Updates the line's catalogue data; the line's price, quantity and discounts stay as they are.
     */
    @Override
    public void replace(InitProduct product) {
        name = product.getName();
        cate_id = product.getCateId();
        unit_name = product.getUnit_name();
        bar_code = product.getBarcode();
        supplier_id = product.getSupplierId();
        cost_price = DecimalUtil.parse(product.getCost_price());
    }

    @Override
    public String getPic_url() {
        return null;
    }
    @Override
    public String getBrand() {
        return brand;
    }
    @Override
    public String getBrandId() {
        return brand_id;
    }
    public boolean allow_fluctuation_price;

    //品牌信息
    public String brand;
    public String brand_id;
    //是否时价商品
    public boolean is_current_prices=false;
    /**
     * The map is created on first put, so the getter and remover below treat a missing map as
     * empty.
     */
    public void putAttachValue(String key, Object value) {
        if (attachInfo == null) {
            attachInfo = new HashMap<String, Object>();
        }
        attachInfo.put(key, value);
    }

    public Object getAttachValue(String key) {
        if (attachInfo != null) {
            return attachInfo.get(key);
        } else {
            return null;
        }
    }

    public void removeAttachValue(String key) {
        if (attachInfo != null) {
            attachInfo.remove(key);
        }
    }

    public OrderPro() {
    }

    /**
     * price and original_price both start at the product's original price. The quantity is trimmed
     * to five decimals, and zero becomes 1.
     */
    public OrderPro(Product product) {
        price = original_price = DecimalUtil.parse(product.getOriginal_price());
        /*小数点后5位*/
        num = DecimalUtil.trim(product.getNum(), 5);
        if (num == 0) {
            num = 1;
        }
        name = product.getName();
        proid = product.getProid();
        cate_id = product.getCate_id();
        unit_name = product.getUnit_name();
        cost_price = DecimalUtil.parse(product.getCost_price());
        bar_code = product.getBar_code();
        no = product.getNo();
        type = product.getType();
        stock_num = DecimalUtil.parse(product.getStock_sum());
        label_print = product.getLabel_print();
        discount = product.getDiscountRate();
        is_loose = product.is_loose;
        description = product.getDescription();

        // trade_price holds the price left after the reduction, not the reduction itself. Example:
        // price 10 and reduce_price 3 give trade_price 7 with use_trade true. A reduce_price of 12
        // gives zero for both trade fields and leaves use_trade false.
        if (product.getBonus_change() != null) {
            float price_change = price - product.getBonus_change().reduce_price;
            if (price_change > 0) {
                use_trade = true;
                trade_price = price_change;
                trade_bonus = product.getBonus_change().trade_bonus;
            } else {
                trade_price = 0;
                trade_bonus = 0;
            }
        }
        is_present = product.is_gift;

        remark = product.getRemark();
        supplier_id = product.supplier_id;
        is_loose = product.is_loose;
        is_current_prices = product.is_current_prices;
        intercept_promotion = product.intercept_promotion;
        brand = product.getBrand();
        brand_id = product.getBrandId();
        if (product.getFlavor() != null && product.getFlavor().size() > 0) {
            flavors.addAll(product.getFlavor());
        }
        // A style overrides the name (the style name is appended in parentheses), the price
        // (trimmed style price) and the VIP prices. style_id prefers the style's sku_no. Bonus
        // values are recomputed against the style price, and bar_code is taken from the style only
        // when the style has a bonus change.
        if (product.style != null) {
            name = product.getName() + "(" + product.style.getName() + ")";
            setVipPrices(product.style.getVip_price());
            price = DecimalUtil.trim(product.style.getPrice());
            style_id = !TextUtils.isEmpty(product.style.sku_no) ? product.style.sku_no : product.getStyle_id();
            setVipPrices(product.style.getVip_price());
            if (product.style.getBonus_change() != null) {
                bar_code = product.style.getBar_code();
                trade_bonus = product.style.getBonus_change().trade_bonus;

                float price_change = price - product.style.getBonus_change().reduce_price;
                if (price_change > 0) {
                    use_trade = true;
                    trade_price = price_change;
                    trade_bonus = product.style.getBonus_change().trade_bonus;
                } else {
                    trade_price = 0;
                    trade_bonus = 0;
                }
            }
        } else if (product.getVip_price() != null && product.getVip_price().size() > 0) {
            setVipPrices(product.getVip_price());
        }
    }

    /**
     * Unlike the Product constructor, this one reads no flavors and no bonus change. An empty num
     * becomes "1", and a missing sku_no becomes the "0" style marker.
     */
    public OrderPro(SuperProduct product) {
        price = original_price = DecimalUtil.parse(product.price);
        String numStr = TextUtils.isEmpty(product.num) ? "1" : product.num;
        num = DecimalUtil.trim(numStr, 5);
        if (num == 0) {
            num = 1;
        }
        name = product.name;
        proid = product.proid;
        cate_id = product.cate_id;
        unit_name = product.unit_name;
        style_id = !TextUtils.isEmpty(product.sku_no) ? product.sku_no : "0";
        bar_code = product.bar_code;
        no = product.no;
        type = product.type;
        cost_price = DecimalUtil.parse(product.cost_price);
        stock_num = DecimalUtil.trim(product.stock_sum);
        is_loose = product.is_loose;
        supplier_id = product.supplier_id;
        brand_id = product.getBrandId();
        brand = product.getBrand();
        String allowFluctuationPrice = product.allow_fluctuation_price;
        // Only the exact text "Y" enables price fluctuation.
        if (!TextUtils.isEmpty(allowFluctuationPrice) && allowFluctuationPrice.equals("Y")) {
            allow_fluctuation_price = true;
        }
        intercept_promotion = product.intercept_promotion;
        if (product.vip_price != null && product.vip_price.size() > 0) {
            setVipPrices(product.vip_price);
        }
    }

    public boolean isGift() {
        // Only the exact value "Y" counts as a gift; null, empty or anything else does not.
        return !TextUtils.isEmpty(is_present) && is_present.equals("Y");
    }

    /**
     * 是否折扣
     */
    public boolean discounted() {
        // Gifts never count as discounted, even with a rate below 10.
        return discount < 10 && !isGift();
    }

    public float getTradePrice() {
        // Multiplies the per-unit trade_price by num and trims the result.
        return DecimalUtil.trim(trade_price * num);
    }

    public boolean isCombo() {
        // Needs both the type "套餐" and a non-null package.
        return !TextUtils.isEmpty(type) && type.equals("套餐") && getPackage() != null;
    }

    /**
     * discounted() already excludes gifts, so at most one prefix is added. A rate of 8 prints as
     * "(8.0折)" before the name.
     */
    public String getNameForPrint() {
        String name = this.name;
        if (discounted()) {
            name = "(" + getDiscountRate() + "折)" + this.name;
        } else if (isGift()) {
            name = "(赠)" + this.name;
        }
        return name;
    }

    public float getSingleOriginalPrice() {
        return DecimalUtil.trim(price);
    }

    public float getSingleVipPrice() {
        // Throws if vip_price_index is outside 1..size. useVipPrice and getVipPriceStr check the
        // range first; getVipPrice does not.
        VipPrice vipPrice = getVipPriceList().get(vip_price_index - 1);
        return vipPrice.getPrice();
    }

    public float getVipPrice() {
        // Multiplies the single VIP price by num and trims the result.
        return DecimalUtil.trim(Arith.mul(getSingleVipPrice(), num));
    }

    /**
     * 是否使用会员价格
     */
    public boolean useVipPrice() {
        // Each guard rejects the VIP price in turn: gift lines, no VIP list, index out of range, a
        // non-positive VIP price, or any combo promotion.
        if (isGift()) {
            return false;
        }

        if (vipPrices == null || vipPrices.isEmpty()) {
            return false;
        }

        if (vip_price_index > vipPrices.size() || vip_price_index <= 0) {
            return false;
        }

        float vipPrice = getSingleVipPrice();

        if (vipPrice <= 0) {
            return false;
        }
        if (promotion_combo_diff_price > 0) {
            return false;
        }
        // Promotion wins when it gives a lower price. Example: price 20, VIP 15, plan difference 3
        // gives 17, which is not below 15, so the VIP price is kept. With a plan difference of 6
        // the result is 14, which is below 15, so the VIP price is dropped.
        float diffPrice = DecimalUtil.trim(promotion_plan_diff_price + promotion_staged_diff_price);
        if (diffPrice > 0 && price - diffPrice < getSingleVipPrice()) {
            return false;
        }
        // The VIP price must also be strictly below the selling price.
        return vipPrice < this.price;
    }

    public boolean hasVipPrice() {
        return getVipPriceList() != null && getVipPriceList().size() > 0;
    }


    @Override
    public OrderPro copy() {
        // The following fields are not copied and keep their default values in the copy:
        // attachInfo, group_id, is_gift, selected_flavor, priceLooseTotal, isEraserLoose,
        // intercept_promotion, is_current_prices, allow_fluctuation_price and quick_create_flag.
        OrderPro orderPro = new OrderPro();

        orderPro.price = this.price;
        orderPro.original_price = this.original_price;
        orderPro.name = this.name;
        orderPro.num = this.num;
        orderPro.cost_price = this.cost_price;
        orderPro.remark = this.remark;
        orderPro.is_present = this.is_present;
        orderPro.gift_from = this.gift_from;
        orderPro.discount = this.discount;
        orderPro.discount_from = this.discount_from;
        orderPro.stock_num = this.stock_num;
        orderPro.type = this.type;
        orderPro.style_id = this.style_id;
        orderPro.label_print = this.label_print;
        orderPro.is_loose = this.is_loose;
        // A combo gets its own package through Package.copy. Otherwise the new list holds the same
        // SubPro objects as this line.
        if (isCombo()) {
            orderPro.setPackage(this.mPackage.copy());
        } else if (sub_prolist != null && sub_prolist.size() > 0) {
            orderPro.sub_prolist.addAll(sub_prolist);
        }
        orderPro.cate_id = this.cate_id;
        orderPro.proid = this.proid;
        orderPro.unit_name = this.unit_name;
        orderPro.flavors.addAll(flavors);
        orderPro.mFlavor = this.mFlavor;
        orderPro.vip_price_index = vip_price_index;
        // setVipPrices(Collection) copies each VipPrice, so the two lines do not share price
        // entries.
        orderPro.setVipPrices(this.getVipPriceList());
        orderPro.trade_bonus = this.trade_bonus;
        orderPro.trade_price = this.trade_price;
        orderPro.bar_code = this.bar_code;
        orderPro.sale_staff = this.sale_staff;
        orderPro.no = this.no;
        orderPro.description = this.description;
        orderPro.return_rate = this.return_rate;
        orderPro.activity_id = this.activity_id;
        orderPro.promotion_plan_no = this.promotion_plan_no;
        orderPro.use_trade = this.use_trade;

        orderPro.price_off = this.price_off;
        orderPro.promotion_plan_diff_price = this.promotion_plan_diff_price;
        orderPro.promotion_staged_diff_price = this.promotion_staged_diff_price;
        orderPro.promotion_combo_diff_price = this.promotion_combo_diff_price;
        orderPro.supplier_id = this.supplier_id;
        orderPro.is_rights = this.is_rights;
        orderPro.brand = this.brand;
        orderPro.brand_id = this.brand_id;
        return orderPro;
    }


    /**
     * 根据商品计价方式，分开计算
     */
    public float getTotalPrice() {
        // Gross amount with no discounts. A weighed or loose line with isEraserLoose set uses
        // priceLooseTotal when that is positive; every other case multiplies the trimmed unit
        // price by num.
        if ((ProductUtils.isUnitOfWeight(getUnitName()) || is_loose) && isEraserLoose) {
            if (priceLooseTotal<=0) {
                return DecimalUtil.mul(getSingleOriginalPrice(), num);
            }else{
                return DecimalUtil.trim(priceLooseTotal);
            }
        }
        return DecimalUtil.mul(getSingleOriginalPrice(), num);
    }

    public String getFlavor() {
        // Joins the names of selected flavors with single spaces and drops the trailing space.
        // Because an empty result is never cached, it is rebuilt on every call. In-place edits to
        // flavors after a non-empty result are not seen until setFlavors clears the cache.
        if (TextUtils.isEmpty(mFlavor)) {
            String flavor = "";
            for (Flavor f : flavors) {
                if (f.getFlavorNames() != null) {
                    for (FlavorName fn : f.getFlavorNames()) {
                        if (fn.is_selected()) {
                            flavor += fn.getName() + " ";
                        }
                    }
                }
            }
            int len = flavor.length();
            if (len > 0) {
                flavor = flavor.substring(0, flavor.length() - 1);
            }

            mFlavor = flavor;
            return flavor;
        }

        return mFlavor;
    }

    /**
     * 获取实收价格 = (价格 - 优惠) * 折扣(小票)
     */
    public float getRealPrice() {
        // Example: price 20 at rate 8 with num 2 gives 16 * 2 = 32. Gift lines are still priced
        // here.
        return DecimalUtil.trim(Arith.mul(getUnitRealPrice(), num));
    }

    /**
     * 单品实收总价 = 单品实收提价 * 数量 不考虑任何优惠
     */
    public float getTotalRealPrice() {
        // Gross amount that ignores VIP, promotion, trade, discount and gift status.
        float realPrice;
        realPrice = getSingleOriginalPrice();
        //这里竟然会出现负数???
        if (realPrice < 0)
            realPrice = 0;

        return DecimalUtil.trim(Arith.mul(realPrice, num));
    }

    /**
     * 单品实收单价 = (价格 - 优惠) * 折扣
     */
    public float getSingleRealPrice() {
        // A gift costs nothing per unit.
        if (isGift()) {
            return 0;
        }
        return getUnitRealPrice();
    }

    /**
     * (价格 - 优惠) * 折扣 of one unit, for a gift line too: getRealPrice multiplies it by num.
     */
    private float getUnitRealPrice() {
        // Works on local copies of the three promotion differences. Example: price 20, plan
        // difference 2, staged difference 1, no VIP and no trade, rate 9 gives (20 - 3) * 0.9 =
        // 15.3.
        float realPrice = getSingleOriginalPrice();
        float promotion_plan_diff_price = this.promotion_plan_diff_price;
        float promotion_staged_diff_price = this.promotion_staged_diff_price;
        float promotion_combo_diff_price = this.promotion_combo_diff_price;
        if (useVipPrice()) {
            realPrice = getSingleVipPrice();
        } else {
            if (promotion_plan_diff_price > 0) {
                realPrice -= promotion_plan_diff_price;
            }
            if (promotion_staged_diff_price > 0) {
                realPrice -= promotion_staged_diff_price;
            }
            if (promotion_combo_diff_price > 0) {
                realPrice -= promotion_combo_diff_price;
            }
        }

        // The trade reduction applies whether or not the VIP price was taken.
        if (use_trade) {
            realPrice -= trade_price;
        }
        //这里竟然会出现负数???
        if (realPrice < 0)
            realPrice = 0;

        return DecimalUtil.trim(Arith.mul(realPrice, 0.1f * discount));
    }

    public float getGiftPrice() {
        if (isGift()) {
            // Uses the raw price rather than the trimmed unit price, multiplied by num.
            return DecimalUtil.trim(Arith.mul(price, num));
        }
        return 0;
    }

    public float getDiscountPrice() {
        // Returns only the amount removed by the rate. Its base ignores the promotion differences,
        // unlike getUnitRealPrice.
        if (!discounted()) {
            return 0;
        }
        float realPrice = getSingleOriginalPrice();
        if (useVipPrice()) {
            realPrice = getSingleVipPrice();
        }

        if (use_trade) {
            realPrice -= trade_price;
        }

        if (realPrice < 0) {
            realPrice = 0;
        }

        // Each unit is rounded before multiplying. Example: base 20, num 3, rate 8 gives a
        // subtotal of 60 and a discounted total of 16 * 3 = 48, so it returns 12.
        float subTotal = DecimalUtil.trim(Arith.mul(realPrice, num));
        return DecimalUtil.trim(subTotal - DecimalUtil.trim(Arith.mul(
                DecimalUtil.trim(Arith.mul(realPrice, 0.1f * discount)), num)));
    }

    public String toString(int pos) {
        // Short form for logs; pos is not used.
        return "OrderPro{" +
                ", name='" + name + '\'' +
                ", num=" + num +
                ", price=" + price +
                ", total=" + getTotalPrice() +
                ", discount='" + discount + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }


    @Override
    public String toString() {
        return "OrderPro{" +
                "proid='" + proid + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", name='" + name + '\'' +
                ", unit_name='" + unit_name + '\'' +
                ", num=" + num +
                ", price=" + price +
                ", promotion_plan_diff_price=" + promotion_plan_diff_price +
                ", promotion_staged_diff_price=" + promotion_staged_diff_price +
                ", promotion_combo_diff_price=" + promotion_combo_diff_price +
                ", original_price=" + original_price +
                ", return_rate='" + return_rate + '\'' +
                ", mFlavor='" + mFlavor + '\'' +
                ", stock_num=" + stock_num +
                ", bar_code='" + bar_code + '\'' +
                ", selected_flavor='" + selected_flavor + '\'' +
                ", mPackage=" + mPackage +
                ", discount=" + discount +
                ", discount_from='" + discount_from + '\'' +
                ", is_present='" + is_present + '\'' +
                ", gift_from='" + gift_from + '\'' +
                ", is_gift='" + is_gift + '\'' +
                ", vip_price_index=" + vip_price_index +
                ", label_print='" + label_print + '\'' +
                ", supplier_id='" + supplier_id + '\'' +
                ", is_rights=" + is_rights +
                ", sale_staff=" + sale_staff +
                ", use_trade=" + use_trade +
                ", trade_bonus=" + trade_bonus +
                ", trade_price=" + trade_price +
                ", allow_fluctuation_price=" + allow_fluctuation_price +
                ", flavors=" + flavors +
                ", remark='" + remark + '\'' +
                ", style_id='" + style_id + '\'' +
                ", type='" + type + '\'' +
                ", vipPrices=" + vipPrices +
                ", activity_id='" + activity_id + '\'' +
                ", promotion_plan_no='" + promotion_plan_no + '\'' +
                ", no='" + no + '\'' +
                ", description='" + description + '\'' +
                ", price_off=" + price_off +
                ", style_name='" + style_name + '\'' +
                ", intercept_promotion=" + intercept_promotion +
                ", quick_create_flag=" + quick_create_flag +
                ", attachInfo=" + attachInfo +
                ", sub_prolist=" + sub_prolist +
                ", is_loose=" + is_loose +
                '}';
    }

    public void cancelDiscount() {
        // Rate 10 goes through setDiscountRate(float), which also sets the label to
        // DISCOUNT_FROM_NONE.
        setDiscountRate(10);
    }

    public void cancelPromotion() {
        // Clears only the staged difference; the plan and combo differences remain.
        promotion_staged_diff_price = 0;
        discount_from = OrderPro.DISCOUNT_FROM_NONE;
    }

    /**
     * 获取单品折扣【0.1-10】
     */
    public float getDiscountRate() {
        // Returns the stored rate trimmed to five decimals.
        return DecimalUtil.trim(discount, 5);
    }

    /**
     * 单品打折
     */
    public void setDiscountRate(float discount) {
        // Only a rate of exactly 10 counts as "no discount" for the label.
        setDiscountRate(discount,
                discount == 10 ? OrderPro.DISCOUNT_FROM_NONE : OrderPro.DISCOUNT_FROM_NORMAL);
    }

    /**
     * The rate is stored first, so useVipPrice sees the new rate. Only a partial discount (between
     * 0 and 10) on a line currently using the VIP price, in a shop that does not allow VIP price
     * and VIP discount together, resets the VIP index to 0.
     */
    public void setDiscountRate(float discount, String discountFrom) {
        this.discount = discount;
        this.discount_from = discountFrom;
        if (this.discount > 0 && this.discount < 10 && useVipPrice()) {
            boolean priceVip = ShopConfUtils.get().vip_price();
            boolean discountVip = ShopConfUtils.get().vip_discount();
            // 会员价与会员折扣不能同时享受时取消会员价
            if (!priceVip || !discountVip) {
                setVipPriceIndex(0);
            }
        }
    }

    public void setSpecialPrice(float specialPrice, String discountFrom) {
        // Turns a target unit price into a rate. Example: special price 15 on price 20 gives 0.75
        // * 10 = 7.5.
        float discountRate = specialPrice / price;
        this.discount = discountRate * 10;
        this.discount_from = discountFrom;
        if (discount > 0 && discount < 10 && useVipPrice()) {
            boolean priceVip = ShopConfUtils.get().vip_price();
            boolean discountVip = ShopConfUtils.get().vip_discount();
            // 会员价与会员折扣不能同时享受时取消会员价
            if (!priceVip || !discountVip) {
                setVipPriceIndex(0);
            }
        }
    }

    public void cancelGift() {
        setGift(false);
    }

    public void setGift(boolean isPresent) {
        setGift(isPresent, OrderPro.GIFT_FROM__NORMAL);
    }

    public void setGift(boolean isPresent, String giftFrom) {
        // Enabling records the given source label; disabling always restores "N" and
        // GIFT_FROM_NONE.
        if (isPresent) {
            this.is_present = "Y";
            this.gift_from = giftFrom;
        } else {
            this.is_present = "N";
            this.gift_from = OrderPro.GIFT_FROM_NONE;
        }
    }

    @Override
    public String getType() {
        // An empty or null type reads as "普通".
        return TextUtils.isEmpty(type) ? "普通" : type;
    }

    public void setVipPriceIndex(int index) {
        // Ignored when the line has no VIP prices. The index is not range-checked here;
        // useVipPrice checks it later.
        if (hasVipPrice()) {
            vip_price_index = index;
        }
    }

    public ArrayList<VipPrice> getVipPriceList() {
        return vipPrices;
    }

    public void setVipPrices(Collection<VipPrice> collection) {
        // A null or empty input leaves the current list untouched.
        if (collection == null || collection.size() == 0) {
            return;
        }
        vipPrices = new ArrayList<>();
        for (VipPrice vipPrice : collection) {
            vipPrices.add(vipPrice.copy());
        }
    }

    private void setVipPrices(String jsonStr) {
    }

    /**
     * 根据VipPriceSM列表设置vip价格
     */
    public void setVipPrices(List<VipPriceSM> vipPaces) {
        if (vipPaces == null || vipPaces.size() == 0) {
            return;
        }
        // Unlike the Collection overload, this one refills the existing list in place.
        vipPrices.clear();
        for (VipPriceSM sm : vipPaces) {
            VipPrice vipPrice = new VipPrice();
            vipPrice.setIndex(sm.getIndex());
            vipPrice.setPrice(sm.getPrice() + "");
            vipPrices.add(vipPrice);
        }
    }

    public Package getPackage() {
        return mPackage;
    }

    public void setPackage(Package mPackage) {
        // Setting sub_prolist to null makes getSubProList rebuild it from the new package.
        sub_prolist = null;
        this.mPackage = mPackage;
    }

    public String getLabel_print() {
        return label_print;
    }

    public void setLabel_print(String label_print) {
        this.label_print = label_print;
    }

    public boolean isLabelPrint() {
        // Only the exact text "是" counts as true.
        return !TextUtils.isEmpty(label_print) && label_print.equals("是");
    }

    public boolean isTemp() {
        return !TextUtils.isEmpty(type) && type.equals("临时菜");
    }

    public boolean isSubPro() {
        return !TextUtils.isEmpty(type) && type.equals("套餐内商品");
    }

    public void addNum(float v) {
        // Adds without bounds, so a negative v can bring num to zero or below.
        num += v;
    }

    public boolean equals(OrderPro other) {
        // If either line has sub items, only proid and the JSON of the sub lists are compared.
        // Calling getSubProList may build those lists lazily.
        if (getSubProList().size() > 0 || other.getSubProList().size() > 0) {
            return proid.equals(other.proid)
                    && JsonUtil.toJson(getSubProList()).equals(JsonUtil.toJson(other.getSubProList()));
        }
        // remark, activity_id, promotion_plan_no and proid must be non-null on this line.
        // getStaffId maps a missing staff to "" so it can be compared.
        return proid.equals(other.proid)
                && this.style_id != null
                && this.style_id.equals(other.style_id)
                && this.remark.equals(other.remark)
                && this.discount == other.discount
                && this.getStaffId().equals(other.getStaffId())
                && this.isGift() == other.isGift()
                && this.getFlavor().equals(other.getFlavor())
                && this.trade_bonus == other.trade_bonus
                && this.trade_price == other.trade_price
                && this.price == other.price
                && this.use_trade == other.use_trade
                && this.activity_id.equals(other.activity_id)
                && this.promotion_plan_no.equals(other.promotion_plan_no);
    }

    public boolean isUnitOfWeight() {
        return ProductUtils.isUnitOfWeight(this.unit_name);
    }

    public ArrayList<Package.Group.SubPro> getSubProList() {
        // Rebuilds the list lazily after setPackage. A combo contributes every group's items; a
        // non-combo line gets an empty list.
        if (sub_prolist == null) {
            sub_prolist = new ArrayList<>();
            if (isCombo()) {
                for (Package.Group group : mPackage.getGrplist()) {
                    sub_prolist.addAll(group.prolist);
                }
            }
        }
        return sub_prolist;
    }

    public void setSubProList(ArrayList<Package.Group.SubPro> sub_prolist) {
        // Removes zero-quantity items from the passed list itself and then stores that same list,
        // so the caller's list is changed and shared.
        Iterator<Package.Group.SubPro> iterator = sub_prolist.iterator();
        while (iterator.hasNext()) {
            Package.Group.SubPro subPro = iterator.next();
            if (subPro.num == 0) {
                iterator.remove();
            }
        }
        this.sub_prolist = sub_prolist;
    }

    /**
     * 将旧商品的价格与销售员等信息赋值给当前商品
     */
    public void trans(OrderPro orderPro) {
        // The other line's sub list is filtered and shared, not copied. This line's price and num
        // stay as they are.
        this.setSubProList(orderPro.getSubProList());
        this.sale_staff = orderPro.sale_staff;
        this.trade_price = orderPro.trade_price;
        this.trade_bonus = orderPro.trade_bonus;
        this.use_trade = orderPro.use_trade;
        this.discount_from = orderPro.discount_from;
        this.gift_from = orderPro.gift_from;
        activity_id = orderPro.activity_id;
        promotion_plan_no = orderPro.promotion_plan_no;
        // setDiscountRate(float) replaces the discount_from copied above with NONE or NORMAL, and
        // the activity link is cleared. Rates closer than 0.1 keep this line's own rate.
        if (Math.abs(this.discount - orderPro.discount) >= 0.1) {
            setDiscountRate(orderPro.discount);
            activity_id = "";
            promotion_plan_no = "";
        }
        // setGift(boolean) likewise replaces the copied gift_from with NORMAL or NONE.
        if (!this.is_present.equals(orderPro.is_present)) {
            setGift(orderPro.isGift());
            activity_id = "";
            promotion_plan_no = "";
        }
    }

    public boolean IsDiscounted() {
        // Same test as discounted(), but on the rate trimmed to five decimals.
        return getDiscountRate() < 10 && !isGift();
    }

    public boolean useBonus() {
        return use_trade && !isGift();
    }

    public boolean isUnDiscount() {
        // The shop configuration decides this from proid.
        return ShopConfUtils.get().isUndiscount(proid);
    }

    public void setUseBonus(boolean isUseBonus) {
        this.use_trade = isUseBonus;
    }

    public void cancelVipPrice() {
        // Unlike setVipPriceIndex, this always writes the index.
        vip_price_index = 0;
    }

    public void setFlavors(ArrayList<Flavor> flavors) {
        // Clearing mFlavor makes getFlavor rebuild the text from the new list.
        this.flavors = flavors;
        mFlavor = "";
    }

    public float getSubProsPrice() {
        // Only non-combo lines with sub items sum num * price over those items; every other line
        // gives 0.
        if (!isCombo() && sub_prolist != null && !sub_prolist.isEmpty()) {
            float price = 0f;
            for (Package.Group.SubPro subPro : sub_prolist) {
                price += subPro.num * subPro.price;
            }
            return DecimalUtil.trim(price);
        }
        return 0f;
    }

    public String getStaffId() {
        if (sale_staff == null) {
            return "";
        }
        return sale_staff.id;
    }

    public float getTradeBonus() {
        // Multiplies the per-unit trade_bonus by num and trims the result.
        return DecimalUtil.trim(trade_bonus * num);
    }

    public boolean hasDiscounts() {
        // A trade reduction counts only when use_trade is on and the amount is positive.
        return discounted() || useVipPrice() || isGift() || (use_trade && trade_price > 0) || hasReduceOfPromotion();
    }

    public boolean hasReduceOfPromotion() {
        // Tests for non-zero, so negative differences count here even though getUnitRealPrice
        // ignores them.
        return promotion_plan_diff_price != 0 || promotion_staged_diff_price != 0 || promotion_combo_diff_price != 0;
    }

    public boolean isBarcodeLessPro() {
        // Both the proid "0" and the exact name must match.
        return this.proid.equals("0") && this.name.equals("无码商品");
    }


    /**
     * 检测该商品是否可以修改
     * true 可以编辑 false 不可以编辑
     */
    public Pair<Boolean, String> isEditable() {
        // Benefit gifts are checked first, so their message wins over the promotion gift one.
        if (is_rights) {
            return new Pair<>(false, "会员权益赠送商品不可直接编辑");
        }

        if (isGift() && gift_from.equals(OrderPro.GIFT_FROM__PROMOTION)) {
            return new Pair<>(false, "搭赠活动商品不可直接编辑");
        }
        return new Pair<>(true, "");
    }

    //快速创建商品
    public boolean quick_create_flag;
}
