// Stand-in for the Shifang AI-scale camera library (com.shifang.cameralibrary): the four corners of the
// recognition crop area.
package com.shifang.cameralibrary.bean;

import android.graphics.PointF;

public class SFCameraCropPoint {
    public PointF leftTopPoint = new PointF();
    public PointF rightTopPoint = new PointF();
    public PointF leftBottomPoint = new PointF();
    public PointF rightBottomPoint = new PointF();

    @Override
    public String toString() {
        return "SFCameraCropPoint{" + leftTopPoint + ", " + rightTopPoint + ", " + leftBottomPoint + ", " + rightBottomPoint + "}";
    }
}
