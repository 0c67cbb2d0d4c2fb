/*
 * Implements the payment operations by building a parameter map for each one and posting it,
 * signed, through doTrans. Each operation draws a 6-character nonce from
 * AccessHelperUtil.GetRandomString. That nonce is sent as systemTraceNum and also used as the
 * signing nonce. Amounts are reduced to their first 12 characters and sent as a plain number.
 * doTrans takes a timestamp, serializes the parameters, signs them with the inherited appId and
 * appKey, builds the header string and posts the message through NetUtil. One shared instance is
 * handed out by getInstance.
 */
package com.chinaums.umsips.mpay.bscanc;

import com.chinaums.umsips.mpay.utils.AccessDataListener;
import com.chinaums.umsips.mpay.utils.AccessHelperUtil;
import com.chinaums.umsips.mpay.utils.EncryptUtil;
import com.chinaums.umsips.mpay.utils.FileTools;
import com.chinaums.umsips.mpay.utils.NetUtil;

import java.io.IOException;
import java.util.HashMap;

public class BscanCDaoImpl extends BscanCDao {

	/**
	 * Created lazily by getInstance; the private constructor stops any other creation.
	 */
	private static BscanCDaoImpl instance = null;

	private BscanCDaoImpl() {
	}

	/**
	 * The outer test skips locking once the instance exists, and the inner test stops two threads
	 * that both saw null from each creating one.
	 */
	public static BscanCDao getInstance() {
		if (instance == null) {
			synchronized (BscanCDaoImpl.class) {
				if (instance == null) {
					instance = new BscanCDaoImpl();
				}
			}
		}
		return instance;
	}

	/**
	 * The message text is built once, and that same string is both signed and posted, so the
	 * signed content and the sent body are identical. Returns the response body, or an empty
	 * string when the post throws IOException, which is logged and not rethrown.
	 */
	private String doTrans(HashMap<String, String> params, String nonce, String url) {
		String res = "";
		NetUtil requestHelper = new NetUtil();
		requestHelper.setConnectionListener(new AccessDataListener());
		
		String timestamp = AccessHelperUtil.getTimeSharp();
		String messageParams = AccessHelperUtil.generateMessageParams(params);
		// Reads the inherited appId and appKey, so initUmsApp in bankallInter must have run first.
		String signatureContent = EncryptUtil.getSignatureContent(appId, appKey, messageParams, timestamp, nonce);
		String headParams = generateGeneralHeadParams(nonce, timestamp, signatureContent);
		
		try {
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "doTrans url:"+url);
			res = (String) requestHelper.postRequestWithHttpURLConnection(url, headParams, messageParams);
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "doTrans response:"+res);
		} catch (IOException e) {
			e.printStackTrace();
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "doTrans IOException e:"+e.getMessage());
		} 
		return res;
	}

	@Override
	protected String umsSecureComplement(String url, String merchantCode,
			String terminalCode, String amount,
			String currencyCode, String authorizationCode,
			String originalTransactionDate,
			String originalSystemTraceNum) {
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		// Same value that doTrans receives as the header nonce.
		params.put("systemTraceNum", nonce);
		
		// The amount is read from its first 12 characters as a number. For example, "000000001234"
		// is sent as "1234". Input shorter than 12 characters throws
		// StringIndexOutOfBoundsException. Non-numeric input throws NumberFormatException.
		long transactionAmount = Long.valueOf(amount.substring(0, 0+12));
		params.put("transactionAmount", transactionAmount+"");
		params.put("transactionCurrencyCode", currencyCode);
		params.put("authorizationCode", authorizationCode);
		params.put("originalTransactionDate", originalTransactionDate);
		// The caller's fixed trace number is sent here, not this request's nonce.
		params.put("originalSystemTraceNum", originalSystemTraceNum);
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsSecureVoid(String url, String merchantCode,
			String terminalCode, String amount,
			String currencyCode, String authorizationCode,
			String originalTransactionDate,
			String originalSystemTraceNum) {
		
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		// Same 12-character parsing as above; "000000000500" is sent as "500".
		long transactionAmount = Long.valueOf(amount.substring(0, 0+12));
		params.put("transactionAmount", transactionAmount+"");
		params.put("transactionCurrencyCode", currencyCode);
		params.put("authorizationCode", authorizationCode);
		params.put("originalTransactionDate", originalTransactionDate);
		params.put("originalSystemTraceNum", originalSystemTraceNum);
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsSecure(String url, String merchantCode,
			String terminalCode, String amount, String currencyCode,
			String merchantOrderId, String merchantRemark, String payMode,
			String payCode) {
		
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		// Only the numeric value is kept, so leading zeros vanish: "000000010000" is sent as
		// "10000".
		long transactionAmount = Long.valueOf(amount.substring(0, 0+12));
		params.put("transactionAmount", transactionAmount+"");
		params.put("transactionCurrencyCode", currencyCode);
		params.put("merchantOrderId", merchantOrderId);
		params.put("merchantRemark", "");
		params.put("payMode", payMode);
		params.put("payCode", payCode);
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String accessMPayData(String url, String merchantCode,
			String terminalCode) {
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		// Sends only the merchant, terminal and trace fields, with no amount.
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsPay(String url, String merchantCode,
			String terminalCode, String amount, String currencyCode,
			String merchantOrderId, String merchantRemark, String payMode,
			String payCode) {
		
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		long transactionAmount = Long.valueOf(amount.substring(0, 0+12));
		params.put("transactionAmount", transactionAmount+"");
		params.put("transactionCurrencyCode", currencyCode);
		params.put("merchantOrderId", merchantOrderId);
		params.put("merchantRemark", "");
		params.put("payMode", payMode);
		params.put("payCode", payCode);
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsPayReverse(String url, String merchantCode,
			String terminalCode, String amount,
			String merchantOrderId, String currencyCode) {
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		// Same amount parsing as the other operations; this one is not reached from bankallInter.
		long transactionAmount = Long.valueOf(amount.substring(0, 0+12));
		params.put("transactionAmount", transactionAmount+"");
		params.put("merchantOrderId", merchantOrderId);
		params.put("transactionCurrencyCode", currencyCode);
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsPayVoid(String url, String merchantCode,
			String terminalCode, String originalOrderId) {
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		// Identifies the sale to cancel by its order id alone, with no amount.
		params.put("originalOrderId", originalOrderId);
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsRefund(String url, String merchantCode,
			String terminalCode, String originalOrderId,
			String refundRequestId, String amount) {
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		params.put("originalOrderId", originalOrderId);
		params.put("refundRequestId", refundRequestId);
		// The refund sends the parsed amount but, unlike sale and pre-authorization, no currency
		// code.
		long transactionAmount = Long.valueOf(amount.substring(0, 0+12));
		params.put("transactionAmount", transactionAmount+"");
		
		return doTrans(params, nonce, url);
	}

	@Override
	protected String umsPayStatus(String url, String merchantCode,
			String terminalCode, String merchantOrderId,
			String originalOrderId) {
		String nonce = AccessHelperUtil.GetRandomString(6, true, true, true, true, "0123456789");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantCode", merchantCode);
		params.put("terminalCode", terminalCode);
		params.put("systemTraceNum", nonce);
		
		// Both ids are sent as given, even when empty.
		params.put("merchantOrderId", merchantOrderId);
		params.put("originalOrderId", originalOrderId);
		
		return doTrans(params, nonce, url);
	}

	/**
	 * Collects the four header values under keys that end in '=' and lets AccessHelperUtil render
	 * them as one header string; HashMap keeps no insertion order.
	 */
	private String generateGeneralHeadParams(
			String nonce, String timestamp, String signatureContent) {
		HashMap<String, String> headParams = new HashMap<String, String>();
		headParams.put("AppId=", appId);
		headParams.put("Timestamp=", timestamp);
		headParams.put("Nonce=", nonce);
		headParams.put("Signature=", signatureContent);
		return AccessHelperUtil.generateHeaderParams(headParams);
	}
}
