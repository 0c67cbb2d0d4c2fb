// Stand-in for the Landi finance-kit cash-box binder (com.landicorp.financekit.cashbox). It binds
// the given service intent with the plain Android call; no Landi cash-box service is installed
// here, so no cash-box binder comes back.
package com.landicorp.financekit.cashbox;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class CashBoxBinder {

    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return context.bindService(intent, connection, flags);
    }
}
