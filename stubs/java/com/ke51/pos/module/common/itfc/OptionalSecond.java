// Stand-in for the shared POS module's OptionalSecond (com.ke51.pos.module.common.itfc): an item of
// a two-level pick list, found under its parent by parent id.
package com.ke51.pos.module.common.itfc;

public interface OptionalSecond {

    String getItemName();

    String getItemId();

    String getParentId();

    Boolean getCheckState();
}
