// Stand-in for the Qh (七华) scale JNI SDK: one weight reading.
package com.qhscale.data;

public class WeightV2 {

    private int weight;

    public int getWeight() {
        return weight;
    }
}
