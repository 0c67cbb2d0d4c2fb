/*
 * Finds an attached USB device whose product ID string matches a given name, opens its bulk OUT
 * endpoint and sends print data to it. connect() starts a ConnectThread that looks up the device
 * and calls open(). Once connected, open() asks the USBPrintQueue singleton for the same name to
 * write(), which calls back into write(byte[]) for each copy. Lookup and transfer failures go
 * through connectionLost(), whose release() clears device, connection, endpoint and state so the
 * next open() starts over; a missing permission makes open() request it instead.
 */
package com.torterex.kewuyou.fast.module.printer.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.event.ReprintSucceedEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class USBConnectService {
	private static final String TAG = "UsbService";
	private UsbDeviceConnection mConnection; // USB连接类,可以通过它传递数据和控制传输
	/**
	 * Set by ConnectThread to the matched device and cleared by release(); open() goes to
	 * connectionLost() while it is null.
	 */
	private UsbDevice mmUsbDevice;
	private UsbEndpoint usbEndpointOut; // 输出端点,主机->设备

	/**
	 * STATE
	 * */
	private int mState = 0;
	/**
	 * This class stores only these two values: release() sets STATE_NONE, and open() sets
	 * STATE_CONNECTED after claiming an interface; USBPrintQueue.write() sends data only in
	 * STATE_CONNECTED.
	 */
	public static final int STATE_NONE = 0; // we're doing nothing
	public static final int STATE_CONNECTED = 2; // now connected to a remote device
	/**
	 * Product ID as a decimal string, compared with getProductId() by ConnectThread and passed to
	 * USBPrintQueue.getQueue() so the callback reaches the queue that started the connection.
	 */
	private String deviceName;
	private Context mContext;

	public USBConnectService(Context context) {
		mContext = context;
	}

	/**
	 * Null with the one-argument constructor, in which case printFail() and printSucceed() skip
	 * all history and reprint handling.
	 */
	private PrintHistoryBean bean;

	public USBConnectService(Context context, PrintHistoryBean bean) {
		mContext = context;
		this.bean = bean;
	}

	public synchronized int getState() {
		return mState;
	}

	public synchronized void setState(int state) {
		mState = state;
	}

	private ConnectThread mConnectThread;

	/**
	 * connect to USB
	 * 
	 * @param device
	 */
	public synchronized void connect(String device) {
		// Cancel any thread currently running a connection
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}
		deviceName = device;
		// Start the thread to connect with the given device
		mConnectThread = new ConnectThread();
		// Device lookup, open() and the whole write run on this new thread, so the pauses in
		// write() do not block the caller.
		mConnectThread.start();
	}

	/**
	 * open connect to USB
	 */
	public void open() {
		synchronized (this) {
			if (mState == STATE_CONNECTED) {
				return;
			}
		}
		usbEndpointOut = null;
		if (mmUsbDevice == null) {
			connectionLost();
			return;
		}
		// open connect
		UsbEndpoint usbEndpointTmp;
		UsbInterface usbInterface = null;

		// 没有打印机类的接口时使用最后一个接口
		int usbInterfaceCount = mmUsbDevice.getInterfaceCount();
		for (int i = 0; i < usbInterfaceCount; i++) {
			usbInterface = mmUsbDevice.getInterface(i); // 获取设备接口，一般一个
			if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
				break;
			}
		}
		for (int i = 0; i < usbInterface.getEndpointCount(); i++) { // 每个接口上具有的端点数，通过getEndpoint(0)访问
			usbEndpointTmp = usbInterface.getEndpoint(i); // 接口上的某个端点
			if (usbEndpointTmp.getDirection() == UsbConstants.USB_DIR_OUT && usbEndpointTmp.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
				// Bulk 批量传输
				// Direction_out 输出,主机->设备
				usbEndpointOut = usbEndpointTmp;
			} else if (usbEndpointTmp.getDirection() == UsbConstants.USB_DIR_IN) {
				// Direction_in 输入，设备->主机
				usbEndpointTmp.getType();
			}
			if (usbEndpointOut != null) {
				break;
			}
		}
		UsbManager mUsbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
		// 可以在该接口上的端点上发送或接收数据。
		if (usbEndpointOut != null && mUsbManager.hasPermission(mmUsbDevice)) { // 存在输出端点,并有该设备的权限
			UsbDeviceConnection connection = mUsbManager.openDevice(mmUsbDevice); // 打开设备并获取设备连接对象
			// claimInterface 索取声明本设备端口的权限, true 表示强制获取到该权限, false 默认不是获取,true获取失败则false
			if (connection != null && connection.claimInterface(usbInterface, true)) {
				mConnection = connection;
			} else {
				// Closing an opened connection whose interface could not be claimed keeps the
				// device handle from being left open.
				if (connection != null) {
					connection.close();
				}
				mConnection = null;
			}
		}

		// Still null when the endpoint or permission was missing, since release() nulled it
		// earlier, which leads to the permission request below.
		if (mConnection != null) {
			// 连接成功
			setState(STATE_CONNECTED);
			// start print
			USBPrintQueue mUsbPrintQueue = USBPrintQueue.getQueue(mContext, deviceName);
			mUsbPrintQueue.write();
		} else {
			System.out.println("请求USB权限nnnnnnn");
			// Only asks the system for permission and returns; this method does not retry open()
			// afterwards.
			PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, 0, new Intent("com.android.example.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE);
			mUsbManager.requestPermission(mmUsbDevice, mPendingIntent);
		}
	}

	/**
	 * Each bulkTransfer has a 5 s timeout and returns -1 on failure. Payloads over 10000 bytes go
	 * in 10000-byte chunks with a 500 ms pause before each, and a failed chunk stops the
	 * transfer and decides the result. For example, 25000 bytes become 3 chunks with 1.5 s of pauses. Any
	 * exception skips printFail/printSucceed and goes to connectionLost().
	 */
	public void write(byte[] bytes) {
		try {
			int b = -1;
			if (bytes.length > 10000) {
				byte[][] st = splitBytes(bytes, 10000);
				for (byte[] cs : st) {
					Thread.sleep(500);
					b = mConnection.bulkTransfer(usbEndpointOut, cs, cs.length, 5 * 1000);
					if (b == -1) {
						break;
					}
				}
			} else {
				b = mConnection.bulkTransfer(usbEndpointOut, bytes, bytes.length, 5 * 1000);
			}

			if (b == -1) {
				printFail();
			} else {
				printSucceed();
			}

		} catch (Exception e) {
			e.printStackTrace();
			connectionLost();
			Log.e(TAG, "Exception during write", e);
		}

	}

	// 拆分字节数组
	public byte[][] splitBytes(byte[] bytes, int byteNum) {
		// Chunk count is the ceiling of length over byteNum: 25000 bytes with 10000 give s = 3 and
		// ranges 0-10000, 10000-20000 and 20000-25000, the last end clamped below. An empty array
		// gives zero chunks.
		double d = Double.parseDouble(byteNum + "");
		int s = (int) Math.ceil(bytes.length / d);

		byte[][] split = new byte[s][];
		int len = bytes.length;
		for (int i = 0; i < s; i++) {

			int startIndex = (int) (i * d);
			int endIndex = (int) (startIndex + d);
			if (endIndex > len) {
				endIndex = len;
			}
			split[i] = Arrays.copyOfRange(bytes, startIndex, endIndex);
		}

		return split;
	}

	// 打印失败
	private void printFail() {
		// Runs first, so the connection is released and its toast posted before the history
		// record; a second toast follows at the end.
		connectionLost();
		System.out.println("USB打印机打印失败");
		// 保存USB打印机打印失败记录
		if (bean != null && !bean.isReprint & bean.noteType.equals("后厨")) {
			bean.savestatus = "失败";
			System.out.println("保存USB打印机打印失败记录：" + bean.printer.name);
			PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
			LiveEventBus.get("PrintCompletedEvent").post(new PrintCompletedEvent());
		}
		LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("USB打印异常，请重试"));
	}

	// 打印成功
	private void printSucceed() {
		System.out.println("USB打印机打印成功");
		// 重新打印
		if (bean != null && bean.isReprint) {
			LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(bean.printer.name + "重新打印成功"));
		}
		// 保存USB打印机打印成功记录
		if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
			bean.savestatus = "成功";
			System.out.println("保存USB打印机打印成功记录：" + bean.printer.id);
			PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
		}
		// 更新USB打印机重新打印成功记录
		if (bean != null && bean.isReprint && bean.savestatus.equals("失败")) {
			PrintHistoryDBHelper.getInstance(mContext).updateSaveStatus(bean);
		}
		LiveEventBus.get("ReprintSucceedEvent").post(new ReprintSucceedEvent());
	}

	/**
	 * 停止线程
	 */
	public synchronized void stop() {
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}
		release();
	}

	/**
	 * 发生异常
	 */
	private void connectionLost() {
		LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("USB打印异常，请检查连接是否正常或者重启打印机"));
		release();
	}

	private void release() {
		// Back to STATE_NONE so the guard at the top of open() lets the next connection through.
		setState(STATE_NONE);

		deviceName = null;
		mmUsbDevice = null;
		if (mConnection != null) {
			mConnection.close();
			mConnection = null;
		}

		usbEndpointOut = null;
	}

	/**
	 * 查询线程
	 */
	private class ConnectThread extends Thread {

		public ConnectThread() {
		}

		@Override
		public void run() {
			try {
				boolean success = false;
				UsbManager mUsbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
				HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
				Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
				while (deviceIterator.hasNext()) {
					// Assigned on every step, so without a match it holds the last device listed
					// until connectionLost() runs release() and nulls it, which keeps open() from
					// running.
					mmUsbDevice = deviceIterator.next();
					if (deviceName.equals(mmUsbDevice.getProductId() + "")) {
						success = true;
						break;
					}
				}
				if (!success) {
					connectionLost();
				}
				if (mmUsbDevice != null) {
					USBConnectService.this.open();
				}
			} catch (Exception e) {
				e.printStackTrace();
				connectionLost();
			}
		}

		/**
		 * Empty body: stop() and connect() call it, but it does not end a running run().
		 */
		public void cancel() {
		}
	}

}
