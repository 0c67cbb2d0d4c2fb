/*
 * Product line in a deposit, built from a Product or a ProductItem with num set to 1, or left
 * empty to be filled field by field.
 */
package com.torterex.kewuyou.fast.model.bean;

public class DepositPro {
    public String name;
    public String proid;
    public String bar_code;
    public String sku_no;
    public String unit;
    public String create_time;
    public float num;
    public float fetch_num;
    public boolean isChecked;

    /**
     * The Product's style id goes into sku_no. create_time, fetch_num and isChecked keep their
     * defaults.
     */
    public DepositPro(Product product){
        proid = product.getProid();
        name = product.getName();
        bar_code = product.getBar_code();
        sku_no = product.getStyle_id();
        unit = product.getUnit_name();
        num = 1F;
    }

    public DepositPro(ProductItem product){
        name = product.getName();
        proid = product.getProId();
        bar_code = product.getBarcode();
        sku_no = product.getStyleId();
        unit = product.getUnitName();
        num = 1F;
    }

    public DepositPro() {

    }

    /**
     * Copies every field except create_time and isChecked, which stay null and false in the copy.
     */
    public DepositPro copy(){
        DepositPro p = new DepositPro();
        p.name = name;
        p.proid = proid;
        p.bar_code = bar_code;
        p.sku_no = sku_no;
        p.unit = unit;
        p.fetch_num = fetch_num;
        p.num = num;
        return p;
    }
}
