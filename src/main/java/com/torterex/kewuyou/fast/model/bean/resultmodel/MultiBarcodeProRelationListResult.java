/*
 * Paged response of multi-barcode product relations: the nested result holds the current and last
 * page, page size, total count and that page's data list.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.MultiBarcodeProRelation;

import java.util.List;

public class MultiBarcodeProRelationListResult extends BaseResult {


    public Result result;


    public static class Result {

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<MultiBarcodeProRelation> data;



    }
}
