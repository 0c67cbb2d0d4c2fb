/*
 * Stores a package product and its option groups as an ORMLite table. The groups are kept as a
 * JSON string column and parsed lazily into grplist, which is the copy callers edit. updateGrp
 * writes edits back into the JSON, and it must be called before saving, or the changes are lost.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * No table name is given, so ORMLite derives it from the class.
 */
@DatabaseTable
public class Package {
    @DatabaseField(generatedId = true)
    public int myId;
    @DatabaseField
    public String proid;
    @DatabaseField
    public String pic_url;
    @DatabaseField
    public String name;
    @DatabaseField
    public String description;
    @DatabaseField
    public String grplist_json;
    /**
     * Has no DatabaseField annotation, so it is never persisted. Only grplist_json reaches the
     * database.
     */
    private ArrayList<Package.Group> grplist;

    public Package() {
    }

    /**
     * Parses the JSON only on the first call. Later calls return the same list, so edits made to
     * it stay in memory until updateGrp.
     */
    public ArrayList<Package.Group> getGrplist() {
        if (this.grplist == null) {
            this.grplist = new ArrayList();
            Type type = new TypeToken<ArrayList<Package.Group>>() {
            }.getType();
            ArrayList<Package.Group> tmp = (ArrayList) JsonUtil.fromJson(this.grplist_json, type);
            this.grplist.addAll(tmp);
        }

        return this.grplist;
    }

    public void updateGrp() {
        this.grplist_json = JsonUtil.toJson(this.getGrplist());
    }

    /**
     * Clearing the cache after the JSON is updated means the deep copy carries its groups only in
     * grplist_json and parses them on demand. This instance also parses its saved JSON again on
     * the next access.
     */
    public Package copy() {
        this.updateGrp();
        this.grplist = null;
        String json = JsonUtil.toJson(this);
        return (Package) JsonUtil.fromJson(json, this.getClass());
    }

    public static class Group {
        public String id;
        public String name;
        public float num;
        public float max;
        public ArrayList<Package.Group.SubPro> prolist;
        /**
         * Not read anywhere in this class.
         */
        public boolean isSelected;

        public Group() {
        }

        public static class SubPro {
            public String id;
            public String proid;
            public String name;
            public String cate_id;
            public float num;
            public String style_id;
            public String status;
            public String pid;
            public String unit_name;
            public float price;
            public float original_price;
            public float max;

            public SubPro() {
            }

            /**
             * Both price and original_price come from the product's single price, so a new
             * sub-product starts with no markdown.
             */
            public SubPro(Product it) {
                this.name = it.getName();
                this.proid = it.getProid();
                this.cate_id = it.getCate_id();
                this.style_id = it.getStyle_id();
                this.unit_name = it.getUnit_name();
                this.price = DecimalUtil.trim(it.getPrice());
                this.original_price = DecimalUtil.trim(it.getPrice());
                this.num = DecimalUtil.parse(it.getNum());
            }
        }
    }
}
