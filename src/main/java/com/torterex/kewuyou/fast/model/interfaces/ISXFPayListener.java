/*
 * Declares one no-argument payOrder callback that returns nothing, so implementers receive no
 * order data.
 */
package com.torterex.kewuyou.fast.model.interfaces;

/*******************************************************************************
 *
 * 接口类
 *
 ******************************************************************************/

public interface ISXFPayListener {

    public void payOrder();

}
