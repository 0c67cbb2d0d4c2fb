/*
 * ORMLite row for a flavor set, tied to a product by proid and by a foreign Product reference.
 * Only title, proid, flavor_names and the product link are columns. name_list and flavorNames live
 * only in memory and must be set after loading. compress drops the Product reference so the object
 * carries no nested product.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class Flavor implements Serializable {
    @DatabaseField(generatedId = true)
    private int myid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    @DatabaseField
    private  String title;
    @DatabaseField
    private  String proid;
    @DatabaseField
    private   String flavor_names ;

    public String getFlavor_names() {
        return flavor_names;
    }

    public void setFlavor_names(String flavor_names) {
        this.flavor_names = flavor_names;
    }

    public List<String> getName_list() {
        return name_list;
    }

    public void setName_list(List<String> name_list) {
        this.name_list = name_list;
    }

    private  List<String> name_list  ;

    /**
     * While flavor_names is null, this returns a fresh empty list even if flavorNames was set.
     * Otherwise it returns flavorNames, which may still be null.
     */
    public List<FlavorName> getFlavorNames() {
        if(null == flavor_names){
            return new ArrayList<>();
        }
        return flavorNames;
    }

    public void setFlavorNames(List<FlavorName> flavorNames) {
        this.flavorNames = flavorNames;
    }

    private  List<FlavorName> flavorNames  ;

    @DatabaseField(canBeNull = true, foreign = true)
    private Product product;

    public void compress(){
        product = null;
    }
}
