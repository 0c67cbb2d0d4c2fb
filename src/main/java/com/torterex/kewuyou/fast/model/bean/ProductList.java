/*
 * Carries a product query result: an error code and message, the matching products and categories,
 * and the kind of query that produced it. ORMLite stores errcode, errmsg and the generated myid as
 * columns, and links prolist and catelist as foreign collections of Product and Cate rows.
 * queryType, undiscount_pro, latest_version_id and the keyword have no annotation, so they are not
 * stored. The class is Serializable, so a whole instance can be passed as one object.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 商品列表
 */
@DatabaseTable
public class ProductList implements Serializable {
    /**
     * Query kinds held in queryType; every new instance starts as TYPE_NET.
     */
    public static final int TYPE_NET = 0;   // 处理服务器返回的查询
    public static final int TYPE_CATE = 1;   // 按分类查询
    public static final int TYPE_KEYWORDS = 2;   // 关键词查询
    public static final int TYPE_ALL = 3;   // 查询所有商品
    public static final int TYPE_KEY_VALUE = 4;
    public static final int TYPE_BARCODE = 5;   // 条码查询
    public static final int TYPE_INNER_CODE = 6;    // 内部码查询
    public static final int TYPE_AI = 7;


    @DatabaseField
    private String errcode;
    @DatabaseField
    private String errmsg;
    @ForeignCollectionField
    private Collection<Product> prolist;
    @ForeignCollectionField
    private Collection<Cate> catelist;
    private int queryType = TYPE_NET;
    public ArrayList<String> undiscount_pro = new ArrayList<>();
    @DatabaseField(generatedId = true)
    private int myid;
    public String latest_version_id;

    private String mKeyword;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public Collection<Product> getProlist() {
        return prolist;
    }

    /**
     * Passing an ArrayList picks this overload over the Collection one. Both overloads store the
     * given reference directly, without copying it.
     */
    public void setProlist(ArrayList<Product> prolist) {
        this.prolist = prolist;
    }

    public void setProlist(Collection<Product> prolist) {
        this.prolist = prolist;
    }

    public Collection<Cate> getCatelist() {
        return catelist;
    }

    public void setCatelist(Collection<Cate> catelist) {
        this.catelist = catelist;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }

    public void setKeyword(String s) {
        mKeyword = s;
    }

    public String getKeyword() {
        return mKeyword;
    }
}
