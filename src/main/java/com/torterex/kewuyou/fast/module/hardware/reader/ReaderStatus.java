/*
 * The three reader states: CLOSED at start, OPEN after opening, POWERED after slot power.
 */
package com.torterex.kewuyou.fast.module.hardware.reader;

/**
* Reader的状态
* */
public enum ReaderStatus {
	OPEN, POWERED, CLOSED
}
