package com.torterex.kewuyou.fast.view.widget.compattaost;

import android.widget.Toast;

/**
 * bad token listener
 */
public interface BadTokenListener {

    /**
     * @param toast the toast causing bad token
     */
    void onBadTokenCaught(Toast toast);

}
