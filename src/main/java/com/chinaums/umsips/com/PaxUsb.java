/*
 * Singleton behind USBDo that handles device lookup, connection and receive, and builds an
 * outgoing frame: STX, a two-byte length, the data, ETX and an XOR check byte.
 */
package com.chinaums.umsips.com;

import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.chinaums.mis.utils.Convert;

import java.util.ArrayList;
import java.util.HashMap;

public class PaxUsb {

	private static final String TAG = "PaxUsb"; 
	private static final byte STX = 0x02;
	private static final byte ETX = 0x03;
	private static final int MAX_BUF_SIZE = 10 * 1024;	
	
	private static HashMap<Integer, UsbDevice> usbDevices = new HashMap<Integer, UsbDevice>();
	private static PaxUsb paxUsb = null;
	
	private PaxUsb() {	
	}
	
	/** Singleton style */
	static public PaxUsb getInstance() {
		if (paxUsb == null) {
			synchronized(PaxUsb.class) {
				if (paxUsb == null) {
					paxUsb = new PaxUsb();
				}
			}
		}

		return paxUsb;
	}
	
	public ArrayList<UsbDevice> getDevices() {
		ArrayList<UsbDevice> devices = new ArrayList<UsbDevice>();		
		
		return devices;
	}

	public UsbDevice hasDevice(String name) {				
		return null;
	}
	
	/**
	 * connect to USB specified device
	 */
	public int connect(UsbDevice device) {
		int hCom = -1;
		return hCom;
	}
	
	public void disconnect(int hCom) {
		Log.i(TAG, "disconnect success");
	}
	
	public byte[] recv(int timeout, int hCom) {
		byte[] bOut = null;
		return bOut;
	}
	
	/**
	 * XORs nLen bytes of data starting at iStart, e.g. 0x01 ^ 0x03 gives 0x02.
	 */
	private byte GenLRC(byte[] data, int iStart, int nLen) {  
		byte lrc = (byte) 0;
        int i = 0; 
        byte[] b = new byte[nLen];
        System.arraycopy(data, iStart, b, 0, nLen);
        
        for (i = 0; i < nLen; i++) {
        	lrc ^= b[i];
        }
        
        return lrc;
	}
	
	public int send(byte[] data, int len, int hCom) {
		int iRet = -1;
		// The frame is len + 5 bytes: STX at 0, length at 1-2, data from 3, ETX at 3+len, check
		// byte at 4+len.
		byte[] senBuf = new byte[len + 5];
		Log.i(TAG, "data:"+ComDo.bytesToHexString(data));
		senBuf[0] = STX;
		// The length is cast to short, so len must fit in 16 bits for the header to match the
		// data.
		Convert.short2ByteArray((short)len, senBuf, 1);
		System.arraycopy(data, 0, senBuf, 3, len);
		senBuf[3 + len] = ETX;
		// The check byte covers offsets 1 through 3+len, meaning the length, the data and ETX but
		// not STX; for len 2 that is offsets 1-5.
		senBuf[4 + len] = GenLRC(senBuf, 1, 3 + len);		
		
		return iRet;
	}
}
