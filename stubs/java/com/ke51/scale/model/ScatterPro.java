// Stand-in for the barcode-scale PLU sync library (com.ke51.scale): one loose-weight product to load
// into a scale. The stand-in sync tools send nothing, so no field of it is read here.
package com.ke51.scale.model;

public class ScatterPro {
}
