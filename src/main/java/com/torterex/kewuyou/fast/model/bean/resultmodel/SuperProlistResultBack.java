/*
 * Cloud product list response with all SuperProduct entries in prolist, the latest version id and
 * the undiscount_pro strings, without paging.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.SuperProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有云端商品列表
 */
public class SuperProlistResultBack extends BaseResult {
    public List<SuperProduct> prolist;
    public String latest_version_id;
    public ArrayList<String> undiscount_pro;
}
