// Stand-in for the posprinter SDK (net.posprinter.utils): how a picture is turned into black and
// white dots.
package net.posprinter.utils;

public class BitmapToByteData {

    public enum BmpType {
        Grey,
        Dithering
    }
}
