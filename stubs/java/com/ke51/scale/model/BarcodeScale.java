// Stand-in for the barcode-scale PLU sync library (com.ke51.scale): the scale to sync to.
package com.ke51.scale.model;

public class BarcodeScale {
    public String ip;
    public String type;
    public String model;
}
