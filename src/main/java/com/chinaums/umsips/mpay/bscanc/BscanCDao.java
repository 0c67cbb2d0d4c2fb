/*
 * Turns a terminal request into one of several abstract payment operations and maps the JSON reply
 * back into a terminal response. bankallInter checks its inputs and stores the app id and key in
 * the shared fields through initUmsApp. It then splits TransMemo on '&' and picks an operation by
 * TransType: 00 sale, 01 void, 02 status query, 03 refund, 05 background query, and 10, 11 and 12
 * for pre-authorization, its void and its completion. Subclasses implement the operations and sign
 * with appId and appKey, so those fields must be set before any operation runs. The reply text is
 * parsed with Gson into BscanCResponse and copied into a ResponsePojoInter, with a TransMemo
 * rebuilt for the TransType.
 */
package com.chinaums.umsips.mpay.bscanc;

import com.chinaums.umsips.mpay.entity.BscanCResponse;
import com.chinaums.umsips.mpay.entity.MPayBean;
import com.chinaums.umsips.mpay.entity.RequestPojoInter;
import com.chinaums.umsips.mpay.entity.ResponsePojoInter;
import com.chinaums.umsips.mpay.utils.FileTools;
import com.google.gson.Gson;

public abstract class BscanCDao {
	/**
	 * Set only by initUmsApp during bankallInter and read by subclasses when signing; they live on
	 * the instance and keep whatever values the latest call stored.
	 */
	protected String appId;
	protected String appKey;
	/**
	 * Returns M1 when either argument is null and M2 when field 0 is not 07 or a field the type
	 * needs is missing. Returns M3 when no reply text was produced, which includes a TransType
	 * outside the listed codes because that leaves resStr null. Otherwise it returns the mapped
	 * server reply.
	 */
	public ResponsePojoInter bankallInter(String uMSWorkpath,MPayBean mPayBean, RequestPojoInter inter) {
		ResponsePojoInter result = new ResponsePojoInter();
		// Must come before the first log call, since every log call reads the work path back
		// through getUMSWorkpath.
		FileTools.setUMSWorkpath(uMSWorkpath);
		FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
				FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter begin...");
		if (mPayBean == null || inter == null) {
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter payProperties or requestPojo null.");
			result.setRspCode("M1");
			result.setRspChin("bankallInter requestPojo or payProperties is null.");
			return result;
		}
		
		String url = mPayBean.getUrl();
		String mchtId = mPayBean.getMchtId();
		String termId = mPayBean.getTermId();
		// Stores the credentials before dispatch so the operation called below signs with this
		// bean's values.
		initUmsApp(mPayBean.getAppId(),mPayBean.getAppKey());
		String resStr = null;
		
		
		//TransMemo: 07&参数1&参数2...
		String[] memo = inter.getTransMemo().split("&", -1);
		// Field 0 selects this handler, and fields from index 1 on hold the per-type parameters.
		// For example, "07&code&order&note" gives payCode=code, merchantOrderId=order,
		// merchantRemark=note. Trailing empty fields are kept, so "07&code&order&" yields 4
		// fields with an empty remark.
		if (memo.length > 0 && "07".equals(memo[0])) {
			String transType = inter.getTransType();
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter transType:"+transType);
			// A null or unlisted transType matches no branch, leaves resStr null and ends in the
			// M3 response further down.
			if (transType != null && "00".equals(transType)) {
				//消费交易
				if (memo.length < 4) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. sale params < 4 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. sale params < 4 .");
					return result;
				}
				// The currency is fixed here, and the amount string is passed unchanged; the
				// operation itself parses it.
				String currencyCode = "156";//默认人民币
				String amount = inter.getAmount();
				String merchantOrderId = memo[2];
				String merchantRemark = memo[3];
				String payMode = "MANUAL";
				String payCode = memo[1];
				// Empty fields are rejected as well as null ones; split never yields null entries,
				// so in practice "07&&order&x" (empty payCode) is what reaches this M2.
				if (merchantOrderId == null || "".equals(merchantOrderId)
						|| payCode == null || "".equals(payCode)) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. merchantOrderId or payCode error .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. merchantOrderId or payCode error.");
					return result;
				}
				resStr = umsPay(url, mchtId, termId, amount,
						currencyCode, merchantOrderId, merchantRemark,
						payMode, payCode);
			} else if (transType != null && "01".equals(transType)) {
				//撤销交易
				if (memo.length < 2) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. sale params < 2 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. sale params < 2.");
					return result;
				}
				// A void needs only memo[1], the original order id; any further fields are
				// ignored.
				String originalOrderId = memo[1];
				resStr = umsPayVoid(url, mchtId, termId,
						originalOrderId);
			} else if (transType != null && "02".equals(transType)) {
				//查询交易状态
				if (memo.length < 3) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. query params < 3 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. query params < 3.");
					return result;
				}
				// memo[1] is the merchant order id and memo[2] the original order id; neither is
				// checked for emptiness here.
				String merchantOrderId = memo[1];
				String originalOrderId = memo[2];
				resStr = umsPayStatus(url, mchtId, termId,
						merchantOrderId, originalOrderId);
			} else if (transType != null && "03".equals(transType)) {
				//退货交易
				if (memo.length < 3) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. refund params < 3 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. refund params < 3.");
					return result;
				}
				// memo[1] is the original order id and memo[2] the refund request id, while the
				// amount comes from the request rather than the memo.
				String originalOrderId = memo[1];
				String refundRequestId = memo[2];
				String amount = inter.getAmount();
				resStr = umsRefund(url, mchtId, termId,
						originalOrderId, refundRequestId, amount);
			} else if (transType != null && "05".equals(transType)) {
				//查询后台交易
				resStr = accessMPayData(url, mchtId, termId);
			} else if (transType != null && "10".equals(transType)){
				//预授权
				if (memo.length < 4) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. refund params < 4 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. refund params < 4.");
					return result;
				}
				String currencyCode = "156";//默认人民币
				String amount = inter.getAmount();
				// Same field layout and emptiness checks as the sale branch, but dispatched to
				// umsSecure.
				String merchantOrderId = memo[2];
				String merchantRemark = memo[3];
				String payMode = "MANUAL";
				String payCode = memo[1];
				if (merchantOrderId == null || "".equals(merchantOrderId)
						|| payCode == null || "".equals(payCode)) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. merchantOrderId or payCode error .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. merchantOrderId or payCode error.");
					return result;
				}
				resStr = umsSecure(url, mchtId, termId, amount,
						currencyCode, merchantOrderId, merchantRemark,
						payMode, payCode);
			} else if (transType != null && "11".equals(transType)) {
				//预授权撤销
				if (memo.length < 3) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. secureVoid params < 3 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. secureVoid params < 3.");
					return result;
				}
				String currencyCode = "156";//默认人民币
				String amount = inter.getAmount();
				// memo[1] is the authorization code and memo[2] the original transaction date;
				// both must be non-empty.
				String authorizationCode = memo[1];
				String originalTransactionDate = memo[2];
				// The original trace number is this literal, not a memo field.
				String originalSystemTraceNum = "123456";
				if (authorizationCode == null || "".equals(authorizationCode)
						|| originalTransactionDate == null || "".equals(originalTransactionDate)) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. secureVoid memo error .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. secureVoid memo error.");
					return result;
				}
				resStr = umsSecureVoid(url, mchtId, termId, amount,
						currencyCode, authorizationCode, originalTransactionDate,
						originalSystemTraceNum);
			} else if (transType != null && "12".equals(transType)) {
				//预授权完成
				if (memo.length < 3) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. secureComplement params < 3 .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. secureComplement params < 3.");
					return result;
				}
				String currencyCode = "156";//默认人民币
				String amount = inter.getAmount();
				// Same inputs and checks as the pre-authorization void branch, dispatched to
				// umsSecureComplement.
				String authorizationCode = memo[1];
				String originalTransactionDate = memo[2];
				String originalSystemTraceNum = "123456";
				if (authorizationCode == null || "".equals(authorizationCode)
						|| originalTransactionDate == null || "".equals(originalTransactionDate)) {
					FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
							FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error. secureComplement memo error .");
					result.setRspCode("M2");
					result.setRspChin("TransMemo error. secureComplement memo error.");
					return result;
				}
				resStr = umsSecureComplement(url, mchtId, termId, amount,
						currencyCode, authorizationCode, originalTransactionDate,
						originalSystemTraceNum);
			}
		} else {
			// Reached when field 0 is not 07, e.g. "08&x". split always returns at least one
			// element (even "" gives [""]), so the length test never fails on its own.
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter TransMemo error.");
			result.setRspCode("M2");
			result.setRspChin("TransMemo error.");
			return result;
		}
		
		// Only null lands here; the shown doTrans returns an empty string, not null, when the post
		// throws IOException.
		if(resStr==null){
			FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
					FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter resStr == null .");
			result.setRspCode("M3");
			result.setRspChin("Trans return error.");
			return result;
		}
		
		Gson gson = new Gson();
		BscanCResponse resObj = gson.fromJson(resStr, BscanCResponse.class);
		FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
				FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter resObj:"+resObj.toString());
		// The mapped response replaces result, and dealWithNull runs on it before it is logged and
		// returned.
		ResponsePojoInter responsePojo = fromBScanCResponse2ResponsePojo(inter,resObj);
		responsePojo.dealWithNull();
		FileTools.UmsWriteLog(FileTools.getUMSWorkpath(),
				FileTools.getFileName(), FileTools.getLineNumber(), "bankallInter responsePojo:"+responsePojo.toString());
		return responsePojo;
	}

	/**
	 * Copies status code and text, amount, reference number, dates and authorization code, then
	 * rebuilds TransMemo as '&'-joined fields starting with 07. For 00 and 10 it holds order id,
	 * actual amount, two discount instructions, third-party name and buyer name. For 02 it holds
	 * thirteen reply fields, and for 01, 03, 11 and 12 only the third-party name. 05 and unlisted
	 * types leave it unset.
	 */
	private ResponsePojoInter fromBScanCResponse2ResponsePojo(
			RequestPojoInter requestPojo, BscanCResponse resObj) {
		ResponsePojoInter result = new ResponsePojoInter();
		result.setRspCode(resObj.getErrCode());
		result.setRspChin(resObj.getErrInfo());
		result.setAmount(resObj.getAmount());
		result.setRefNO(resObj.getRetrievalRefNum());
		result.setSettleDate(resObj.getSettlementDate());
		result.setTransDate(resObj.getTransactionDate());
		result.setTransTime(resObj.getTransactionTime());
		result.setAuthNO(resObj.getAuthorizationCode());
		// bankallInter never passes null here because it already returned M1; the check lets the
		// basic fields be mapped without a request.
		if (requestPojo == null) {
			return result;
		}
		//按交易类型拼接返回的TransMemo
		if(requestPojo.getTransType().equals("00")){
			// Null reply fields are concatenated as the text "null", so a missing thirdPartyName
			// gives a memo ending in "&null".
			result.setTransMemo("07"+"&"+resObj.getOrderId()+
					"&"+resObj.getActualTransactionAmount()+
					"&"+
					resObj.getMarketingAllianceDiscountInstruction()+
					"&"+
					resObj.getThirdPartyDiscountInstruction()+
					"&"+
					resObj.getThirdPartyName()+
					"&"+
					resObj.getThirdPartyBuyerUserName());
		} else if(requestPojo.getTransType().equals("01")){
			result.setTransMemo("07"+"&"+resObj.getThirdPartyName());
		}  else if(requestPojo.getTransType().equals("02")){
			result.setTransMemo("07"+"&"+resObj.getOriginalTransactionTime()+
					"&"+resObj.getQueryResCode()+
					"&"+resObj.getQueryResDesc()+
					"&"+resObj.getOriginalPayCode()+
					"&"+resObj.getOriginalBatchNo()+
					"&"+resObj.getOriginalSystemTraceNum()+
					"&"+resObj.getOrigialRetrievalRefNum()+
					"&"+resObj.getOriginalTransactionAmount()+
					"&"+resObj.getRefundAmonunt()+
					"&"+resObj.getActualTransactionAmount()+
					"&"+resObj.getMarketingAllianceDiscountInstruction()+
					"&"+resObj.getThirdPartyDiscountInstruction()+
					"&"+resObj.getThirdPartyName());
		} else if(requestPojo.getTransType().equals("03")){
			result.setTransMemo("07"+"&"+resObj.getThirdPartyName());
		} else if (requestPojo.getTransType().equals("05")) {
			//不设置TransMemo
		} else if (requestPojo.getTransType().equals("10")) {
			result.setTransMemo("07"+"&"+resObj.getOrderId()+
					"&"+resObj.getActualTransactionAmount()+
					"&"+
					resObj.getMarketingAllianceDiscountInstruction()+
					"&"+
					resObj.getThirdPartyDiscountInstruction()+
					"&"+
					resObj.getThirdPartyName()+
					"&"+
					resObj.getThirdPartyBuyerUserName());
		}  else if (requestPojo.getTransType().equals("11")) {
			result.setTransMemo("07"+"&"+resObj.getThirdPartyName());
		} else if (requestPojo.getTransType().equals("12")) {
			result.setTransMemo("07"+"&"+resObj.getThirdPartyName());
		}
		return result;
	}

	/**
	 * Replaces both fields on every call, with null too if the bean holds null.
	 */
	private void initUmsApp(String appId2, String appKey2) {
		appId = appId2;
		appKey = appKey2;
	}

	/**
	 * Each operation returns the raw reply text, which bankallInter parses as JSON; a null return
	 * is reported as M3.
	 */
	protected abstract String umsSecureComplement(String url, String merchantCode,
			String terminalCode, String amount, String currencyCode,
			String authorizationCode, String originalTransactionDate,
			String originalSystemTraceNum);

	protected abstract String umsSecureVoid(String url, String merchantCode,
			String terminalCode, String amount, String currencyCode,
			String authorizationCode, String originalTransactionDate,
			String originalSystemTraceNum);

	protected abstract String umsSecure(String url, String merchantCode,
			String terminalCode, String amount, String currencyCode,
			String merchantOrderId, String merchantRemark, String payMode,
			String payCode);

	protected abstract String accessMPayData(String url, String merchantCode,
			String terminalCode);

	protected abstract String umsPay(String url, String merchantCode,
			String terminalCode, String amount, String currencyCode,
			String merchantOrderId, String merchantRemark, String payMode,
			String payCode);

	/**
	 * No bankallInter branch calls this operation.
	 */
	protected abstract String umsPayReverse(String url, String merchantCode,
			String terminalCode, String amount, 
			String merchantOrderId, String currencyCode);

	protected abstract String umsPayStatus(String url, String merchantCode,
			String terminalCode, String merchantOrderId,
			String originalOrderId);

	protected abstract String umsPayVoid(String url, String merchantCode,
			String terminalCode, String originalOrderId);

	protected abstract String umsRefund(String url, String merchantCode,
			String terminalCode,String originalOrderId, String refundRequestId,
			String amount);
}
