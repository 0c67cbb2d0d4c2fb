/*
 * Response model that adds a nested Result to BaseResult's status fields; Result holds shop
 * service details as plain strings. Its getters and setters only read and write the public fields,
 * so both kinds of access see the same values.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.io.Serializable;

public class VipShopExpireInfoResult extends BaseResult {

    public Result result;

    /**
     * Serializable, which holds because every field is a String.
     */
    public static class Result implements Serializable {

        public String shop_id;
        public String company_name;
        public String service_name;
        public String service_tel;
        public String service_people;
        /**
         * Kept as the text received; nothing here parses it or checks it as a date.
         */
        public String expire_time;
        public String industry_name;
        public String type;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_people() {
            return service_people;
        }

        public void setService_people(String service_people) {
            this.service_people = service_people;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
