/*
 * Runs payment transactions and reports each outcome in a ResponsePojo through RspCode and
 * RspChin. One bankall overload handles requests whose memo starts with "07": it maps the
 * transaction type to a server path, calls BscanCDao, and keeps a local trade log that it also
 * uses for void checks, settlement and detail receipts. The other overload drives a pin pad
 * through ComDo. It builds a command frame from properties files and AllBean fields, then loops,
 * sending pin-pad packets to the host over a plain socket, ConnectManager or
 * POSSsl_ReadWriteToSrv, and sending the host replies back to the pin pad. The frame header,
 * package ID and app-type flags are instance fields that each call rewrites; the timeouts and
 * flagTPDU_20 are static and shared by all instances. getCallBack must register a callback before
 * a pin-pad call reaches a prompt or a notice, and BankCancel reaches the native cancel only until
 * the host has acknowledged.
 */
package com.chinaums.mis.bank;

import android.content.Context;
import android.util.Log;

import com.chinaums.connectapi.ConnectManager;
import com.chinaums.connectapi.OnDataTransListener;
import com.chinaums.mis.Print.MisPrint;
import com.chinaums.mis.Print.PrintBean;
import com.chinaums.mis.bean.AllBean;
import com.chinaums.mis.bean.RequestPojo;
import com.chinaums.mis.bean.ResponsePojo;
import com.chinaums.mis.bean.TransCfx;
import com.chinaums.mis.bean.TransCfxMPay;
import com.chinaums.mis.configProperties.LoadPropertiesFile;
import com.chinaums.mis.utils.BigNum;
import com.chinaums.mis.utils.CopyPemToSDcard;
import com.chinaums.mis.utils.CopyPropToSDcard;
import com.chinaums.mis.utils.Tools;
import com.chinaums.umsips.SN.CheckAPP;
import com.chinaums.umsips.SocketDo.SocketDo;
import com.chinaums.umsips.com.ComDo;
import com.chinaums.umsips.com.ContextCom;
import com.chinaums.umsips.mpay.bscanc.BscanCDao;
import com.chinaums.umsips.mpay.bscanc.BscanCDaoImpl;
import com.chinaums.umsips.mpay.entity.MPayBean;
import com.chinaums.umsips.mpay.entity.RequestPojoInter;
import com.chinaums.umsips.mpay.entity.ResponsePojoInter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Properties;
import java.util.Random;

public class BankDAO {
	/**
	 * Kept from the constructor and handed to ConnectManager.init when a pin-pad transaction goes
	 * over the public-network SSL path.
	 */
	Context context;
	private static final String TAG = "BankDAO";
    /**
     * Written into the log at the start of every bankall call, so each log section shows which
     * build produced it.
     */
    private static final String VERSION = "MIS_1.7_20180919";

	/**
	 * File name of the certificate. The pin-pad overload copies it under workPath when ssl_on is
	 * 2, and the hardware-encryption branch passes workPath + SSl_PEM to POSSsl_ReadWriteToSrv.
	 */
	public static final String SSl_PEM = "miscert.pem";// 公网证书

	static {
		// Both native libraries load when the class initialises. Bank and bankCancel resolve
		// against them, and a missing library fails class initialisation with UnsatisfiedLinkError
		// before any instance exists.
		System.loadLibrary("umsmis");
		System.loadLibrary("misssl");
	}
	/**
	 * Five zero bytes, compared with the configured TPDU. When the configured value equals it, the
	 * relay leaves the packet's own TPDU in place, and the SSL branch adopts the packet's TPDU as
	 * the configured one.
	 */
	static byte[] TPDU_00 = new byte[5];
	/**
	 * Five 0x20 bytes. A packet whose TPDU equals this keeps its TPDU unchanged and sets
	 * flagTPDU_20.
	 */
	static byte[] TPDU_20 = { 0x20, 0x20, 0x20, 0x20, 0x20 };
	/**
	 * Static, so it is shared by all instances. Code in this class only ever sets it to 1, and it
	 * changes only the log message written by the hardware-encryption branch.
	 */
	static int flagTPDU_20 = 0;
	/**
	 * FS separates fields in the command frame. ACK and NAK are compared with byte 8 of packets
	 * received from the pin pad, and ACK is also sent back after a notice packet.
	 */
	private byte FS = 0x1c;
	private byte STX = 0x02;
	private byte ETX = 0x03;
	private byte ACK = 0x06;
	private byte NAK = 0x15;
	/**
	 * Eight characters: a path byte, a type byte and Pack_ID padded or cut to six characters. It
	 * is rebuilt with path 0x3 for requests and 0x6 for host replies.
	 */
	private String HeadStr = "";
	/**
	 * The HHmmss part of the call's timestamp. Every pin-pad packet must carry it at bytes 2 to 7,
	 * or the receive loop discards the packet.
	 */
	private String Pack_ID = "";
	/**
	 * Derived from the app-type configuration in the pin-pad overload. Pack_Path takes 0x3 for
	 * commands, 0x8 for the ACK sent after a notice, and 0x6 for host data sent to the pin pad.
	 */
	private byte Pack_Type;
	private byte Pack_Path;
	/**
	 * Holds whatever frame goes next to the pin pad: first the full command, later the ACK reply
	 * after a notice packet, and the settlement request for POS type "52".
	 */
	private String CMDStr = "";
	/**
	 * POS-side transaction code read from the <name>_POS.properties file. It chooses the reprint
	 * path ("61"), the card prompt ("01" to "04") and the printing branch after an ACK.
	 */
	private String POSTransType;
	/**
	 * ComTimeOut is the wait passed to RecvFromRs232. It starts at ComTimeOut_Long for the first
	 * reply and drops to ComTimeOut_Short after any packet arrives. All four values are static and
	 * are overwritten from AppType.properties on each pin-pad call.
	 */
	static int ComTimeOut = 90;
	static int SocketTimeOut = 60000;
	static int ComTimeOut_Long = 120;
	static int ComTimeOut_Short = 60;
	/**
	 * Configuration value that sets how many zero bytes go in front of data relayed to the host:
	 * "1" gives 30, "2" gives 100, and any other value gives none.
	 */
	private String CNeed;
	/**
	 * Set only through getCallBack. The pin-pad overload calls it for the card prompt and for
	 * every notice packet, and JNICallBack hands it to a new thread.
	 */
	private ICallBack mCallBack = null;
	/**
	 * Used only by the MPay overload. The pin-pad overload builds its own local ResponsePojo.
	 */
	private ResponsePojo response;
	private String FileName_AppType = "AppType.properties";
	private LoadPropertiesFile ProperiesFactory = new LoadPropertiesFile();
	private byte[] SSLdata;
	private int SSLresult;
	private String SSLStrResult;
	/**
	 * Status of the last helper call. It is reused across validation, certificate copying, pinging
	 * and sending, so each check reads it right after assigning it.
	 */
	private int iRet;
	/**
	 * The first memo element of the current pin-pad request. isQMH is set for "05" and isUnOrMa
	 * for "02" or "03", and the two flags choose how the response memo is built.
	 */
	private String apptype = "";
	private boolean isQMH = false;
	private boolean isUnOrMa = false;
	/**
	 * Twenty characters: the 14-digit timestamp followed by a six-digit zero-padded random number.
	 * It is stored in AllBean and passed to every print-data request.
	 */
	private String curseq;
	private String responseStr;
	private int pin;
    /**
     * Reset to 0 at the start of each pin-pad bankall and set to 1 once the pin pad reports a host
     * ACK. From then on BankCancel returns -1 without calling the native cancel.
     */
    private int bankafterflag = 0;

	/**
	 * Receives the result of ConnectManager.send. The sender polls DataTransListener_SSLresult,
	 * which starts at -1, once a second. The field is volatile and onResult writes it last, so
	 * when the poller sees the new value, the string and data written before it are visible too.
	 */
	class SSLRecv implements OnDataTransListener {
		public volatile int DataTransListener_SSLresult = -1;
		public String DataTransListener_SSLStrResult;
		public byte[] DataTransListener_SSLdata;

		@Override
		public void onResult(int retcode, String result, byte[] data) {
			// The order matters: the retcode goes into the volatile field only after result and
			// data are stored.
			DataTransListener_SSLStrResult = result;
			DataTransListener_SSLdata = data;
			DataTransListener_SSLresult = retcode;
		}
	}

	/**
	 * Turns each pair of characters into one byte, high nibble first; for example "1A2B" gives
	 * 0x1A, 0x2B. Only uppercase digits from toByte's table are valid. Any other character maps to
	 * -1, which leaves F in the high nibble, or 0xFF when it is the low character. With an odd
	 * length the last character is ignored.
	 */
	public static byte[] hexStringToByte(String hex) {
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] achar = hex.toCharArray();
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	}

	private static byte toByte(char c) {
		byte b = (byte) "0123456789ABCDEF".indexOf(c);
		return b;
	}

	/**
	 * Returns lowercase hex with two characters per byte; for example {0x0A, 0xFF} gives "0aff". A
	 * null or empty array returns null, not an empty string.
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

	public BankDAO(Context context) {
		// Stores the context in the static ContextCom holder before keeping it locally, so helpers
		// that read ContextCom see this instance's context.
		ContextCom.setContext(context);
		this.context = context;
	}

	/**
	 * MPay交易
	 * 
	 * @param transCfxMPay
	 *            实例化交易基础信息
	 * @param request
	 *            实例化交易请求信息
	 * @return ResponsePojo 响应信息
	 * @throws UnsupportedEncodingException
	 * 
	 */
	public ResponsePojo bankall(TransCfxMPay transCfxMPay, RequestPojo request)
			throws UnsupportedEncodingException {
		// Checks run in this order: storage directory, then request rules, then a memo starting
		// with "07", then the TransCfxMPay rules, then the decoded app id and key. Each failure
		// returns a distinct code: E5, E1, E2, E3, E3. After that the transaction type decides
		// between an offline action (settle or details) and a server call.
		response = new ResponsePojo();
		MisPrint misprint = new MisPrint();
		// Every file this method reads or writes sits under <sdcard>/umsips/. When no storage
		// directory is available, the call returns E5 before logging or validating anything.
		String workPath = FileTools.getSdcardDir();
		if (workPath != null) {
			workPath = workPath + File.separator + "umsips" + File.separator;
		} else {
			Log.i(TAG, "sdcard不存在");
			response.setRspCode("E5");
			response.setRspChin("sdcard\u4E0D\u5B58\u5728");
			return response;
		}
		File workDir = new File(workPath);
		if (!workDir.exists()) {
			workDir.mkdirs();
		}
		String PrintStylePath = workPath + "/PrintStyle/";
		File printStyleDir = new File(PrintStylePath);
		if (!printStyleDir.exists()) {
			printStyleDir.mkdirs();
		}
		FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
				FileTools.getLineNumber(), "[" + VERSION
						+ "] bankall nodev postong begin,workPath:" + workPath);
		if (request != null
				&& Tools.CheckRequstIsRule(request) == 0) {
		// Only the first &-separated memo element matters here. "07&..." is handled by this
		// overload, and any other prefix returns E2.
		if (request.getTransMemo().split("&")[0] != null
				&& !request.getTransMemo().split("&")[0].isEmpty()
				&& request.getTransMemo().split("&")[0].equals("07") // 判断是否为二维码交易
		) {
			if (transCfxMPay != null
					&& Tools.checkTransCfxMPayIsRule(transCfxMPay) == 0) {
				FileTools.WriteLog_MSG(
						workPath,
						FileTools.getFileName(),
						FileTools.getLineNumber(),
						"bankall nodev postong request :"
								+ request.toString());
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"bankall nodev postong transCfxMPay :"
								+ transCfxMPay.toString());
				// 模板文件
				CopyPropToSDcard CopyPropToSDcard = new CopyPropToSDcard();
				// The three receipt templates are copied into PrintStyle on every call, so the
				// settlement, detail and print routines below always find them.
				CopyPropToSDcard.copyPropToSD("Style_receipt_details_mpay.txt",
						workPath + "/PrintStyle/Style_receipt_details_mpay.txt");
				CopyPropToSDcard.copyPropToSD("Style_receipt_settle_mpay.txt",
						workPath + "/PrintStyle/Style_receipt_settle_mpay.txt");
				CopyPropToSDcard.copyPropToSD("Style_receipt_emv_mpay.txt",
						workPath + "/PrintStyle/Style_receipt_emv_mpay.txt");
				// 初始化参数
				Properties pro = ProperiesFactory.loadUmsips("umsips",
						"mpay.properties");
				String mchtName = transCfxMPay.getMerchName();
				String mchtid = transCfxMPay.getMerchID();
				String termid = transCfxMPay.getTermID();
				String url = transCfxMPay.getUrlMPay();
				String appid = transCfxMPay.getAppidEncrypted();
				String appkey = transCfxMPay.getAppkeyEncrypted();
				CheckAPP appid_t = new CheckAPP();
				// Both encrypted values go through Get_APP. If either comes back empty, the call
				// returns E3 without contacting the server.
				String appId = appid_t.Get_APP(appid);
				String appKey = appid_t.Get_APP(appkey);
				if ("".equals(appId) || "".equals(appKey) == true) {
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(),
							"bankall nodev postong appid or  appkey error.");
					response.setRspCode("E3");
					response.setRspChin("appid or  appkey error.");
					return response;
				} else {
					BscanCDao impl = BscanCDaoImpl.getInstance();
					String transtype = "";
					// 初始化交易类型
					int checkFlag = 0;// 1表示需对查询结果特殊处理
					// Each supported type maps to a path that is appended to the configured URL at
					// the next step. Types "04" and "08" never reach the server, and unknown types
					// return E6.
					if ("05".equals(request.getTransType())) {// 激活
						transtype = "/v1/poslink/transaction/activeterminal";
					} else if ("00".equals(request.getTransType())) {// 消费
						transtype = "/v2/poslink/transaction/pay";
					} else if ("01".equals(request.getTransType())) {// 撤销
						// A void first checks tradelogmpay.txt against the request. A negative
						// result returns ER with that number in the message, and nothing is sent.
						int iRet = misprint.CheckTradelog(workPath, workPath
								+ "/tradelogmpay.txt", request);
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), "CheckTradelog iRet="
										+ iRet);
						if (iRet < 0) {
							response.setRspCode("ER");
							response.setRspChin("撤销校验流水失败，请重试[" + iRet
									+ "]");
							FileTools.WriteLog_MSG(
									workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"response=" + response.toString());
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"------END------\r\n\r\n\r\n");
							return response;
						}
						transtype = "/v2/poslink/transaction/voidpayment";
					} else if ("06".equals(request.getTransType())) {// 查询
						transtype = "/v2/poslink/transaction/query";
						// This changes the caller's request object, so the server, the print-type
						// checks and the trade-log checks all see "02" instead of "06".
						request.setTransType("02");
						checkFlag = 1;
					} else if ("02".equals(request.getTransType())) {// 查询
						transtype = "/v2/poslink/transaction/query";
					} else if ("03".equals(request.getTransType())) {// 退货
						transtype = "/v2/poslink/transaction/refund";
					} else if ("04".equals(request.getTransType())) {// 本地结算
						// Settlement runs entirely offline from tradelogmpay.txt into receipt.txt.
						// On 0 it returns "00" and deletes the trade log, but only when the
						// PrintStyle directory exists. Any other result returns ER with the code
						// in the message.
						int iRet = misprint.SettleMPay(workPath, workPath
								+ "/tradelogmpay.txt", workPath
								+ "/PrintStyle/Style_receipt_settle_mpay.txt",
								workPath + "/receipt.txt", pro, transCfxMPay);
						if (iRet == 0) {
							response.setRspCode("00");
							response.setRspChin("结算成功，删除流水文件。");
							File t_file = new File(workPath + "/tradelogmpay.txt");
							if (printStyleDir.exists()) {
								t_file.delete();
							}
						} else {
							response.setRspCode("ER");
							response.setRspChin("结算失败，请重试[" + iRet
									+ "]");
						}
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"response=" + response.toString());
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------END------\r\n\r\n\r\n");
						return response;
					} else if ("08".equals(request.getTransType())) {// 生成明细
						// Details are built offline from the same trade log, and the log is kept,
						// unlike in settlement.
						int iRet = misprint.DetailsMPay(workPath, workPath
								+ "/tradelogmpay.txt", workPath
								+ "/PrintStyle/Style_receipt_details_mpay.txt",
								workPath + "/receipt.txt", pro, transCfxMPay);
						if (iRet == 0) {
							response.setRspCode("00");
							response.setRspChin("明细生成成功。");
						} else {
							response.setRspCode("ER");
							response.setRspChin("明细生成失败，请重试[" + iRet
									+ "]");
						}
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"response=" + response.toString());
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------END------\r\n\r\n\r\n");
						return response;
					} else if ("10".equals(request.getTransType())) {// 预授权
						transtype = "/v1/poslink/transaction/preauthorization/preauthorize";
					} else if ("11".equals(request.getTransType())) {// 预授权撤销
						transtype = "/v1/poslink/transaction/preauthorization/voidauthorization";
					} else if ("12".equals(request.getTransType())) {// 预授权完成
						transtype = "/v1/poslink/transaction/preauthorization/completeauthorization";
					} else {
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"transtype error");
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------END------\r\n\r\n\r\n");
						response.setRspCode("E6");
						response.setRspChin("交易类型错误");
						return response;
					}
					// For example, type "00" posts to the configured URL followed by
					// /v2/poslink/transaction/pay.
					transtype = url + transtype;
					// 构建MPayBean
					MPayBean mpayBean = new MPayBean(appId, appKey, mchtid,
							termid, "", transtype);
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(), "mpayBean:"
									+ mpayBean.toString());
					// 构建RequestPojoInter
					RequestPojoInter requestInter = new RequestPojoInter(
							request.getOperId(), request.getPosId(),
							request.getTransType(), request.getAmount(),
							request.getTransMemo());
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(), "requestInter:"
									+ requestInter.toString());
					// 交易
					ResponsePojoInter rspinter = impl.bankallInter(workPath,
							mpayBean, requestInter);
					// A null reply returns E7. No trade log is written and nothing is printed.
					if (rspinter == null) {
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"bankallInter return null");
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------END------\r\n\r\n\r\n");
						response.setRspCode("E7");
						response.setRspChin("交易失败");
						return response;
					}
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(), "responseInter:"
									+ rspinter.toString());
					// Only a server code of "00" writes the trade log, prints and fills the detail
					// fields. Any other code passes only the code and text through.
					if ("00".equals(rspinter.getRspCode())) {
						// 打印前置处理
						if ("00".equals(request.getTransType())
								|| "01".equals(request.getTransType())
								|| "03".equals(request.getTransType())
								|| "12".equals(request.getTransType())) {
							misprint.WriteTradelogMPay(workPath, workPath
									+ "/tradelogmpay.txt", rspinter, request,
									pro, transCfxMPay);
						}
						// 打印
						if ("00".equals(request.getTransType())
								|| "01".equals(request.getTransType())
								|| "03".equals(request.getTransType())
								|| "02".equals(request.getTransType())
								|| "12".equals(request.getTransType())
								|| "10".equals(request.getTransType())
								|| "11".equals(request.getTransType())) {
							try {
								misprint.PrintTransInformationMPay(workPath,
										workPath
												+ "/PrintStyle/Style_receipt_emv_mpay.txt",
										workPath + "/receipt.txt", rspinter,
										request, pro, transCfxMPay);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"PrintTransInformationMPay FileNotFoundException e:"
												+ e.getMessage());
							}
						}
						// 构造response
						response.setRspCode(rspinter.getRspCode());
						response.setRspChin(rspinter.getRspChin());
						response.setAmount(request.getAmount());
						response.setTraceNo(rspinter.getTraceNO());
						response.setRefNo(rspinter.getRefNO());
						response.setSettleDate(rspinter.getSettleDate());
						response.setMerchId(mchtid);
						response.setTermId(termid);
						response.setTradeDate(rspinter.getTransDate());
						response.setTradeTime(rspinter.getTransTime());
						response.setAuthNo(rspinter.getAuthNO());
						response.setTransMemo(rspinter.getTransMemo());
						// 查询特殊处理
						if (checkFlag != 0) {
							// The reply memo is read by fixed positions: index 2 is the status, 3
							// the text, 6 and 7 the trace and reference numbers, 1 a string cut at
							// characters 4–7 and 8–13, and 10 to 13 copied into the new memo. A
							// memo with fewer than 14 parts, or a request memo with fewer than 3,
							// throws and leaves the method.
							String arr[] = rspinter.getTransMemo().split("&");
							if (arr[2].equals("0")) {
								response.setRspCode("00");
								response.setRspChin(arr[3]);
								response.setAmount(request.getAmount());
								response.setTraceNo(arr[6]);
								response.setRefNo(arr[7]);
								response.setSettleDate("");
								response.setMerchId(mchtid);
								response.setTermId(termid);
								response.setTradeDate(arr[1].substring(4, 8));
								response.setTradeTime(arr[1].substring(8, 14));
								response.setAuthNo("");
								response.setTransMemo("07" + "&"
										+ request.getTransMemo().split("&")[2]
										+ "&" + arr[10] + "&" + arr[11] + "&"
										+ arr[12] + "&" + arr[13]);
							} else {
								// A non-zero status is prefixed with "0", so status "3" becomes
								// RspCode "03".
								response.setRspCode("0" + arr[2]);
								response.setRspChin(arr[3]);
							}
						}
					} else {
						response.setRspCode(rspinter.getRspCode());
						response.setRspChin(rspinter.getRspChin());
					}
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(), "response="
									+ response.toString());
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(),
							"------END------\r\n\r\n\r\n");
					return response;
				}
			} else {
				FileTools.WriteLog_MSG(workPath,
						FileTools.getFileName(),
						FileTools.getLineNumber(),
						"bankall nodev postong transCfxMPay error.");
				response.setRspCode("E3");
				response.setRspChin("交易请求参数异常");
				return response;
			}
		} else {
			FileTools.WriteLog_MSG(workPath,
					FileTools.getFileName(),
					FileTools.getLineNumber(),
					"bankall nodev postong TransMemo error.");
			response.setRspCode("E2");
			response.setRspChin("交易附加域异常");
			return response;
		}
		} else {
		FileTools.WriteLog_MSG(workPath,
				FileTools.getFileName(),
				FileTools.getLineNumber(),
				"bankall nodev postong request error.");
		response.setRspCode("E1");
		response.setRspChin("交易请求数据异常");
		return response;
		}
	}

	/**
	 * 密码键盘交易
	 * 
	 * @param transCfx
	 *            实例化交易基础信息
	 * @param request
	 *            实例化交易请求信息
	 * @return ResponsePojo 响应信息
	 * @throws UnsupportedEncodingException
	 * 
	 */
	public ResponsePojo bankall(TransCfx transCfx, RequestPojo request)
			throws UnsupportedEncodingException, UnknownHostException {
		// Cleared first so that BankCancel may cancel this transaction until the pin pad reports a
		// host ACK.
		bankafterflag = 0;

		// A 14-character yyyyMMddHHmmss string. substring(8) gives the six-character HHmmss
		// package ID.
		String curDate = getDateTime();

		Pack_ID = curDate.substring(8);
		// The bound is the 10-digit MMddHHmmss value, which is at least 0100000000 because the
		// month is never 00, and at most 1231235959. That stays below Integer.MAX_VALUE, so
		// parseInt succeeds and nextInt always gets a positive bound. The modulo then keeps the
		// value between 0 and 99999.
		int hostid = new Random().nextInt(Integer.parseInt(curDate.substring(4)));
		hostid = hostid%100000;

		// %14.14s keeps exactly the 14 timestamp characters, and %06d pads the number, so 4321
		// becomes "004321" at the end of a 20-character sequence.
		curseq = String.format("%14.14s%06d", curDate,hostid);

		ResponsePojo response = new ResponsePojo();
		String workPath = FileTools.getSdcardDir();
		if (workPath != null) {
			workPath = workPath + File.separator + "umsips" + File.separator;
		} else {
			Log.i(TAG, "sdcard不存在");
			response.setRspCode("E5");
			response.setRspChin("sdcard\u4E0D\u5B58\u5728");
			return response;
		}
		File workDir = new File(workPath);
		if (!workDir.exists()) {
			workDir.mkdirs();
		}
		String PrintStylePath = workPath + "/PrintStyle/";
		File printStyleDir = new File(PrintStylePath);
		if (!printStyleDir.exists()) {
			printStyleDir.mkdirs();
		}
		FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
				FileTools.getLineNumber(), "[" + VERSION
						+ "] bankall begin ,workPath:" + workPath);

		// A failed rule check returns E1, except that -15 returns E2, the same code as a bad memo.
		if ((iRet = Tools.CheckRequstIsRule(request)) != 0) {
			FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
					FileTools.getLineNumber(),
					" bankall CheckRequstIsRule error, iret:" + iRet);
			response.setRspCode("E1");
			response.setRspChin("交易请求数据异常");

			if (iRet == -15) {
				response.setRspCode("E2");
				response.setRspChin("交易附加域异常");
			}
			return response;
		}
		// The first memo element must be non-empty. An empty memo splits into one empty element
		// and returns E2 through the else branch at the end.
		if (request.getTransMemo().split("&")[0] != null
				&& !request.getTransMemo().split("&")[0].isEmpty()) {

			if ((iRet = Tools.initTransCfx(transCfx)) != 0) {
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(), " bankall initTransCfx  error.");
				response.setRspCode("E3");
				response.setRspChin("基础数据异常");
				return response;
			}

			// A certificate is copied only when ssl_on is 2. The hardware-encryption branch,
			// reached for any ssl_on other than 0 or 1, reads it from workPath.
			if (transCfx.getSsl_on() == 2) {// 证书写入SD卡
				CopyPemToSDcard CopyPemToSDcard = new CopyPemToSDcard();

				if ((iRet = CopyPemToSDcard.copyPemToSD(transCfx.getSsl_on(),
						workPath + SSl_PEM)) != 0) {
					FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(),
							" bankall SSl_PEM copyPemToSD  error.iret:" + iRet);
					response.setRspCode("E8");
					response.setRspChin("公网库证书写SDCard失败");
					return response;
				}

			}

			// 模板文件
			CopyPropToSDcard CopyPropToSDcard = new CopyPropToSDcard();
			CopyPropToSDcard.copyPropToSD("Style_receipt_settle.txt", workPath
					+ "/PrintStyle/Style_receipt_settle.txt");
			CopyPropToSDcard.copyPropToSD("Style_receipt_emv.txt", workPath
					+ "/PrintStyle/Style_receipt_emv.txt");

			// Each app-type entry has the form "<name>&<type code>". The name selects the per-app
			// properties files, and the code becomes Pack_Type.
			Properties Props_AppType = ProperiesFactory.loadUmsips("umsips",
					FileName_AppType);
			apptype = Tools.ParseMemoByIndex(request.getTransMemo(), 0);
			// The flags are reset on every call because the instance may be reused for a different
			// app type.
			isQMH = false;
			isUnOrMa = false;

			if (apptype.equals("05")) {
				isQMH = true;
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(), "isQMH");
			} else if (apptype.equals("02") || apptype.equals("03")) {
				isUnOrMa = true;
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(), "isUnOrMa:" + apptype);
			}
			String AppType_Path = Props_AppType.getProperty(apptype).split("&")[1];
			// When the second character is a digit, the two characters are read as hex nibbles:
			// "12" gives 1*16+2, which is 0x12. Otherwise only the first digit counts, so "7x"
			// gives 7. The entry must exist and its code must have at least two characters.
			if (AppType_Path.charAt(1) <= '9' && AppType_Path.charAt(1) >= '0') {
				Pack_Type = (byte) ((AppType_Path.charAt(0) - '0') * 16 + AppType_Path
						.charAt(1) - '0');
			} else {
				Pack_Type = (byte) (AppType_Path.charAt(0) - '0');
			}
			Pack_Path = 0x3;
			// For example, path 0x3, type 0x12 and Pack_ID "103045" give the eight characters
			// 0x03, 0x12, "103045".
			HeadStr = String.format("%c%c%6.6s", Pack_Path, Pack_Type, Pack_ID);
			CNeed = Props_AppType.getProperty("CNeed");
			// These write the static fields, so the values apply to every instance from now on,
			// not just this call.
			SocketTimeOut = Integer.parseInt(Props_AppType
					.getProperty("SocketTimeOut"));
			ComTimeOut_Long = Integer.parseInt(Props_AppType
					.getProperty("ComTimeOut_Long"));
			ComTimeOut_Short = Integer.parseInt(Props_AppType
					.getProperty("ComTimeOut_Short"));

			// Three files are chained. umsips/AppType/<name>.properties maps the request type to a
			// transaction file name. umsips/TransType/<name>/<that>.properties lists the command
			// fields. <name>_POS.properties in the same folder maps the request type to the
			// pin-pad transaction code.
			String propName = Props_AppType.getProperty(apptype).split("&")[0]
					+ ".properties";// 读取应用类型配置文件

			Properties Props_AppTypePath = ProperiesFactory.loadUmsips(
					"umsips/AppType", propName);

			String Props_name = Props_AppTypePath.getProperty(request
					.getTransType()) + ".properties";// 利用交易类型读取相应的配置文件

			String Props_Pos_name = Props_AppType.getProperty(apptype).split(
					"&")[0]
					+ "_POS.properties";
			String Props_File_Path = "umsips/TransType/"
					+ Props_AppType.getProperty(apptype).split("&")[0];
			Properties Props_TransType = ProperiesFactory.loadUmsips(
					Props_File_Path, Props_name);
			Properties Props_TransType_POS = ProperiesFactory.loadUmsips(
					Props_File_Path, Props_Pos_name);

			POSTransType = Props_TransType_POS.getProperty(request
					.getTransType());// 从Properties文件读取对应POS机的交易类型
			// The header then reads path, type, package ID, POS transaction code and FS, and the
			// command fields are appended after it.
			HeadStr = String.format("%s%s%c", HeadStr, POSTransType, FS);

			// Every name in the transaction field list must match a declared AllBean field. The
			// reflection loop below reads values by those names.
			AllBean allbean = new AllBean();
			FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
					FileTools.getLineNumber(), "request:" + request.toString());
			allbean.setOperId(request.getOperId());
			allbean.setPosId(request.getPosId());
			allbean.setAmount(request.getAmount());
			allbean.setTransType(request.getTransType());
			FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
					FileTools.getLineNumber(), "poscfx:" + transCfx.toString());
			allbean.setAuthSN(transCfx.getAuthSN());
			allbean.setBaudRate(transCfx.getBaudRate());
			allbean.setDevPath(transCfx.getDevPath());
			allbean.setIp(transCfx.getIp());
			allbean.setMchtId(transCfx.getMchtId());
			allbean.setPort(transCfx.getPort());
			allbean.setSsl_cert(transCfx.getSsl_cert());
			allbean.setSsl_on(transCfx.getSsl_on());
			allbean.setSsl_sn(transCfx.getSsl_sn());
			allbean.setTerm_info(transCfx.getTerm_info());
			allbean.setTermId(transCfx.getTermId());
			allbean.setTpdu(transCfx.getTpdu());
			// A null connection mode falls back to 0.
			if(transCfx.getPosConnMode()!=null &&  !transCfx.getPosConnMode().equals("")){
				allbean.setPosConnMode(transCfx.getPosConnMode());
			}else{
				allbean.setPosConnMode(0);
			}

			allbean.setCurseq(curseq);

			// Memo parts after the first become MEMO1 to MEMO3. "05&A&B" sets MEMO1 "A" and MEMO2
			// "B", and a memo with more than four parts sets none of them.
			String[] valSubArr = request.getTransMemo().split("&");
			if (valSubArr.length > 0) {
				int valSubl = valSubArr.length;
				switch (valSubl) {
				case 4:
					allbean.setMEMO1(valSubArr[1]);
					allbean.setMEMO2(valSubArr[2]);
					allbean.setMEMO3(valSubArr[3]);
					break;
				case 3:
					allbean.setMEMO1(valSubArr[1]);
					allbean.setMEMO2(valSubArr[2]);
					break;
				case 2:
					allbean.setMEMO1(valSubArr[1]);
					break;
				default:
					break;
				}
			}

			FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
					FileTools.getLineNumber(), "allBean is done . [" + allbean.toString() + "]");


			// autoFindEmvposCom returns the handle used by every later send, receive, ping and
			// close. A result of -1, or either caught exception, returns Y5 before anything is
			// sent.
			ComDo comdo = new ComDo(allbean.getPosConnMode());// 设备初始化
			int pin = 1;


				try {
					pin = comdo.autoFindEmvposCom(workPath,Pack_Type, Pack_ID, allbean.getDevPath(),
							allbean.getBaudRate());
					if (pin == -1) {// 打开串口失败
						Log.e(TAG, "autoFindEmvposCom 串口失败");
						response.setRspCode("Y5");
						response.setRspChin("与密码键盘通讯失败 ");
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), "rspCode=["
										+ response.getRspCode()
										+ "] rspChin=["
										+ response.getRspChin()
										+ "]");
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------End-----\r\n\r\n\r\n");
						return response;
					} else {
						Log.d(TAG, "打开的串口是：" + pin);
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), "open com:" + pin);
					}
				} catch (NumberFormatException | UnsupportedEncodingException e) {
					Log.e(TAG, "autoFindEmvposCom  串口失败");
					response.setRspCode("Y5");
					response.setRspChin("与密码键盘通讯失败 ");
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(), "rspCode=["
									+ response.getRspCode()
									+ "] rspChin=["
									+ response.getRspChin() + "]");
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(),
							"------End-----\r\n\r\n\r\n");
					return response;
				}


			// Type "99" only checks that the pin pad can be opened: it closes the port and returns
			// "00".
			if ("99".equals(request.getTransType())) {// 测试用

				comdo.CloseCom(pin);
				response.setRspCode("00");
				response.setRspChin("测试连接成功 ");
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(), "rspCode=["
								+ response.getRspCode() + "] rspChin=["
								+ response.getRspChin() + "]");
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"------End-----\r\n\r\n\r\n");
				return response;
			}

			ArrayList<String> CmdArray = new ArrayList<String>();
			String tmp = "";
			String[] fieldName = new String[100];

			int fieldCount = 0;
			tmp = String.format("%c", FS);// 获取分隔符
			// Each value has the form "<x>&<position>", and the position is 1-based, so
			// "MchtId=x&1" fills slot 0. The loop below reads slots 0 to fieldCount-1. A slot left
			// null matches no field and adds an empty field, and a position above 100 throws.
			for (Object key : Props_TransType.keySet()) {
				int j = Integer.parseInt(Props_TransType.get(key)
						.toString().split("&")[1]);
				fieldName[j - 1] = key.toString();
				fieldCount++;
			}

			// Each listed name adds its value and then FS, so fields MchtId and Amount give
			// "<mchtid>FS<amount>FS". A name missing from AllBean adds an empty value. A matching
			// field whose value is null closes the port and returns "05".
			for (int k = 0; k < fieldCount; k++) {
				Log.e(TAG, "Properties 文件 字段：" + fieldName[k]);
				String resultTemp = fieldName[k];
				try {
					Field[] fields = Class.forName(
							"com.chinaums.mis.bean.AllBean")
							.getDeclaredFields();
					Boolean fianlboolean = false;
					String retstr = "";
					for (int m = 0; m < fields.length; m++) {

						fields[m].setAccessible(true);
						if (fields[m].getName().equals(resultTemp) == true) {
							Log.e(TAG, "实例化 字段：" + resultTemp);
							if (fields[m].get(allbean) == null) {
								comdo.CloseCom(pin);
								response.setRspCode("05");
								response.setRspChin("请求参数有误，请检查输入参数 ");
								FileTools.WriteLog_MSG(workPath, FileTools
										.getFileName(),
										FileTools.getLineNumber(),
										"rspCode=[" + response.getRspCode()
												+ "] rspChin=["
												+ response.getRspChin() + "]");
								FileTools.WriteLog_MSG(workPath, FileTools
										.getFileName(),
										FileTools.getLineNumber(),
										"------End-----\r\n\r\n\r\n");
								return response;
							}
							retstr = fields[m].get(allbean).toString();
							fianlboolean = true;
							break;
						}
					}

					if (!fianlboolean) {
						CmdArray.add("");
					} else {
						CmdArray.add(retstr);
					}
					CmdArray.add(tmp);

				} catch (ClassNotFoundException | IllegalAccessException
						| IllegalArgumentException e) {
					// A reflection exception only prints the stack trace, so that field adds
					// neither a value nor its FS.
					e.printStackTrace();
				}

			}

			/* 构建指令集 */

			CMDStr = HeadStr;

			// CMDStr is an instance field that is reset to the header here, so this string is the
			// header plus this call's fields.
			for (int i = 0; i < CmdArray.size(); i++) {
				Log.i(TAG, "CmdArray:" + CmdArray.get(i));
				CMDStr += CmdArray.get(i);
			}
			// Logged as hex because the header holds control bytes that would not show as text.
			FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
					FileTools.getLineNumber(), "CMDStr:"
							+ bytesToHexString(CMDStr.getBytes()));
			Log.d(TAG, "指令构造成功！");
			Log.d(TAG,
					" 动态构造的指令是:" + bytesToHexString(CMDStr.getBytes()));
			// A reprint first pings the pin pad, sends the command, and waits with the short
			// timeout. A reply is parsed and printed as a receipt, and the response comes from the
			// parsed data.
			if (POSTransType.equals("61")) {// 61: 密码键盘重打印

				try {
					// A ping that fails returns Y5 with the port closed and the command not sent.
					if ((iRet = comdo.Ping_EMVPos(workPath,Pack_Type, pin,Pack_ID)) != 0) {
						Log.e(TAG, "打开串口失败！");
						response.setRspCode("Y5");
						response.setRspChin("与密码键盘通讯失败 ");
						comdo.CloseCom(pin);
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), "rspCode:["
										+ response.getRspCode()
										+ "] rspChin:["
										+ response.getRspChin() + "]");
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------End-----\r\n\r\n\r\n");
						return response;
					} else {
						FileTools.WriteLog_Data(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), CMDStr.getBytes(), 2);
						iRet = comdo.SendToRS232(CMDStr.getBytes(),
								CMDStr.getBytes().length, pin);
						ComTimeOut = ComTimeOut_Short;
						byte[] szRecvBuf = comdo.RecvFromRs232(pin, ComTimeOut);
						Log.e(TAG, "打开串口成功！");
						// 未收到重打印数据时按普通交易流程继续
						if (szRecvBuf != null) {
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"Reprint recv succ!");
							MisPrint misprint = new MisPrint();
							PrintBean printBean = new PrintBean();
							printBean = misprint
									.ParseRePrintInformation(szRecvBuf);
							try {
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"Reprint begin...");
								misprint.PrintTransInformation(workPath,
										workPath
												+ "/PrintStyle/Style_receipt_emv.txt",
										workPath + "/receipt.txt", printBean,
										request, Props_AppTypePath);
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"Reprint over!");
								response.setRspCode("00");
								response.setRspChin("重打印成功 ");
								response.setErpMemo(request.getErpMemo());
								response.setCardNo(printBean.getResF002());
								response.setAmount(printBean.getResF004());
								if (printBean.getFaCardH_Code() != null
										&& printBean.getFaCardH_Code().trim()
												.length() > 3) {
									response.setBankCode(printBean
											.getFaCardH_Code().substring(0, 4));
									response.setBankName(MisPrint
											.doGetBankName(printBean
													.getFaCardH_Code()
													.substring(0, 4)));
								} else {
									response.setBankCode("0000");
									response.setBankName(" ");
								}
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(), "BankCode:["
												+ response.getBankCode()
												+ "] ;BankName["
												+ response.getBankName() + "]");
								response.setTraceNo(printBean.getResF011());
								response.setBatchNo(printBean.getResF060());
								response.setRefNo(printBean.getResF037());
								response.setAuthNo(printBean.getResF038());
								response.setSettleDate(printBean.getResF015());
								response.setMerchId(printBean.getResF042());
								response.setTermId(printBean.getResF041());
								response.setTradeDate(printBean.getResF013());
								response.setTradeTime(printBean.getResF012());
								String reTransAmount = "";
								String wholeAmount = "000000000000";
								// The remainder is the request amount minus the printed amount,
								// left-padded with zeros to 12 characters; a difference returned
								// as "2000" becomes "000000002000". The QMH memo is
								// "05&<remainder>&<extra>", where extra is characters 62–63 of
								// Memo2 when Memo2 starts with "14".
								if (isQMH) {
									int len = 0;
									reTransAmount = BigNum.bigNumSub(
											request.getAmount(),
											response.getAmount());
									len = wholeAmount.length()
											- reTransAmount.length();
									reTransAmount = wholeAmount.substring(0,
											len) + reTransAmount;
									String str = "";
									if (printBean.getMemo2().substring(0, 2)
											.equals("14")) {
										// If Memo2 is shorter than 64 characters, the exception is
										// caught and logged, and the extra part stays empty.
										try {
											str = printBean.getMemo2()
													.substring(62, 64);
										} catch (Exception e) {
											e.printStackTrace();
											FileTools
													.WriteLog_MSG(
															workPath,
															FileTools.getFileName(),
															FileTools.getLineNumber(),
															"printBean.getMemo2().substring(62, 64) Exception e:"
																	+ e.getMessage());
										}
									}
									response.setTransMemo("05" + "&"
											+ reTransAmount + "&" + str);
								} else if (isUnOrMa) {
									int len = 0;
									reTransAmount = BigNum.bigNumSub(
											request.getAmount(),
											response.getAmount());
									len = wholeAmount.length()
											- reTransAmount.length();
									reTransAmount = wholeAmount.substring(0,
											len) + reTransAmount;
									// For app types 02 and 03, the memo is the first request memo
									// element followed by the padded remainder.
									response.setTransMemo(request
											.getTransMemo().split("&")[0]
											+ "&" + reTransAmount);
								} else {
									// Every other app type gets the first memo element followed by
									// the pin pad's Memo2.
									response.setTransMemo(request
											.getTransMemo().split("&")[0]
											+ "&" + printBean.getMemo2());
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								response.setRspCode("08");
								response.setRspChin("重打印失败 ");
								comdo.CloseCom(pin);
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(), "rspCode:["
												+ response.getRspCode()
												+ "] rspChin:["
												+ response.getRspChin() + "]");
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"------End-----\r\n\r\n\r\n");
								return response;
							}
							// With print mode 1, one more "61" print-data exchange runs with MEMO1
							// set to "000000" before the port is closed.
							if (transCfx.getPrintMode() != null
									&& transCfx.getPrintMode() == 1) {
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(), "Send 61！");
								allbean.setMEMO1("000000");
								misprint.ParsePrintInformation(workPath, "61",
										pin, comdo, Pack_ID, Pack_Type,
										allbean,curseq);
							}
							comdo.CloseCom(pin);
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(), "------End-----\r\n\r\n\r\n");
							return response;
						}
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					Log.e(TAG, "ping c串口失败");
					response.setRspCode("Y5");
					response.setRspChin("与密码键盘通讯失败 ");
					comdo.CloseCom(pin);
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(), "rspCode:["
									+ response.getRspCode()
									+ "] rspChin:["
									+ response.getRspChin() + "]");
					FileTools.WriteLog_MSG(workPath,
							FileTools.getFileName(),
							FileTools.getLineNumber(),
							"------End-----\r\n\r\n\r\n");
					return response;
				}
			}

			if ((POSTransType.equals("62"))) {
			}

			// POS types 01 to 04 ask the caller to swipe or insert a card through mCallBack. A
			// callback must already be registered through getCallBack.
			if (POSTransType.equals("01") || POSTransType.equals("02")
					|| POSTransType.equals("03") || POSTransType.equals("04")) {
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(), "Tips swipe card...");
				mCallBack.getCallBack("01", "请刷卡或请插卡");
			}

			FileTools.WriteLog_Data(workPath, FileTools.getFileName(),
					FileTools.getLineNumber(), CMDStr.getBytes(), 2);
			// The result of this send is not checked. Failure shows up as an empty receive, which
			// ends the loop with Y5.
			iRet = comdo.SendToRS232(CMDStr.getBytes(), CMDStr.getBytes().length,
					pin);

			// The first reply may take as long as the card step, so the long timeout applies until
			// any packet arrives.
			ComTimeOut = ComTimeOut_Long;

			// Each pin-pad packet is handled as one of four kinds: a notice (byte 0 is 7), an ACK
			// or NAK at byte 8, or host data to relay. Only an ACK, a NAK or a relay failure
			// returns from inside the loop. An empty receive breaks out, which returns Y5.
			while (true) {

				byte[] szRecvBuf = comdo.RecvFromRs232(pin, ComTimeOut);
				if (szRecvBuf != null) {
					FileTools.WriteLog_Data(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(), szRecvBuf, 1);
				}

				Log.d(TAG, "超时时间是：" + ComTimeOut);
				Log.d(TAG, "while 接受报文是: " + bytesToHexString(szRecvBuf));
				FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
						FileTools.getLineNumber(), "Timeout:" + ComTimeOut);
				if (szRecvBuf == null || szRecvBuf.length == 0) {
					comdo.CloseCom(pin);
					break;
				}
				int datasize = szRecvBuf.length;
				// A packet needs at least nine bytes to hold the two header bytes, the six-byte
				// package ID and the status byte. A shorter one is skipped.
				if (datasize < 9) {
					ComTimeOut = ComTimeOut_Short;
					FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(),
							"recv from pinpad data length error, len:" + datasize);
					continue;
				}

				// 判断PACKID是否对应
				byte pid[] = new byte[6];
				for (int i = 0; i < 6; i++) {
					pid[i] = szRecvBuf[i + 2];
				}
				String strPackid = "";
				try {
					strPackid = new String(pid, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					strPackid = "";
					e.printStackTrace();
				}
				if (!strPackid.equals(Pack_ID)) {
					ComTimeOut = ComTimeOut_Short;
					FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(),
							"recv from pinpad Pack_ID error!My PACK_ID ["
									+ Pack_ID + "],recv PACK_ID[" + strPackid
									+ "]");
					continue;
				} else {
					ComTimeOut = ComTimeOut_Short;
				}

				if (szRecvBuf[0] == 7) {// 通知包
					FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(), "recv 07");
					// A notice packet carries a code in field 2 and a message in field 3. The
					// message goes to the callback as type "NN", and the pin pad gets an ACK frame
					// with path 0x8.
					String noticeCode = ComDo.GetField(szRecvBuf, 2, 0);
					String noticeMsg = ComDo.GetField(szRecvBuf, 3, 1);
					mCallBack.getCallBack("NN", noticeMsg);
					FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(), "recv 07 noticeCode:"
									+ noticeCode + " noticeMsg:" + noticeMsg);
					Pack_Path = 0x8;
					// This overwrites CMDStr. Nothing later resends the original command, so
					// losing it has no effect.
					CMDStr = String.format("%c%c%6.6s%c", Pack_Path, Pack_Type,
							Pack_ID, ACK);// 回复ACK
					FileTools.WriteLog_Data(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(), CMDStr.getBytes(), 2);
					iRet = comdo.SendToRS232(CMDStr.getBytes(),
							CMDStr.getBytes().length, pin);
				} else if (szRecvBuf[8] == ACK || szRecvBuf[8] == NAK) {// 收到ACK或NAK包
					// An ACK means the host transaction succeeded. Setting bankafterflag stops
					// BankCancel from cancelling, because the printing below still talks to the
					// pin pad.
					if (szRecvBuf[8] == ACK) {// 收到ACK包收到主机返回数据
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), "recv ack ,trans succ");
						response.setRspCode("00");
						response.setRspChin("交易成功");
						Log.i(TAG, "rspCode:[" + response.getRspCode()
								+ "] rspChin:[" + response.getRspChin() + "]");
						// 收到主机正确响应开始打印，先设置打印标志
						if (response.getRspCode().equals("00")) {
							bankafterflag = 1;
							MisPrint misprint = new MisPrint();
							PrintBean printBean = new PrintBean();
							// For these POS types, print data is requested with "69" up to three
							// times, until a parse succeeds. POS type "52" sends a settlement
							// request instead. Any other type returns "00" with no receipt.
							switch (POSTransType) {
							case "41":
							case "71":
							case "72":
							case "76":
							case "01":
							case "02":
							case "03":
							case "B0":
							case "B1":
							case "B2":
							case "B3":
							case "B4":
							case "B5":
							case "B6":
								Log.i(TAG, "打印模块开始");
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"First send 69！");
								printBean = misprint.ParsePrintInformation(
										workPath, "69", pin, comdo, Pack_ID,
										Pack_Type, allbean,curseq);
								if (!printBean.getIS_ParseOK()) {
									FileTools.WriteLog_MSG(workPath,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"Second send 69！");
									printBean = misprint.ParsePrintInformation(
											workPath, "69", pin, comdo,
											Pack_ID, Pack_Type, allbean,curseq);
								}
								if (!printBean.getIS_ParseOK()) {
									FileTools.WriteLog_MSG(workPath,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"Third send 69！");
									printBean = misprint.ParsePrintInformation(
											workPath, "69", pin, comdo,
											Pack_ID, Pack_Type, allbean,curseq);
								}
								// When the print data did not arrive, the response takes the pin
								// pad's own code and text in place of the "00" set above.
								if (printBean.getTran_OK()) {// 接收打印数据 成功
									try {
										misprint.PrintTransInformation(
												workPath,
												workPath
														+ "/PrintStyle/Style_receipt_emv.txt",
												workPath + "/receipt.txt",
												printBean, request,
												Props_AppTypePath);
									} catch (FileNotFoundException e1) {
										e1.printStackTrace();
										FileTools
												.WriteLog_MSG(
														workPath,
														FileTools.getFileName(),
														FileTools.getLineNumber(),
														"misprint.PrintTransInformation FileNotFoundException e:"
																+ e1.getMessage());
									}
									response.setErpMemo(request.getErpMemo());
									response.setCardNo(printBean.getResF002());
									// The amount is the one the pin pad printed, not the requested
									// one. The QMH and 02/03 remainders below subtract it from the
									// request amount.
									response.setAmount(printBean.getResF004());
									// The bank code is the first four characters of the
									// card-issuer code. Codes of three characters or fewer give
									// "0000" and a blank name.
									if (printBean.getFaCardH_Code() != null
											&& printBean.getFaCardH_Code()
													.trim().length() > 3) {
										response.setBankCode(printBean
												.getFaCardH_Code().substring(0,
														4));
										response.setBankName(MisPrint
												.doGetBankName(printBean
														.getFaCardH_Code()
														.substring(0, 4)));
									} else {
										response.setBankCode("0000");
										response.setBankName(" ");
									}
									FileTools.WriteLog_MSG(workPath,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"BankCode:[" + response.getBankCode() + "] ;BankName["
													+ response.getBankName() + "]");
									response.setTraceNo(printBean.getResF011());
									response.setBatchNo(printBean.getResF060());
									response.setRefNo(printBean.getResF037());
									response.setAuthNo(printBean.getResF038());
									response.setSettleDate(printBean.getResF015());
									response.setMerchId(printBean.getResF042());
									response.setTermId(printBean.getResF041());
									response.setTradeDate(printBean.getResF013());
									response.setTradeTime(printBean.getResF012());

									String reTransAmount = "";
									String wholeAmount = "000000000000";
									if (isQMH) {
										int len = 0;
										reTransAmount = BigNum.bigNumSub(
												request.getAmount(),
												response.getAmount());
										len = wholeAmount.length()
												- reTransAmount.length();
										reTransAmount = wholeAmount.substring(
												0, len) + reTransAmount;
										String str = "";
										if (printBean.getMemo2().substring(0, 2)
												.equals("14")) {
											try {
												str = printBean.getMemo2()
														.substring(62, 64);
											} catch (Exception e) {
												e.printStackTrace();
												FileTools
														.WriteLog_MSG(
																workPath,
																FileTools.getFileName(),
																FileTools.getLineNumber(),
																"printBean.getMemo2().substring(62, 64) Exception e:"
																		+ e.getMessage());
											}
										}
										response.setTransMemo("05" + "&"
												+ reTransAmount + "&" + str);
									} else if (isUnOrMa) {
										int len = 0;
										reTransAmount = BigNum.bigNumSub(
												request.getAmount(),
												response.getAmount());
										len = wholeAmount.length()
												- reTransAmount.length();
										reTransAmount = wholeAmount.substring(
												0, len) + reTransAmount;
										response.setTransMemo(request
												.getTransMemo().split("&")[0]
												+ "&" + reTransAmount);
									} else {
										response.setTransMemo(request
												.getTransMemo().split("&")[0]
												+ "&" + printBean.getMemo2());
									}
									// Request type "07" replaces whatever memo was built above
									// with the first memo element followed by Xydtrace.
									if (request.getTransType().equals("07")) {
										response.setTransMemo(request
												.getTransMemo().split("&")[0]
												+ "&" + printBean.getXydtrace());
									}
									if (transCfx.getPrintMode() != null
											&& transCfx.getPrintMode() == 1) {
										FileTools.WriteLog_MSG(workPath,
												FileTools.getFileName(),
												FileTools.getLineNumber(),
												"Send 61！");
										allbean.setMEMO1("000000");
										misprint.ParsePrintInformation(workPath,
												"61", pin, comdo, Pack_ID,
												Pack_Type, allbean,curseq);
									}
								} else {// 接收打印数据失败
									response.setRspCode(printBean.getRes_Code());
									response.setRspChin(printBean.getRes_Chip());
									comdo.CloseCom(pin);
									FileTools.WriteLog_MSG(workPath,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"printBean.getTran_OK() rspCode:[" + response.getRspCode() + "]" +
											"rspChin:[" + response.getRspChin() + "]");
									FileTools.WriteLog_MSG(workPath,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"---------End--------\r\n\r\n\r\n");
									return response;
								}
								break;
							case "52":

								Log.i(TAG, "打印模块开始");
								Pack_Path = 0x3;
								HeadStr = String.format("%c%c%6.6s", Pack_Path,
										Pack_Type, Pack_ID);
								// The settlement request is header (path 0x3), "62", FS, merchant
								// ID, FS, terminal ID, FS, an empty field and FS. For example,
								// merchant "M1" and terminal "T1" give header + "62" FS "M1" FS
								// "T1" FS FS.
								CMDStr = String.format("%s%s%c%s%c%s%c%s%c",
										HeadStr, "62", FS,
										allbean.getMchtId(), FS,
										allbean.getTermId(), FS,
										"",
										FS);
								// QMH settlement runs ParseSettleInformation_sha256 and prints
								// nothing here. Other app types parse the reply and print the
								// settlement template.
								if (isQMH) {
									misprint
											.ParseSettleInformation_sha256(workPath,
													CMDStr, pin, comdo, Pack_ID,
													Pack_Type);
								}
								else{
									PrintBean print_62=misprint
											.ParseSettleInformation(workPath,
													CMDStr, pin, comdo, Pack_ID,
													Pack_Type);
									try {
										misprint.PrintTransInformation(
												workPath,
												workPath
														+ "/PrintStyle/Style_receipt_settle.txt",
												workPath + "/receipt.txt",
												print_62, request,
												Props_AppTypePath);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
										FileTools
												.WriteLog_MSG(
														workPath,
														FileTools.getFileName(),
														FileTools.getLineNumber(),
														"misprint.PrintTransInformation FileNotFoundException e:"
																+ e.getMessage());
									}

								}

								break;
							}

						}
						comdo.CloseCom(pin);
						FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
								FileTools.getLineNumber(), "response:"
										+ response.toString());
						FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------End-----\r\n\r\n\r\n");
						return response;
					} else if (szRecvBuf[8] == NAK) {// 收到NAK包
						FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
								FileTools.getLineNumber(),
								"recv nak ,trans error");
						response.setRspCode(ComDo.GetField(szRecvBuf, 2, 0));
						response.setRspChin(ComDo.GetField(szRecvBuf, 3, 1));

						comdo.CloseCom(pin);
						FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
								FileTools.getLineNumber(), "rspCode:["
										+ response.getRspCode() + "] rspChin:["
										+ response.getRspChin() + "]");
						FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
								FileTools.getLineNumber(),
								"------End-----\r\n\r\n\r\n");
						return response;
					}
				} else {// 需转发至主机的数据

					// Relayed data needs the eight-byte pin-pad header and a five-byte TPDU, which
					// is 13 bytes. The SSL path also reads a six-byte message header, which is 19
					// bytes.
					if (datasize < 13
							|| (allbean.getSsl_on() == 1 && datasize < 19)) {
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"recv from pinpad host data length error, len:"
										+ datasize);
						continue;
					}

					// The configured TPDU is parsed with hexStringToByte, so only uppercase hex
					// digits give the intended bytes.
					byte[] byte_8583 = hexStringToByte(allbean.getTpdu());
					int k = 0;
					if (!CNeed.equals("0")) {
						if (CNeed.equals("1")) {
							k = 30;
						} else if (CNeed.equals("2")) {
							k = 100;
						} else {
							k = 0;
						}
					} else {
						k = 0;
					}

					// sendbz holds k zero bytes followed by the packet from byte 8 (the TPDU)
					// onward. A 50-byte packet with CNeed "1" gives 30 + 42 = 72 bytes, with the
					// data at offsets 30 to 71.
					byte[] sendbz = new byte[szRecvBuf.length - 8 + k];// 分配内存
					for (int i = 0; i < szRecvBuf.length - 8; i++) {
						sendbz[i + k] = szRecvBuf[i + 8];
					}

					byte[] temp = new byte[5];
					// 替换TPDU
					if (!Arrays.equals(byte_8583, TPDU_00)) {
						for (int i = 0; i < 5; i++) {
							temp[i] = sendbz[i + k];
						}
						if (!Arrays.equals(temp, TPDU_20)) {
							for (int i = 0; i < 5; i++) {
								sendbz[i + k] = byte_8583[i];
							}
						} else {
							flagTPDU_20 = 1;
						}
					}

					byte szRecvBuf_socket[] = null;
					int receivedDataSize = 0;

					if (allbean.getSsl_on() == 0) {// 专线明文传输

						// The two-byte big-endian length prefix is written only to the log; 300
						// bytes give 0x01 0x2C. The socket call receives sendbz itself.
						byte[] senddata = new byte[sendbz.length + 2];
						for (int i = 0; i < sendbz.length + 2; i++) {
							if (i == 0)
								senddata[i] = (byte) (sendbz.length / 256);
							if (i == 1)
								senddata[i] = (byte) (sendbz.length % 256);
							if (i > 1)
								senddata[i] = sendbz[i - 2];
						}
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"Special line comm begin... ");
						FileTools.WriteLog_Data(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), senddata, 3);
						SocketDo SocketDo = new SocketDo();
						szRecvBuf_socket = SocketDo.ReadAndWriteToPosServer(
								allbean.getIp(), allbean.getPort(),
								SocketTimeOut, sendbz,workPath);// 发送接收sockect

						byte[] sbBank = new byte[szRecvBuf_socket.length + 2];// 创建新的数据包
						for (int i = 0; i < szRecvBuf_socket.length + 2; i++) {
							if (i == 0)
								sbBank[i] = (byte) (szRecvBuf_socket.length / 256);
							if (i == 1)
								sbBank[i] = (byte) (szRecvBuf_socket.length % 256);
							if (i > 1)
								sbBank[i] = szRecvBuf_socket[i - 2];
						}
						FileTools.WriteLog_Data(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), sbBank, 4);
						receivedDataSize = szRecvBuf_socket.length;
						// An empty host reply returns Y8. The pin pad is pinged before the port is
						// closed, on both the normal path and the exception path.
						if (receivedDataSize == 0) {// 找不到通讯线路
							response.setRspCode("Y8");
							response.setRspChin("专线通讯链路异常，请检查连接   ");
							try {
								comdo.Ping_EMVPos(workPath,Pack_Type, pin,
										Pack_ID);
								comdo.CloseCom(pin);
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"rspCode:[" + response.getRspCode()
												+ "] rspChin:["
												+ response.getRspChin() + "]");
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"------End-----\r\n\r\n\r\n");
								return response;
							} catch (UnsupportedEncodingException e) {
								comdo.Ping_EMVPos(workPath,Pack_Type, pin,
										Pack_ID);
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"rspCode:[" + response.getRspCode()
												+ "] rspChin:["
												+ response.getRspChin() + "]");
								FileTools.WriteLog_MSG(workPath,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"------End-----\r\n\r\n\r\n");
								comdo.CloseCom(pin);// 关闭COm
								e.printStackTrace();
								return response;
							}
						}

					} else if (allbean.getSsl_on() == 1) {// 公网
						Log.d(TAG, "公网通信开始");

						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"SSL line comm begin...");
						byte[] theader = new byte[6];
						byte[] theader_t = new byte[5];
						// Send_Data is the length-prefixed copy from byte 8, used only for the
						// log. Send_Data2 is the body after byte 18, and it is the only part
						// actually sent.
						byte[] Send_Data = new byte[szRecvBuf.length - 8 + 2];
						byte[] Send_Data2 = new byte[szRecvBuf.length - 19];

						// 获取TPDU
						for (int i = 0; i < 5; i++) {
							theader_t[i] = szRecvBuf[i + 8];
						}

						byte tpdu[] = hexStringToByte(allbean.getTpdu());
						if (Arrays.equals(tpdu, TPDU_00)) {
							// When no TPDU is configured, the packet's own TPDU is stored in
							// allbean as lowercase hex for ConnectManager.init. That value also
							// stays in allbean for later relays in the same call.
							allbean.setTpdu(bytesToHexString(theader_t));
						}

						for (int i = 0; i < 6; i++) {// 抽取发送公网包头
							theader[i] = szRecvBuf[i + 13];
						}

						// 获取发送的正文数据
						for (int i = 0; i < szRecvBuf.length - 19; i++) {
							Send_Data2[i] = szRecvBuf[i + 19];
						}
						// 发送的正文数据 需要增加2字节的长度域
						for (int i = 0; i < szRecvBuf.length - 8 + 2; i++) {
							if (i == 0)
								Send_Data[i] = (byte) ((szRecvBuf.length - 8) / 256);
							if (i == 1)
								Send_Data[i] = (byte) ((szRecvBuf.length - 8) % 256);
							if (i > 1)
								Send_Data[i] = szRecvBuf[i + 6];
						}

						SSLRecv sslRecv = new SSLRecv();
						Log.i(TAG, "公网 ip：" + allbean.getIp());
						Log.i(TAG, "公网 port：" + allbean.getPort());
						Log.i(TAG, "公网 tpdu：" + allbean.getTpdu());
						String theaderstr = bytesToHexString(theader);
						Log.i(TAG, "公网消息头 String：" + theaderstr);
						ConnectManager manager = ConnectManager
								.getConnectManager();
						manager.init(allbean.getIp(), allbean.getPort(),
								allbean.getTpdu(), theaderstr,
								allbean.getAuthSN(), "sp30", SocketTimeOut,
								context);// 设定通讯协议参数

						Log.i(TAG, "发送前的信息" + bytesToHexString(Send_Data2));
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(),
								"Send to SSL ,TPDU:" + allbean.getTpdu()
										+ ";HeadMsg:" + theaderstr);
						FileTools.WriteLog_Data(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), Send_Data, 3);
						manager.send(Send_Data2, sslRecv);

						// The wait is fixed at about 30 seconds, separate from SocketTimeOut. An
						// interrupted sleep is logged and does not count down, so the loop simply
						// tries again.
						int countdown = 30;
						while (sslRecv.DataTransListener_SSLresult == -1 & countdown > 0) {
							try {
								Thread.sleep(1000);
								countdown--;
							} catch (InterruptedException e) {
								e.printStackTrace();
								FileTools
										.WriteLog_MSG(
												workPath,
												FileTools.getFileName(),
												FileTools.getLineNumber(),
												"RcvDean.DataTransListener_SSLresult InterruptedException e:"
														+ e.getMessage());
							}
						}
						// No result within the wait returns Y8 after pinging and closing the pin
						// pad.
						if (sslRecv.DataTransListener_SSLresult == -1) {
							response.setRspCode("Y8");
							response.setRspChin("公网通讯链路异常，请检查连接");
							comdo.Ping_EMVPos(workPath,Pack_Type, pin,
									Pack_ID);
							comdo.CloseCom(pin);
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(), "rspCode:["
											+ response.getRspCode()
											+ "] rspChin:["
											+ response.getRspChin() + "]");
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"------End-----\r\n\r\n\r\n");
							return response;
						}
						// A non-zero result code becomes the response code as a decimal string.
						// Code 1034 gets a text about insufficient electronic-cash balance.
						if (sslRecv.DataTransListener_SSLresult != 0) {
							response.setRspCode(String.valueOf(sslRecv.DataTransListener_SSLresult));
							response.setRspChin("公网交易出现问题");
							comdo.Ping_EMVPos(workPath,Pack_Type, pin,
									Pack_ID);
							comdo.CloseCom(pin);// 关闭COm
							if (sslRecv.DataTransListener_SSLresult == 1034) {
								response.setRspChin("电子现金余额不足");
							}
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(), "rspCode:["
											+ response.getRspCode()
											+ "] rspChin:["
											+ response.getRspChin() + "]");
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"------End-----\r\n\r\n\r\n");
							return response;
						}
						if (sslRecv.DataTransListener_SSLdata == null
								|| sslRecv.DataTransListener_SSLdata.length < 2) {
							response.setRspCode("Y8");
							response.setRspChin("公网通讯链路异常，请检查连接");
							comdo.Ping_EMVPos(workPath,Pack_Type, pin,
									Pack_ID);
							comdo.CloseCom(pin);
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(), "rspCode:["
											+ response.getRspCode()
											+ "] rspChin:["
											+ response.getRspChin() + "]");
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"------End-----\r\n\r\n\r\n");
							return response;
						}
						Log.i(TAG,
								"公网加密结果String:" + sslRecv.DataTransListener_SSLStrResult);
						FileTools.WriteLog_MSG(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), "SSL recv succ:["
										+ sslRecv.DataTransListener_SSLresult + "]");
						Log.i(TAG,
								"公网加密结果byte len:"
										+ bytesToHexString(sslRecv.DataTransListener_SSLdata));
						FileTools.WriteLog_Data(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), sslRecv.DataTransListener_SSLdata, 4);
						// The first two bytes of the received data are dropped. Only the rest is
						// forwarded to the pin pad.
						szRecvBuf_socket = new byte[sslRecv.DataTransListener_SSLdata.length - 2];
						for (int i = 0; i < sslRecv.DataTransListener_SSLdata.length - 2; i++) {
							szRecvBuf_socket[i] = sslRecv.DataTransListener_SSLdata[i + 2];
						}
						Log.i(TAG,
								"公网加密结果byte:"
										+ bytesToHexString(szRecvBuf_socket));
						receivedDataSize = szRecvBuf_socket.length;
					} else {// 硬加密传输
						int senddatalen = sendbz.length + 2;
						byte[] senddata = new byte[senddatalen];
						for (int i = 0; i < senddatalen; i++) {
							if (i == 0)
								senddata[i] = (byte) (sendbz.length / 256);
							if (i == 1)
								senddata[i] = (byte) (sendbz.length % 256);
							if (i > 1)
								senddata[i] = sendbz[i - 2];
						}
						if (flagTPDU_20 == 1) {
							FileTools
									.WriteLog_MSG(workPath,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"硬加密通信开始，认证报文... ");
						} else {
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"硬加密通信开始，交易报文... ");
						}
						FileTools.WriteLog_Data(workPath,
								FileTools.getFileName(),
								FileTools.getLineNumber(), senddata, 3);
						SocketDo SocketDo = new SocketDo();
						szRecvBuf_socket = SocketDo.POSSsl_ReadWriteToSrv(
								allbean.getIp(), allbean.getPort(), workPath+SSl_PEM,
								sendbz, sendbz.length);// 发送接收sockect
						if (szRecvBuf_socket != null) {
							byte[] sbBank = new byte[szRecvBuf_socket.length + 2];// 创建新的数据包
							for (int i = 0; i < szRecvBuf_socket.length + 2; i++) {
								if (i == 0)
									sbBank[i] = (byte) (szRecvBuf_socket.length / 256);
								if (i == 1)
									sbBank[i] = (byte) (szRecvBuf_socket.length % 256);
								if (i > 1)
									sbBank[i] = szRecvBuf_socket[i - 2];
							}
							FileTools.WriteLog_Data(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(), sbBank, 4);
						} else {
							response.setRspCode("Y8");
							response.setRspChin("硬加密通讯链路异常，请检查连接。");
							comdo.Ping_EMVPos(workPath,Pack_Type, pin,
									Pack_ID);
							comdo.CloseCom(pin);
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(), "rspCode:["
											+ response.getRspCode()
											+ "]rspChin:["
											+ response.getRspChin() + "]");
							FileTools.WriteLog_MSG(workPath,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"---------End--------\r\n\r\n\r\n");
							return response;
						}
						receivedDataSize = szRecvBuf_socket.length;
					}

					// The host reply goes back to the pin pad behind a path-0x6 header with the
					// same type and package ID. The loop then waits for the pin pad's next packet
					// with the short timeout.
					Pack_Path = 0x6;
					HeadStr = String.format("%c%c%6.6s", Pack_Path, Pack_Type, Pack_ID);
					byte[] sendBuf = new byte[HeadStr.getBytes().length
							+ receivedDataSize];
					for (int i = 0; i < sendBuf.length; i++) {
						if (i < HeadStr.getBytes().length) {
							sendBuf[i] = HeadStr.getBytes()[i];
						} else {
							sendBuf[i] = szRecvBuf_socket[i
									- HeadStr.getBytes().length];
						}
					}

					FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(), "Path 06 send to pos data");
					FileTools.WriteLog_Data(workPath, FileTools.getFileName(),
							FileTools.getLineNumber(), sendBuf, 2);
					int sendResult = comdo.SendToRS232(sendBuf, sendBuf.length, pin);
					Log.i(TAG, "发送结果" + sendResult);
				}
			}
		} else {
			FileTools.WriteLog_MSG(workPath,
					FileTools.getFileName(),
					FileTools.getLineNumber(),
					" bankall Requst memo error.");
			response.setRspCode("E2");
			response.setRspChin("交易附加域异常");
			return response;
		}
		// Reached only when a receive came back empty or null inside the loop, which already
		// closed the port.
		response.setRspCode("Y5");
		response.setRspChin("密码键盘连接失败");

		FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
				FileTools.getLineNumber(),
				"rspCode:[" + response.getRspCode() + "] rspChin:["
						+ response.getRspChin() + "]");
		FileTools.WriteLog_MSG(workPath, FileTools.getFileName(),
				FileTools.getLineNumber(), "------End-----\r\n\r\n\r\n");
		return response;
	}


	public int BankCancel() {
		// Returns -1 once a host ACK has been seen in the current pin-pad call. Before that it
		// returns whatever the native bankCancel returns.
		if (bankafterflag == 1) {
			return -1;
		}
		return  bankCancel();
	}

	public String ChangeTransTypeIntToStr(int transType) {
		// Pads values under 10 with one leading zero: 7 gives "07" and 12 gives "12". A negative
		// value such as -3 gives "0-3".
		String transtype = "";
		if (transType < 10) {
			transtype = "0" + transType;
		} else {
			transtype = transType + "";
		}
		return transtype;
	}
	public static String getDateTime() {
		// A new formatter is built on every call and formats the current local time, so the result
		// is always 14 digits.
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyyMMddHHmmss");// 设置日期格式
		return df.format(Calendar.getInstance().getTime());
	}
	public native String Bank(String ip, int port, String tpdu, int ssl_on,
			String authsn, String merchID, String termID, String operID, String poscfx,
			String amount, String transType, String ori_tm_yt, String memo1,
			String memo2, int baudrate, int timeout, String memo3,
			String termInfo, String printerType, String print, String ssl_sn,
			String devPath, String curSeq, int posConnMode, String pathDir,
			String debugFlag, String appId, String mchtName, int printMode);
	public native int bankCancel();

	public int getCallBack(ICallBack cb) {
		// Replaces any earlier callback and always returns 0. The pin-pad bankall and JNICallBack
		// use whatever callback is registered when they run.
		mCallBack = cb;
		return 0;
	}

	/**
	 * 回调方法(底层线程)
	 */
	public  int JNICallBack(String type, String msg) {
		// Each call starts its own thread with the callback registered at that moment. The method
		// returns 0 at once, and callbacks from separate calls may run in any order.
		BackCallThread backThread = new BackCallThread(mCallBack, type, msg);
		new Thread(backThread).start();
		return 0;
	}

}
