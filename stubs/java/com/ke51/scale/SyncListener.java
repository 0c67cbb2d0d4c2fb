// Stand-in for the barcode-scale PLU sync library (com.ke51.scale): told once when a sync ends.
package com.ke51.scale;

import com.ke51.scale.model.SyncResult;

public interface SyncListener {
    void onCompleted(SyncResult result);
}
