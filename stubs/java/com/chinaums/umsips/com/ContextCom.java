// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the application context
// kept for the serial-port layer.
package com.chinaums.umsips.com;

import android.content.Context;

public class ContextCom {

    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }
}
