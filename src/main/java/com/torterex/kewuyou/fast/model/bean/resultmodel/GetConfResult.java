/*
 * A configuration reply whose result is parsed straight into SetConfig, whose helper methods
 * interpret the flags.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.requestmodel.SetConfig;

public class GetConfResult extends BaseResult {

    /**
     * result : {"card_uses_principal_first":"否"}
     */

    public SetConfig result;
}
