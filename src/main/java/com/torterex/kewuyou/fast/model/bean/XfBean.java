/*
 * Parses a page of member consumption records: the envelope's result holds data, a list of
 * entries. Each entry has its number, title, time and amounts as strings with only getters, so
 * callers must parse any amount they need as a number.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseHttpResult;

import java.util.List;

/**
 * 会员消费明细（分页）
 */
public class XfBean extends BaseHttpResult<XfBean.Result> {

    public static class Result {
        private List<ListBean> data;

        public List<ListBean> getData() {
            return data;
        }
    }

    public static class ListBean {
        private String no;
        private String title;
        private String create_time;
        /**
         * The amounts come in pairs, a plain one and a present_ one, for both the price and the
         * remaining amount. None of them is derived from another here.
         */
        private String price;
        private String present_price;
        private String left_amount;
        private String left_present_amount;

        public String getNo() {
            return no;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }

        public String getPresent_price() {
            return present_price;
        }

        public String getLeft_amount() {
            return left_amount;
        }

        public String getLeft_present_amount() {
            return left_present_amount;
        }
    }
}
