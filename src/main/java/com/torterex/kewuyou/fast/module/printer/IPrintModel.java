/*
 * Marker interface with no members, implemented by DayStatementModel.
 */
package com.torterex.kewuyou.fast.module.printer;

public interface IPrintModel {

}
