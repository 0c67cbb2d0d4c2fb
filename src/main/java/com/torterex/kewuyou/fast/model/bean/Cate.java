/*
 * ORMLite-persisted product category that also serves as a filter item and a tree node through the
 * FiltCate, Optional and OptionalSecond interfaces. The checked flag backs isSelected, setSelected
 * and getCheckState, so all three share one state. getDecs and getItemName both return the name,
 * and getParentId returns pid. GetAllCate builds an unsaved pseudo-category meaning all, and copy
 * clones only id and name.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.ke51.pos.module.common.itfc.OptionalSecond;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class Cate implements Serializable, FiltCate, Optional, OptionalSecond {

    /**
     * Key generated by the database on insert, separate from the string id.
     */
    @DatabaseField(generatedId = true)
    private int myid;
    @DatabaseField
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @DatabaseField
    private String name;
    @DatabaseField
    private String count;


    /**
     * Optional foreign link to a ProductList row; may be null.
     */
    @DatabaseField(canBeNull = true, foreign = true)
    private ProductList productList;
    /**
     * Not annotated, so ORMLite does not store it and a loaded row starts with an empty list.
     */
    public List<Product> prolist = new ArrayList<>();


    /**
     * Id "-1" marks the all entry. The object is never saved, so myid stays 0.
     */
    public static Cate GetAllCate() {
        Cate cate = new Cate();
        cate.setName("全部");
        cate.setId("-1");
        return cate;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public ProductList getProductList() {
        return productList;
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    /**
     * In the copy, pid, count, checked, productList and prolist keep their defaults, so the copy
     * has no parent and no products.
     */
    public Cate copy(){
        Cate c = new Cate();
        c.id = this.id;
        c.name = this.name;
        return c;
    }

    /**
     * Not a column, so selection is not stored and reads false after loading.
     */
    public boolean checked = false;

    @Override
    public String toString() {
        return "Cate{" +
                "myid=" + myid +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", count='" + count + '\'' +
                ", productList=" + productList +
                ", prolist=" + prolist +
                ", checked=" + checked +
                '}';
    }

    @Override
    public String getDecs() {
        return name;
    }



    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getParentId() {
        return pid;
    }

    @Override
    public Boolean getCheckState() {
        return checked;
    }

    /**
     * Parent category id returned by getParentId; null when never set.
     */
    @DatabaseField
    private String pid;
}
