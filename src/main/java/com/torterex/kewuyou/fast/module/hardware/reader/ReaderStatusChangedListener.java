/*
 * Callback contract that carries the old and new reader status on a change.
 */
package com.torterex.kewuyou.fast.module.hardware.reader;

public interface ReaderStatusChangedListener {
	void onStatusChanged(ReaderStatus oldStatus, ReaderStatus newStatus);
}
