package com.chinaums.mis.bank;

import android.os.Environment;

import java.io.UnsupportedEncodingException;

/**
 * 文件工具类。
 */
public class FileTools
{
	static{
		// The native library must be loaded before hlpWriteLog or hlpDumpLog is called. This block
		// runs on first use of the class.
		System.loadLibrary ("umsmis");		
  }
	private static String TAG = "FileTools";
	
	/**
	 * 获取当前文件名。
	 * 
	 * @return 返回当前文件名。
	 */
	public static String getFileName()
	{
		StackTraceElement[] stacks = new Throwable().getStackTrace();
		// Index 0 is this method itself, so index 1 is the caller whose file name is wanted.
		return stacks[1].getFileName();
	}
	
	/**
	 * 获取当前代码行号。
	 * 
	 * @return 返回当前代码行号。
	 */
	public static int getLineNumber()
	{
		StackTraceElement[] stacks = new Throwable().getStackTrace();
		return stacks[1].getLineNumber();
	}
	
	/**
	 * 字符串型日志写入磁盘文件。
	 * 
	 * @param path 当前文件名路径。
	 * @param file 当前文件名。
	 * @param line 当前文件行数。
	 * @param log 当前日志字符串。
	 */
	public static void WriteLog_MSG(String path, String file, int line, String log) 
			throws UnsupportedEncodingException
	{
		FileTools pFileTools = new FileTools();		
		pFileTools.hlpWriteLog(path, file, line, log);
	}
	
	/**
	 * 二进制数据写入磁盘文件。
	 * 
	 * @param path 当前文件名路径。
	 * @param file 当前文件名。
	 * @param line 当前文件行数。
	 * @param data 二进制数据。
	 * @param flag 标志位。
	 */
	public static void WriteLog_Data(String path, String file, int line, byte[] data, int flag) 
	{
		FileTools pFileTools = new FileTools();
		// data must be non-null, and its full length is passed as the byte count.
		pFileTools.hlpDumpLog(path, file, line, data, data.length, flag);
	}
	
	/**
	 * 用户主存储区获取。
	 * 
	 * @return 返回当前存储区路径。
	 */
	public static String getSdcardDir() {
		
		try {
			// Returns null when external storage is not mounted or its path cannot be resolved.
			if(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())){
				
				return android.os.Environment.getExternalStorageDirectory().getCanonicalPath();
			}
		} catch (Exception e) {
		}
        
		return null;
    }
	
	public native void hlpWriteLog(String path, String file, int line, String log);
	public native void hlpDumpLog(String path, String file, int line, byte[] data, int enclen, int flag);
}
