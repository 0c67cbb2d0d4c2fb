// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): a point of the crop area.
package com.shifang.recognition.bean;

public class SFPointF {
    public float x;
    public float y;

    public SFPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
