/*
 * Holds promotion activities and name-and-id templates directly on the response, without a nested
 * result object.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.module.promotion.PromotionBean;

import java.util.ArrayList;
import java.util.List;

public class PromotionListResultBack extends BaseResult{

	public List<PromotionBean> activity;
    public ArrayList<Template> template_list;

    public static class Template{
        public String name;
        public String id;
    }

}
