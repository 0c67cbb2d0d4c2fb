/*
 * Reads and writes key-value configuration as UTF-8 text, from a resource bundled with the class
 * or a file named by directory plus file name. Each method prints I/O errors rather than throwing
 * them and closes its reader or writer in finally, so the loaders hand back an empty or partly
 * filled Properties on failure.
 */
package com.chinaums.mis.configProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class LoadPropertiesFile {
	public Properties loadUmsips(String pathname, String filename){
		Properties properties = new Properties();
		InputStreamReader streamReader = null;
		try {
			// Class.getResourceAsStream resolves a path without a leading slash relative to this
			// class's package.
			InputStream stream = getClass().getResourceAsStream(pathname+File.separator+filename);
			streamReader = new InputStreamReader(stream,"UTF-8");
			properties.load(streamReader);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(streamReader!=null){
				try {
					streamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}

	public Properties load(String pathname, String filename){
		Properties properties = new Properties();
		InputStreamReader streamReader = null;
		try {
			// A missing file raises FileNotFoundException, caught below, so the method returns an
			// empty Properties.
			File file = new File(pathname+File.separator+filename);
			InputStream stream = new FileInputStream(file);
			streamReader = new InputStreamReader(stream,"UTF-8");
			properties.load(streamReader);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(streamReader!=null){
				try {
					streamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}
	
	public void writeData(String pathname, String filename, Properties properties){
		OutputStreamWriter outputStreamWriter = null;
		try {
			File file = new File(pathname+File.separator+filename);
			// FileOutputStream replaces any existing file, so keys absent from the given
			// properties are lost; a missing directory ends in a caught error with nothing
			// written.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			properties.store(outputStreamWriter, "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(outputStreamWriter!=null){
				try {
					outputStreamWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
