// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): a file received.
package sunmi.ds.data;

public class DSFile {
}
