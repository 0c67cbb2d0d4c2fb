// Stand-in for the Aclas OS2 scale SDK (com.example.scaler.AclasScaler). No Aclas scale is attached
// here: there are no ports to list, every connect fails with a non-zero code, and no weight is sent.
package com.example.scaler;

import android.content.Context;

import java.util.List;

public class AclasScaler {

    public interface AclasScalerListener {
        void onError(int code, String msg);

        void onRcvData(WeightInfoNew weightInfo);

        void onUpdateProcess(int current, int total);

        void onConnected();

        void onDisConnected();
    }

    public static class WeightInfoNew {
        public float netWeight;
        public String unit;
        public boolean isStable;
        public boolean isUnderWeight;
    }

    private static final int ERR_NO_DEVICE = -1;

    private final AclasScalerListener listener;

    public AclasScaler(int type, Context context, AclasScalerListener listener) {
        this.listener = listener;
    }

    public void setLog(boolean enable) {
    }

    public void getCommList(List<String> list) {
    }

    public int AclasConnect(int index) {
        return fail("no Aclas scale on USB");
    }

    public int AclasConnect(String node, int baudRate, int flags) {
        return fail("no Aclas scale at " + node);
    }

    private int fail(String msg) {
        if (listener != null) {
            listener.onError(ERR_NO_DEVICE, msg);
        }
        return ERR_NO_DEVICE;
    }

    public boolean AclasIsConnect() {
        return false;
    }

    public void AclasDisconnect() {
    }

    public void AclasTare() {
    }

    public void AclasZero() {
    }
}
