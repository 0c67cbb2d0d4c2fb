// Stand-in for the barcode-scale PLU sync library (com.ke51.scale): the outcome of a sync.
package com.ke51.scale.model;

public class SyncResult {
    public boolean succeed;
    public String remark;

    @Override
    public String toString() {
        return "SyncResult{succeed=" + succeed + ", remark='" + remark + "'}";
    }
}
