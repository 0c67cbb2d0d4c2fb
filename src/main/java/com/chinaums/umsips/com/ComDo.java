/*
 * Routes serial I/O with an external device either through the USBDo singleton (comMode 1) or
 * through native functions from the umsmis library (any other mode). Ping_EMVPos sends a short
 * framed probe and waits for an ACK reply that echoes the same pack ID. openAndPingEmvpos chains
 * open, ping and close-on-failure. autoFindEmvposCom uses it to choose a port: first from explicit
 * arguments, then from serialport.ini, then by scanning every listed device at 9600 and then
 * 115200 baud. When the scan succeeds, it writes the working port and rate back to the ini file.
 * GetField extracts FS-separated fields from a reply.
 */
package com.chinaums.umsips.com;

import android.util.Log;

import com.chinaums.mis.bank.FileTools;
import com.chinaums.mis.configProperties.LoadPropertiesFile;
import com.chinaums.mis.utils.CopyPropToSDcard;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class ComDo {
	private static byte ACK = 6; // 确认指令
	private static byte NAK = 7;
	/**
	 * GS (29) ends every outgoing ping frame, and FS (28) is the separator that GetField splits
	 * on.
	 */
	private static byte GS = 29;
	private static byte FS = 28;

	/**
	 * Fixed two-character body of the ping frame, placed right after the six-character ID.
	 */
	private static String TEST = "99";
	/**
	 * Set by each Ping_EMVPos call and compared against the reply, so it holds only the ID of the
	 * most recent ping.
	 */
	private String PACK_ID;
	private byte PACK_PATH;
	private byte PACK_TYPE;
	private int PackHead = 8;

	private String TAG = "ComDo";

	private USBDo usbDo = null;
	private Integer comMode = -1; // 1:usb，其他:com

	private String serialPortIniFileName = "serialport.ini";
	private LoadPropertiesFile properiesFactory = new LoadPropertiesFile();

	public ComDo(Integer comMode) {
		this.comMode = comMode;
		// USB mode fetches the shared USBDo singleton; any other value leaves usbDo null, and
		// every I/O call then goes to the native methods.
		if (comMode == 1) {
			usbDo = usbDo.getInstance();
		}
	}

	public int OpenCom(String comPath, int baud) {

		if (comMode == 1) {
			Log.i(TAG, "OpenCom usb");
			return usbDo.OpenCom_USB(comPath, baud);
		} else {
			Log.i(TAG, "OpenCom com");
			return OpenComSo(comPath, baud);
		}

	}

	public int CloseCom(int hCom) {
		if (comMode == 1) {
			return usbDo.CloseCom_USB(hCom);
		} else {
			return CloseComSo(hCom);
		}

	}

	public int SendToRS232(byte[] sendBuffes, int len, int comHandle) {
		if (comMode == 1) {
			return usbDo.SendToRS232_USB(sendBuffes, len, comHandle);
		} else {
			return SendToRS232So(sendBuffes, len, comHandle);
		}
	}

	/**
	 * The second argument is the receive timeout, passed through unchanged; the USB path
	 * multiplies it by 1000.
	 */
	public byte[] RecvFromRs232(int comHandle, int i) {
		if (comMode == 1) {
			return usbDo.RecvFromRs232_USB(comHandle, i);
		} else {
			return RecvFromRs232So(comHandle, i);
		}
	}

	/**
	 * Renders each byte as two lowercase hex digits, e.g. {0x0A, 0xFF} gives "0aff"; null or empty
	 * input returns null.
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * Native counterparts used when comMode is not 1; callers of OpenCom treat a returned -1 as
	 * failure to open.
	 */
	public native int OpenComSo(String comPath, int baud);

	public native int CloseComSo(int comHandle);

	public native int SendToRS232So(byte[] sendBuffes, int len, int comHandle);

	public native byte[] RecvFromRs232So(int comHandle, int timeout);

	static {
		// Runs when the class is first initialised, so the native library must load even in USB
		// mode, or the class cannot be used at all.
		System.loadLibrary("umsmis");
	}

	/**
	 * Sends one probe frame, then reads up to 30 replies. It returns 0 only when a reply echoes
	 * this pack ID with ACK at byte 8. A null read, a nonzero send result, an ID-matching reply
	 * without ACK, or 30 skipped replies each give -1.
	 */
	public int Ping_EMVPos(String logPicPath, byte packType, int hCom,
			String packID) throws UnsupportedEncodingException {
		// 组织报文

		this.PACK_TYPE = packType;
		this.PACK_PATH = 1;
		this.PACK_ID = packID;
		Log.i(TAG, "PACK_ID=" + PACK_ID);
		// Frame layout is path byte 1, pack type, ID right-aligned and cut to six characters,
		// "99", then GS. For example, ID "42" becomes "    42", giving 11 bytes in all.
		String CMDStr = String.format("%c%c%6.6s%s%c", PACK_PATH, PACK_TYPE,
				PACK_ID, TEST, GS);
		Log.i(TAG, "CMDStr=" + CMDStr);

		FileTools.WriteLog_Data(logPicPath, FileTools.getFileName(),
				FileTools.getLineNumber(), CMDStr.getBytes("UTF-8"), 2);

		int iRet;
		int pingAttempts;

		// 发送组包的具体内容，并接收返回内容
		iRet = SendToRS232(CMDStr.getBytes(), CMDStr.getBytes().length,
				hCom);
		Log.i(TAG, "sendtors232 iRet=" + iRet);
		byte[] recvMsg;
		for (pingAttempts = 1; pingAttempts <= 30; pingAttempts++) {
			// Each read uses timeout 5; a null read ends the ping at once instead of trying again.
			recvMsg = RecvFromRs232(hCom, 5);
			if (recvMsg == null) {
				return -1;
			}
			if (recvMsg != null) {
				FileTools.WriteLog_Data(logPicPath, FileTools.getFileName(),
						FileTools.getLineNumber(), recvMsg, 1);
			}

			Log.i(TAG, "ping return msg:" + bytesToHexString(recvMsg));

			// Checked only after the reply is logged, so a failed send still uses one read before
			// the loop stops.
			if (iRet != 0) {
				break;
			}

			// A reply shorter than 9 bytes is skipped: bytes 2 to 7 hold the ID and byte 8 holds
			// the status.
			if (recvMsg.length < 9) {
				continue;
			}
			byte[] tmp = new byte[6];

			for (int i = 0; i < 6; i++) {
				tmp[i] = recvMsg[i + 2];
			}

			// The expected ID is padded the same way as the sent one; a reply carrying another ID
			// is skipped and the next read is tried.
			if (!new String(tmp, "UTF-8").equals(String.format("%6.6s", PACK_ID))) {
				continue;
			}

			// 返回代码为ACK即表示成功
			if (recvMsg[8] == ACK) {
				return 0;
			}
			// A reply with the matching ID but any other status byte, such as NAK, fails without
			// further reads.
			return -1;
		}
		return -1;
	}

	/**
	 * Returns the bytes between the (nField-2)th and (nField-1)th FS, counting from zero, decoded
	 * as UTF-8. Example: in A FS B FS C FS the FS bytes sit at 1, 3 and 5, so nField 3 gives from
	 * 4 and to 4, which is "C". nField must be at least 2 and the data must hold at least nField-1
	 * FS bytes, or index.get throws; two adjacent FS bytes give an empty string.
	 */
	public static String GetField(byte[] b, int nField) {

		List<Integer> index = new ArrayList<Integer>();
		int m = nField - 1;
		for (int j = 0; j < b.length; j++) {
			if (b[j] == FS) {
				index.add(j);
			}
		}

		int from = index.get(m - 1) + 1;
		int to = index.get(m) - 1;

		int len = to - from + 1;
		byte[] a = new byte[len];
		for (int k = 0; k < len; k++) {
			a[k] = b[from + k];
		}

		try {
			return new String(a, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Splits exactly like the two-argument GetField; flag 0 decodes as UTF-8 and any other value
	 * as GBK.
	 */
	public static String GetField(byte[] b, int nField, int flag) {

		List<Integer> index = new ArrayList<Integer>();
		int m = nField - 1;
		for (int j = 0; j < b.length; j++) {
			if (b[j] == FS) {
				index.add(j);
			}
		}

		int from = index.get(m - 1) + 1;
		int to = index.get(m) - 1;

		int len = to - from + 1;
		byte[] a = new byte[len];
		for (int k = 0; k < len; k++) {
			a[k] = b[from + k];
		}

		try {
			if (flag == 0) {
				return new String(a, "UTF-8");
			} else {
				return new String(a, "GBK");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns an open, pinged handle or -1. When pinCom is non-blank and baund is 9600 or 115200,
	 * only that port is tried and no ini file is read or written.
	 */
	public int autoFindEmvposCom(String logPicPath, byte packType,
			String packID, String pinCom, Integer baund)
			throws UnsupportedEncodingException, NumberFormatException {

		// 用户配置了comPath并且波特率
		if (pinCom != null && pinCom.trim().length() > 0
				&& (baund == 9600 || baund == 115200)) {
			int hCom = openAndPingEmvpos(logPicPath, packType, packID, pinCom,
					baund);
			if (hCom != -1) {
				FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"openAndPingEmvpos succ by params comPath and baund . com:"
								+ hCom);
			}
			return hCom;
		}

		// 没有配置，将serialport.ini写入sdcard
		int iRetIni = new CopyPropToSDcard().copyPropToSD(serialPortIniFileName,
				logPicPath + serialPortIniFileName);
		if (iRetIni != 0) {
			FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
					FileTools.getLineNumber(),
					"serialPortIni file write to SDCard error,iRet=" + iRetIni);
			return -1;
		}

		FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
				FileTools.getLineNumber(), "begin read serial ini.");
		// 读取serialport.ini内容
		String serialPortIniStr = "";
		serialPortIniStr = logPicPath + serialPortIniFileName;
		File serialPortIniFile = new File(serialPortIniStr);
		if (!serialPortIniFile.exists()) {
			FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
					FileTools.getLineNumber(),
					"serialPortIniStr does not exists!");
			return -1;
		}
		FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
				FileTools.getLineNumber(), "begin read iniPath:"
						+ serialPortIniStr);
		Properties properties = properiesFactory.load(logPicPath,
				serialPortIniFileName);

		String COMStr = properties.getProperty("PINCOM");

		String baundStr = properties.getProperty("BAUND");

		// Replaces the argument with the ini value; Integer.parseInt throws NumberFormatException
		// if BAUND is missing or not a number.
		baund = Integer.parseInt(baundStr);

		FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
				FileTools.getLineNumber(), "PINCOM:" + COMStr + " BAUND:"
						+ baund);

		int hCom = openAndPingEmvpos(logPicPath, packType, packID, COMStr,
				baund);
		if (hCom != -1) {
			FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
					FileTools.getLineNumber(),
					"openAndPingEmvpos succ com:" + hCom);
			return hCom;
		} else {
			// 查询各种com口，依次以9600和115200尝试
			SerialPortFinder serialPortFinder = new SerialPortFinder();
			@SuppressWarnings("unchecked")
		    Vector<String> serialPortsVectorStr = serialPortFinder.getDevices();
			
			if (null == serialPortsVectorStr || serialPortsVectorStr.size() < 1) {
				FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"serialPortsVectorStr size < 1");
				return -1;
			}

			FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
					FileTools.getLineNumber(),
					"begin iterate serialPortsVectorStr size :" + serialPortsVectorStr.size());
			
			int baundTmp = 0;
			// The outer loop chooses the rate, so every device is tried at 9600 before any is
			// tried at 115200; device names are logged only in the first pass.
			for (int i = 0; i < 2; i++) {
				if(i ==0){
					baundTmp = 9600;
				}else{
					baundTmp = 115200;
				}
				
				for (String comPathVectorStr : serialPortsVectorStr) {
					if(i ==0){
						FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
								FileTools.getLineNumber(),
								"comPathVectorStr :" + comPathVectorStr);
					}
					
					COMStr = comPathVectorStr;
					baund = baundTmp;
					hCom = openAndPingEmvpos(logPicPath, packType, packID, comPathVectorStr, baundTmp);
					if (hCom != -1) {
						FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
								FileTools.getLineNumber(),
								"openAndPingEmvpos succ com:" + hCom);
						
						// Saves the first working port and rate, so the next call succeeds at the
						// configured-port attempt without scanning.
						properties.setProperty("PINCOM", COMStr);
						properties.setProperty("BAUND", String.valueOf(baund));
						
						properiesFactory.writeData(logPicPath,serialPortIniFileName, properties);
						
						return hCom;
					}
					
				}
				
			}
			FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
					FileTools.getLineNumber(),
					"end iterate !");
			return -1;
		}

	}

	/**
	 * Opens the port and pings it; a port that opens but fails the ping is closed before -1 is
	 * returned, so probing many ports leaves no handle open.
	 */
	private int openAndPingEmvpos(String logPicPath, byte pakcType,
			String packID, String pinCom, int baund)
			throws UnsupportedEncodingException {
		int hCom;
		hCom = OpenCom(pinCom, baund);
		if (hCom != -1) {
			FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
					FileTools.getLineNumber(), "OpenCom succ com:" + hCom);
			int iRet = Ping_EMVPos(logPicPath, pakcType, hCom, packID);
			if (iRet == 0) {
				FileTools.WriteLog_MSG(logPicPath, FileTools.getFileName(),
						FileTools.getLineNumber(), "ping emv succ！");
				return hCom;
			} else {
				// 关闭串口
				CloseCom(hCom);
				return -1;
			}
		}
		return -1;
	}
}
