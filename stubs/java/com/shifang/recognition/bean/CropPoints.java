// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): the four corners of the crop area.
package com.shifang.recognition.bean;

public class CropPoints {
    public SFPointF leftTopPoint;
    public SFPointF rightTopPoint;
    public SFPointF leftBottomPoint;
    public SFPointF rightBottomPoint;
}
