/*
 * Holds one pending print job (bytes, copy count, history bean) in a process-wide singleton keyed
 * by USB device name and drives a USBConnectService to print it. add() stores the job and
 * connect() starts the service's device lookup. After the device opens, the service calls
 * getQueue() and write(), which sends the bytes mCount times, then reset() stops the service and
 * clears the singleton.
 */
package com.torterex.kewuyou.fast.module.printer.usb;

import android.content.Context;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;

public class USBPrintQueue {
	/** 字节流 */
	private byte[] mBytes;
	/** 打印数量 */
	private int mCount = 1;
	/** USB设备名 */
	private String mDeviceName;
	private Context mContext;
	/** USB打印服务 */
	private USBConnectService mUsbService;

	// 单例
	private static USBPrintQueue mUSBPrintQueue;

	private USBPrintQueue(String deviceName, Context context) {
		this.mDeviceName = deviceName;
		this.mContext = context;
	}

	public static USBPrintQueue getQueue(Context context, String deviceName) {
		if (mUSBPrintQueue == null) {// 多线程 先判断 再加锁
			synchronized (USBPrintQueue.class) {
				if (mUSBPrintQueue == null) {// 加锁后再次判断
					mUSBPrintQueue = new USBPrintQueue(deviceName, context);
				}

			}
		} else {// 先判断 再加锁
			synchronized (USBPrintQueue.class) {
				// A different device name replaces the queue, dropping the old one's job and
				// service without stopping that service.
				if (mUSBPrintQueue == null || !deviceName.equals(mUSBPrintQueue.mDeviceName)) {// 不是同一台打印机 需重新连接
                    mUSBPrintQueue = new USBPrintQueue(deviceName, context);
                }
				return mUSBPrintQueue;
			}
		}
		return mUSBPrintQueue;
	}

	/**
	 * print bytes
	 * 
	 * @param buffer
	 *            byte arr
	 * @param count
	 *            print count
	 */
	public synchronized void add(byte[] buffer, int count) {
		// Keeps the current bean and service; only the four-argument form swaps the service for a
		// new bean.
		mBytes = buffer;
		mCount = count;
		connect();
	}
	
	public USBConnectService getUsbService() {
		return mUsbService;
	}

	/**
	 * 连接设备
	 */
	public synchronized void connect() {
		if (mBytes == null) {// 没有需要打印字节流
            return;
        }
		if (mUsbService == null) {
            // The bean is fixed at construction; a service for another bean is dropped before this.
            mUsbService = new USBConnectService(mContext, bean);
        }
		if (!TextUtils.isEmpty(mDeviceName)) {
            mUsbService.connect(mDeviceName);
        }
	}

	public synchronized void write() {
		// Nothing is sent before the service reports STATE_CONNECTED, so the job stays pending.
		if (mUsbService != null && mUsbService.getState() == USBConnectService.STATE_CONNECTED) {
			for (int i = 0; i < mCount; i++) {
				try {
					mUsbService.write(mBytes);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			reset();
		}
	}

	private PrintHistoryBean bean;

	public void add(byte[] bytes, int i, PrintHistoryBean bean) {
		add(bytes, i, bean, 1);
	}

	// 最后一个参数未使用
	public void add(byte[] bytes, int count, PrintHistoryBean bean, int extra) {
		mBytes = bytes;
		mCount = count;
		// Compared by reference, so an equal but distinct bean still replaces the service.
		if (mUsbService != null && this.bean != bean) {
			mUsbService.stop();
			mUsbService = null;
		}
		this.bean = bean;
		connect();
	}

	/**
	 * 重置打印队列参数
	 */
	public void reset() {
		mBytes = null;

		if (mUsbService != null) {
			mUsbService.stop();
			mUsbService = null;
		}

		synchronized (USBPrintQueue.class) {
			// Cleared so the next getQueue() builds a new queue, even for the same device name.
			mUSBPrintQueue = null;
		}
		mCount = 1;
	}

}
