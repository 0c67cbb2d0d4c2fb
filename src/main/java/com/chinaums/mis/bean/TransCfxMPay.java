/*
 * Plain mutable holder for a merchant name, merchant and terminal IDs, a payment URL and an
 * encrypted app id and key. Every field starts as an empty string, so getters return empty rather
 * than null until a setter stores another value, null included.
 */
package com.chinaums.mis.bean;

public class TransCfxMPay {
	private String merchName = "";
	private String merchID = "";
	private String termID = "";
	private String urlMPay = "";
	/**
	 * Stored and returned as given; nothing here encrypts or decrypts it.
	 */
	private String appidEncrypted = "";
	private String appkeyEncrypted = "";

	public String getMerchName() {
		return merchName;
	}
	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}
	public String getMerchID() {
		return merchID;
	}
	public void setMerchID(String merchID) {
		this.merchID = merchID;
	}
	public String getTermID() {
		return termID;
	}
	public void setTermID(String termID) {
		this.termID = termID;
	}
	public String getUrlMPay() {
		return urlMPay;
	}
	public void setUrlMPay(String urlMPay) {
		this.urlMPay = urlMPay;
	}
	public String getAppidEncrypted() {
		return appidEncrypted;
	}
	public void setAppidEncrypted(String appidEncrypted) {
		this.appidEncrypted = appidEncrypted;
	}
	public String getAppkeyEncrypted() {
		return appkeyEncrypted;
	}
	public void setAppkeyEncrypted(String appkeyEncrypted) {
		this.appkeyEncrypted = appkeyEncrypted;
	}
	@Override
	public String toString() {
		// Prints every field as stored, the encrypted id and key among them.
		return "TransCfxMPay [merchName=" + merchName + ", merchID=" + merchID
				+ ", termID=" + termID + ", urlMPay=" + urlMPay
				+ ", appidEncrypted=" + appidEncrypted + ", appkeyEncrypted="
				+ appkeyEncrypted + "]";
	}
	

}
