// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): files received together.
package sunmi.ds.data;

public class DSFiles {
}
