/*
 * Base for printer port connections that share one input stream and one output stream. The stream
 * getters are synchronized on the instance, as closePort is. Every other method returns a fixed
 * default (false, -1, 0, null or an empty string) without touching the streams, so a subclass must
 * override whatever its transport supports. Callers can treat those defaults as failure or no
 * data.
 */
package com.peltevio.android.io;

import android.graphics.Bitmap;

import com.peltevio.android.bean.PrinterDevices;
import com.peltevio.android.utils.Command;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public abstract class PortManager {

	String TAG = "PortManager";
	/**
	 * Both streams stay null until a subclass assigns them. The getters hand back these same
	 * references.
	 */
	protected InputStream  inputStream;  //输入流
	protected OutputStream outputStream; //输出流
	
	public synchronized InputStream getInputStream() {
		return inputStream;
	}
	
	public synchronized OutputStream getOutputStream() {
		return outputStream;
	}
	
	public static void PortManager() {
	}
	
	//打开端口
	public boolean openPort() {
		return false;
	}
	
	//关闭端口
	public synchronized boolean closePort() {
		return false;
	}
	
	//获取连接状态
	public boolean getConnectStatus() {
		return false;
	}
	
	//获取秘钥
	public byte[] getKey() throws IOException {
		return null;
	}
	
	//获取打印机状态
	public int getPrinterStatus(Command commandUtil) throws IOException {
		// -1 here and in getPower marks that no value was read.
		return -1;
	}
	
	//获取打印机型号
	public String getPrinterModel(Command commandUtil) throws IOException {
		return "";
	}
	
	//获取电量信息
	public int getPower() throws IOException {
		return -1;
	}
	
	//读取当前端口的數據
	public int readData(byte[] buffer) throws IOException{
		// Reports zero bytes read and leaves the buffer unchanged.
		return 0;
		
	}
	
	//立即写入數據
	public boolean writeDataImmediately(byte[] buffer) throws IOException{
		return false;
		
	}
	
	//立即写入數據
	public boolean writeDataImmediately(Vector<Byte> codeCommand) throws IOException{
		return false;
		
	}

	//设置打印机的命令
	public void setCommand(Command command) {
		
	}
	
	public PrinterDevices getPrinterDevices() {
		return null;
	}

	//发送包大小
	public void setBlePack(int size) {
	}
	
	
	public Command getCommand() {
		return null;
	}

	/**
	 * 向打印机写入PDF数据
	 * @param pdf PDF文件
	 * @throws Exception
	 */
	public boolean writePDFToEsc(File pdf, int textSize) throws Exception{
		// The PDF and bitmap writers each report false, meaning nothing was sent, unless
		// overridden.
		return false;		
	}

	/**
	 * 向打印机写入bitmap图片数据
	 * @param tscImg Bitmap图片
	 * @throws Exception
	 */
	public boolean writeBitmapToTsc(Bitmap tscImg, int sw, boolean isVelvet, boolean isCutter, boolean isBottomCut, int cuClear) throws Exception{
		return false;		
	}


	/**
	 * 向打印机写入PDF数据
	 * @param pdf PDF文件
	 * @throws Exception
	 */
	public boolean writePDFToTsc(File pdf, int imgeHeight, int sw, boolean isVelvet, boolean isCutter, boolean isBottomCut, int cuClear) throws Exception{
		return false;
	}
}
