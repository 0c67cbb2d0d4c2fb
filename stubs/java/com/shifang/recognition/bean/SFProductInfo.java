// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): a product to learn or to match.
package com.shifang.recognition.bean;

/**
 * This stub has only setters, so nothing set on it can be read back.
 */
public class SFProductInfo {

    private String code;
    private String name;
    private float price;
    private String priceUnit;
    private int weight;

    public SFProductInfo() {
    }

    public SFProductInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
