/*
 * Response model holding a list of Plus entries, each a flat record of VIP pricing strings: shop,
 * company and grade ids, VIP price and discount, price and original price, discount rate, card
 * type, timestamps, name and an untyped config. The outer list is private with a getter and
 * setter, and both classes override toString for logging. Plus fields are package-private, so code
 * outside this package reaches them only through the getters and setters.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class PlusResult extends BaseResult {

    /**
     * Null until set; it has no empty default.
     */
    private List<Plus> result;

    public List<Plus> getResult() {
        return result;
    }

    public void setResult(List<Plus> result) {
        this.result = result;
    }

    /**
     * Prints the list through each Plus.toString, for example result=[Plus{id='1', ...}], or
     * result=null when unset.
     */
    @Override
    public String toString() {
        return "PlusResult{" +
                "result=" + result +
                '}';
    }


    /**
     * Static nested, so a Plus can be created without a PlusResult instance; its fields carry no
     * access modifier.
     */
    public static class Plus {
        String id;
        String shop_id;
        String company_id;
        String grade_id;
        String vip_price;
        String vip_discount;
        String price;
        String original_price;
        String discount_rate;
        String card_type;
        String create_time;
        String update_time;
        String vip_name;
        /**
         * Typed as Object, so its shape is not fixed here; callers must check or cast the runtime
         * type before using it.
         */
        Object config;

        /**
         * Quotes each string field and prints config through its own toString, so a missing string
         * shows as the quoted text null, for example vip_price='null'.
         */
        @Override
        public String toString() {
            return "Plus{" +
                    "id='" + id + '\'' +
                    ", shop_id='" + shop_id + '\'' +
                    ", company_id='" + company_id + '\'' +
                    ", grade_id='" + grade_id + '\'' +
                    ", vip_price='" + vip_price + '\'' +
                    ", vip_discount='" + vip_discount + '\'' +
                    ", price='" + price + '\'' +
                    ", original_price='" + original_price + '\'' +
                    ", discount_rate='" + discount_rate + '\'' +
                    ", card_type='" + card_type + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", vip_name='" + vip_name + '\'' +
                    ", config=" + config +
                    '}';
        }

        /**
         * The accessors below read and write values with no conversion; prices and rates stay
         * strings, so numeric work must parse them first.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getVip_discount() {
            return vip_discount;
        }

        public void setVip_discount(String vip_discount) {
            this.vip_discount = vip_discount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(String discount_rate) {
            this.discount_rate = discount_rate;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public Object getConfig() {
            return config;
        }

        public void setConfig(Object config) {
            this.config = config;
        }
    }
}
