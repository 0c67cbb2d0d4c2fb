/*
 * Response model carrying a list of promotion plans; the list starts as an empty ArrayList rather
 * than null.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.PromotionPlan;

import java.util.ArrayList;
import java.util.List;

public class LatestPromotionResult extends BaseResult{

    public List<PromotionPlan> list = new ArrayList<>();
}
