// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): recognition thresholds.
package com.shifang.recognition;

public class SFAiFreshParam {
    public float baseThreshold;
    public float compareThreshold;
    public Object clearDataParam;
}
