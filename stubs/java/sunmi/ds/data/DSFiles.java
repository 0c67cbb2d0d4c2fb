// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): files received together.
package sunmi.ds.data;

import java.util.List;

public class DSFiles {
    public List<DSFile> files;
}
