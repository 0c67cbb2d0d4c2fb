/*
 * A reply with the category tree. Each Cate in catelist may hold child categories, and the sample
 * shows a category with none coming back with an empty childcate list.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.List;

public class CateListResult extends BaseResult {

    /**
     * catelist : [{"childcate":[{"id":"404","cname":"家用品"},{"id":"399","cname":"生活用品"}],"id":"401","cname":"日用百货"},{"childcate":[],"id":"115","cname":"水果类"}]
     */

    public List<Cate> catelist;
}
