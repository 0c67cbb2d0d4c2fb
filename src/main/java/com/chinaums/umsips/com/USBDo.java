/*
 * Singleton adapter that maps ComDo's serial-style open, close, send and receive calls onto the
 * PaxUsb singleton and logs each step.
 */
package com.chinaums.umsips.com;

import android.hardware.usb.UsbDevice;
import android.util.Log;

public class USBDo {
	
	private PaxUsb paxUsb = null;
	private static USBDo usbDo  = null;
	
	private static final String TAG = "USBDo"; 
	
	private USBDo(){
		Log.i(TAG, "new USBDo");
		paxUsb = PaxUsb.getInstance();
	};
	
	public static USBDo getInstance() {
		if(usbDo == null) {
			synchronized(USBDo.class) {
				if(usbDo == null) {
					usbDo = new USBDo();
				}
			}
		}
		return usbDo;
	}
	
	public int OpenCom_USB(String path, int baud) {
		int ret = -1;
		Log.d(TAG, "OpenCom_USB");
		// The path is looked up as a device name, and whatever hasDevice returns, null included,
		// goes straight to connect, whose result becomes the handle.
		UsbDevice usbDevice = paxUsb.hasDevice(path);
		ret = paxUsb.connect(usbDevice);		
		return ret;
	}
	
	public int CloseCom_USB(int hCom) {
		int ret = 0;
		Log.d(TAG, "CloseCom_USB");
		// Reports 0 whatever disconnect does.
		paxUsb.disconnect(hCom);
		return ret;
	}
	
	public int SendToRS232_USB(byte[] sendBuffes, int len, int hCom) {
		int ret = 0;
		ret = paxUsb.send(sendBuffes, len, hCom);
		return ret;
	}
	
	public byte[] RecvFromRs232_USB(int hCom, int timeout) {
		// Scales the timeout by 1000 before passing it on, so ComDo's 5 becomes 5000; a null
		// result is logged as length 0 and returned unchanged.
		byte[] recv = paxUsb.recv(1000 * timeout, hCom);
		String a = " ";
		if (recv != null && recv.length > 0) {
			a = ComDo.bytesToHexString(recv);
		}
		Log.i(TAG, "recv succ!"+"lenth["+(recv == null ? 0 : recv.length)+"]tmpStr["+a+"]");
		return recv;
	}
	
	public static void main(String[] args) {
	}
}
