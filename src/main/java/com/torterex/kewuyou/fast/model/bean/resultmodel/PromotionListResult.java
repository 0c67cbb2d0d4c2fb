/*
 * Response whose result bundles promotion activities with named templates.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.module.promotion.PromotionBean;

import java.util.ArrayList;
import java.util.List;

public class PromotionListResult extends BaseResult{

    public Result result;


    /**
     * Not static, so creating a Result needs an enclosing PromotionListResult instance.
     */
    public class Result{
        public List<PromotionBean> activity;
        public ArrayList<Template> template_list;
    }

    public static class Template{
        public String name;
        public String id;
    }

}
