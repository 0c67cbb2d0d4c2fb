/*
 * Declares one no-argument refund callback; any refund details must come from the implementer's
 * own state.
 */
package com.torterex.kewuyou.fast.model.interfaces;

/*******************************************************************************
 *
 * 接口回调类
 *
 ******************************************************************************/

public interface ISXFRefundListener {

    public void refund();

}
