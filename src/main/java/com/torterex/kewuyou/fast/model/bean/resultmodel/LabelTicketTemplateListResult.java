/*
 * A label template list reply, with the templates nested under result.data.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;

import java.util.ArrayList;

/**
 * 标签模板列表
 */
public class LabelTicketTemplateListResult extends BaseResult {

    public Result result;

    public static class Result {
        public ArrayList<LabelTicketTemplate> data;
    }
}
