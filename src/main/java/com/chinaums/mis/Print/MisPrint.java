/*
 * Turns transaction data into receipt text, and exchanges print data with a card terminal over a
 * serial link. On the mpay path, WriteTradelogMPay appends each transaction to a trade log as a
 * JSON record ending in "|". CheckTradelog, DetailsMPay and SettleMPay read that log back, split
 * it on "|", and then find a matching sale, reprint every record, or total the records. Receipt
 * text comes from a template file read line by line up to a line starting with "##": one of the
 * GetPrintOneLine methods replaces the %-delimited numeric codes in each line with values from a
 * bean, and the result is appended to a receipt file. The Parse*Information methods ping the
 * terminal through ComDo, send a command whose fields end in FS, and map the reply's FS-separated
 * fields by position into a PrintBean; the SHA-256 settle variant instead gathers hash-checked
 * packets into receipt.txt.
 */
package com.chinaums.mis.Print;

import android.util.Log;

import com.chinaums.mis.bank.BankDAO;
import com.chinaums.mis.bank.FileTools;
import com.chinaums.mis.bean.AllBean;
import com.chinaums.mis.bean.AllBeanMPay;
import com.chinaums.mis.bean.RequestPojo;
import com.chinaums.mis.bean.SettleBeanMPay;
import com.chinaums.mis.bean.TransCfxMPay;
import com.chinaums.mis.configProperties.LoadPropertiesFile;
import com.chinaums.umsips.com.ComDo;
import com.chinaums.umsips.mpay.entity.ResponsePojoInter;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MisPrint {

	/**
	 * Tag passed to every android.util.Log call in this class.
	 */
	private String TAG = "MisPrint";
	/**
	 * Field separator byte: ParsePrintInformation writes it after every command field, and both
	 * reply parsers split replies wherever this value occurs.
	 */
	private byte FS = 28;
	/**
	 * Receive timeout passed to every RecvFromRs232 call; it is static, so changing it affects all
	 * instances at once.
	 */
	static int Timeout = 6000;

	/**
	 * 处理mpay模块 在交易日志中查找与请求相匹配的消费交易
	 * 
	 * @param logInfo
	 * @param tradelogFilepath
	 * @param reqPojo
	 * @return 匹配到的记录序号；-1：文件不存在 -3：记录解析为空 -4：没有匹配成功
	 *         -5:FileNotFoundException -6:IOException -7:其他异常 -8:关闭文件失败
	 */
	@SuppressWarnings("unused")
	public int CheckTradelog(String logInfo, String tradelogFilepath,
			RequestPojo reqPojo) {

		// Finds the first sale in the trade log whose amount and memo key match the request. The
		// returned index counts "|"-separated records from 0. A missing file returns -1 before any
		// reader is opened.
		File file = new File(tradelogFilepath);
		BufferedReader reader = null;
		StringBuilder strBuilder = new StringBuilder();
		AllBeanMPay allBean = new AllBeanMPay();
		Gson gson = new Gson();
		if (file.exists() == false)
			return -1;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file)));
			String tempString = null;
			// readLine drops the "\r\n" written after each "|", so the concatenated text is
			// "rec0|rec1|". split discards the empty piece after the last "|", so a well-formed
			// log gives exactly one array element per record.
			while ((tempString = reader.readLine()) != null) {
				strBuilder.append(tempString);
			}
			String[] tradelogsTmp = strBuilder.toString().split("\\|");
			int tradelogsLen = tradelogsTmp.length;
			System.out.println("tradelogsLen:" + tradelogsLen);

			for (int i = 0; i < tradelogsLen; i++) {
				System.out.println("i:" + i);
				// An empty file gives a single empty piece, for which Gson returns null, so the
				// scan ends with -3. A malformed piece throws and is caught by the generic handler
				// as -7.
				allBean = gson.fromJson(tradelogsTmp[i], AllBeanMPay.class);
				if (allBean == null)
					return -3;
				// Only records of type "00" are candidates. The request memo and the logged
				// response memo are each split on "&" and compared at element 1: request "x&A1&z"
				// matches a logged "y&A1&w" when the amount strings are also equal. A memo without
				// "&" throws and returns -7.
				if ("00".equals(allBean.getTransType())) { // 交易类型是 消费 交易
					// 金额相同且交易备注第二段相同时视为同一笔交易
					if (reqPojo.getAmount().equals(allBean.getAmountRequest())
							&& reqPojo
									.getTransMemo()
									.split("&")[1]
									.equals(allBean.getTransMemoResponse()
											.split("&")[1])) {

						return i;
					}
				}

			}
			return -4;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -5;
		} catch (IOException e) {
			e.printStackTrace();
			return -6;
		} catch (Exception e) {
			e.printStackTrace();
			return -7;
		} finally {
			// A return inside finally replaces any earlier result, so a failed close turns a found
			// index or any other code into -8.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return -8;
				}
			}
		}
	}

	/**
	 * 处理mpay模块 遍历交易日志中的所有交易，按模板文件拼接打印信息并写入凭条文件
	 * 
	 * @param logInfo
	 *            log文件 路径
	 * @param tradelogFilepath
	 *            交易日志文件
	 * @param reprintTemplatePath
	 *            打印模板文件
	 * @param receiptPath
	 *            凭条输出文件
	 * @param properties
	 *            交易类型码与名称 的对应
	 * @param cmdTransByte
	 *            商户及终端信息
	 * @return 0 ：成功；-1:文件不存在或FileNotFoundException；-2:IOException；-3:记录解析为空；
	 *         -4:其他异常；-5:关闭文件失败
	 * */
	@SuppressWarnings("unused")
	public int DetailsMPay(String logInfo, String tradelogFilepath,
			String reprintTemplatePath, String receiptPath,
			Properties properties, TransCfxMPay cmdTransByte) {

		// Reprints every record in the trade log. Each record is rebuilt into a request and a
		// response, then run through the mpay template, so receiptPath gets one receipt appended
		// per record.
		File file = new File(tradelogFilepath);
		BufferedReader reader = null;
		StringBuilder strBuilder = new StringBuilder();
		AllBeanMPay allBean = new AllBeanMPay();
		Gson gson = new Gson();
		// These two objects are reused for all records. Each iteration overwrites every field
		// copied below before printing, so nothing carries over from the previous record as long
		// as the copy list stays complete.
		RequestPojo reqPojo = new RequestPojo();
		ResponsePojoInter respojo = new ResponsePojoInter();
		if (file.exists() == false)
			return -1;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file)));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				strBuilder.append(tempString);
			}
			String[] tradelogsTmp = strBuilder.toString().split("\\|");
			int tradelogsLen = tradelogsTmp.length;
			System.out.println("tradelogsLen:" + tradelogsLen);
			for (int i = 0; i < tradelogsLen; i++) {
				System.out.println("i:" + i);
				allBean = gson.fromJson(tradelogsTmp[i], AllBeanMPay.class);
				if (allBean == null)
					return -3;
				reqPojo.setOperId(allBean.getOperId()); // 请求 操作员id
				reqPojo.setPosId(allBean.getPosId()); // 请求 收银终端号
				reqPojo.setAmount(allBean.getAmountRequest()); // 请求 交易金额
				reqPojo.setTransType(allBean.getTransType()); // 请求 交易类型
				reqPojo.setTransMemo(allBean.getTransMemoRequest()); // 请求 交易备注
				respojo.setRspCode(allBean.getRspCode()); // 响应 应答码
				respojo.setRspChin(allBean.getRspChin()); // 响应 应答码 中文意思
				respojo.setTraceNO(allBean.getTraceNO()); // 响应 流水号
				respojo.setRefNO(allBean.getRefNO()); // 响应 参考号
				respojo.setSettleDate(allBean.getSettleDate()); // 响应 清算日期
				// Merchant and terminal ids are copied from the record, but template codes 2 and 3
				// in GetPrintOneLineMPay print cmdTransByte's ids instead.
				respojo.setMerchId(allBean.getMerchId()); // 商户号
				respojo.setTermId(allBean.getTermId()); // 终端号
				respojo.setTransDate(allBean.getTransDate()); // 响应 交易日期
				respojo.setTransTime(allBean.getTransTime()); // 响应 交易时间
				respojo.setAuthNO(allBean.getAuthNO()); // 响应 系统授权码
				respojo.setTransMemo(allBean.getTransMemoResponse()); // 响应 交易备注

				// The print result is not checked. A template failure on one record does not stop
				// the loop, and the method still returns 0; only errors while reading or parsing
				// the log change the result.
				PrintTransInformationMPay(logInfo, reprintTemplatePath,
						receiptPath, respojo, reqPojo, properties, cmdTransByte);

			}

			return 0;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			return -4;
		} finally {
			// A failed close returns -5 from finally, replacing 0 or any earlier error code.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return -5;
				}
			}
		}
	}

	/**
	 * mpay模块 根据交易日志统计各类交易的笔数和金额，按模板文件输出结算信息到凭条文件
	 * 
	 * @param logInfo
	 *            log文件 路径
	 * @param tradelogFilepath
	 *            交易日志文件
	 * @param reprintTemplatePath
	 *            打印模板文件
	 * @param receiptPath
	 *            凭条输出文件
	 * @param properties
	 *            交易类型码与名称 的对应
	 * @param cmdTransByte
	 *            商户及终端信息
	 * @return 凭条输出结果；-1:文件不存在或FileNotFoundException；-2:IOException；-3:记录解析为空；
	 *         -4:其他异常；-5:关闭文件失败
	 * */
	@SuppressWarnings({ "unused", "resource" })
	public int SettleMPay(String logInfo, String tradelogFilepath,
			String reprintTemplatePath, String receiptPath,
			Properties properties, TransCfxMPay cmdTransByte) {

		// Totals the log by transaction kind and wallet, stores the figures as strings in a
		// SettleBeanMPay, and prints them with the settle template. The result is that print
		// call's result unless reading the log fails first.
		File file = new File(tradelogFilepath);
		BufferedReader reader = null;
		StringBuilder strBuilder = new StringBuilder();
		AllBeanMPay allBean = new AllBeanMPay();
		Gson gson = new Gson();
		SettleBeanMPay settleBean = new SettleBeanMPay();

		if (file.exists() == false)
			return -1;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file)));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				strBuilder.append(tempString);
			}
			String[] tradelogsTmp = strBuilder.toString().split("\\|");
			int tradelogsLen = tradelogsTmp.length;
			System.out.println("tradelogsLen:" + tradelogsLen);
			// Amount accumulators are long so that summed amounts, kept in the log's integer
			// units, have room beyond int; counts stay int.
			long AlipaySaleAmount = 0, YSMPaySaleAmount = 0, OtherPaySaleAmount = 0, 
					AlipayVoidAmount = 0, WxpayVoidAmount = 0, YSMPayVoidAmount = 0, OtherPayVoidAmount = 0, 
					AlipayRefundAmount = 0, WxpayRefundAmount = 0, YSMPayRefundAmount = 0, OtherPayRefundAmount = 0;

			int AlipaySaleCount = 0, WxpaySaleCount = 0, YSMPaySaleCount = 0, OtherPaySaleCount = 0, 
					AlipayVoidCount = 0, WxpayVoidCount = 0, YSMPayVoidCount = 0, OtherPayVoidCount = 0, 
					AlipayRefundCount = 0, WxpayRefundCount = 0, YSMPayRefundCount = 0, OtherPayRefundCount = 0;
			long WxpaySaleAmount = 0;

			// Unlike the other readers, this loop skips blank pieces instead of ending with -3.
			for (int i = 0; i < tradelogsLen; i++) {
				System.out.println("i:" + i);
				// 跳过空白记录
				if (tradelogsTmp[i].trim().length() == 0)
					continue;
				allBean = gson.fromJson(tradelogsTmp[i], AllBeanMPay.class);
				if (allBean == null)
					return -3;
				// 累加 Sale Count 和 Amount
				if ("00".equals(allBean.getTransType())
						|| "12".equals(allBean.getTransType())) { // MPay 消费类交易
					// Sales ("00" and "12") take the wallet name from response memo segment 5;
					// voids ("01") and refunds ("03") take it from segment 1. Any other type is
					// ignored, and a name matching none of the listed wallets counts as Other. A
					// memo with too few segments, or a non-numeric amount, throws and returns -4.
					if ("支付宝钱包".equals(allBean.getTransMemoResponse()
							.split("&")[5])) {
						AlipaySaleCount++;
						AlipaySaleAmount += Long.parseLong(allBean
								.getAmountRequest());
					} else if ("微信钱包".equals(allBean.getTransMemoResponse()
							.split("&")[5])) {
						WxpaySaleCount++;
						WxpaySaleAmount += Long.parseLong(allBean
								.getAmountRequest());
					} else if ("银联钱包".equals(allBean.getTransMemoResponse()
							.split("&")[5])
							|| "银联二维码".equals(allBean
									.getTransMemoResponse().split("&")[5])) {
						// Both listed UnionPay wallet names count toward the same YSM bucket.
						YSMPaySaleCount++;
						YSMPaySaleAmount += Long.parseLong(allBean
								.getAmountRequest());
					} else {
						OtherPaySaleCount++;
						OtherPaySaleAmount += Long.parseLong(allBean
								.getAmountRequest());
					}
				} else if ("01".equals(allBean.getTransType())) { // MPay 消费撤销交易
					if ("支付宝钱包".equals(allBean.getTransMemoResponse().split("&")[1])) {
						AlipayVoidCount++;
						AlipayVoidAmount += Long.parseLong(allBean.getAmountRequest());
					} else if ("微信钱包".equals(allBean.getTransMemoResponse().split("&")[1])) {
						WxpayVoidCount++;
						WxpayVoidAmount += Long.parseLong(allBean.getAmountRequest());
					} else if ("银联钱包".equals(allBean.getTransMemoResponse().split("&")[1])
							|| "银联二维码".equals(allBean.getTransMemoResponse().split("&")[1])) {
						YSMPayVoidCount++;
						YSMPayVoidAmount += Long.parseLong(allBean.getAmountRequest());
					}  else {
						OtherPayVoidCount++;
						OtherPayVoidAmount += Long.parseLong(allBean.getAmountRequest());
					} 
				} else if ("03".equals(allBean.getTransType())) { // MPay 退款交易
					if ("支付宝钱包".equals(allBean.getTransMemoResponse().split("&")[1])) {
						AlipayRefundCount++;
						AlipayRefundAmount += Long.parseLong(allBean.getAmountRequest());
					} else if ("微信钱包".equals(allBean.getTransMemoResponse().split("&")[1])) {
						WxpayRefundCount++;
						WxpayRefundAmount += Long.parseLong(allBean.getAmountRequest());
					} else if ("银联钱包".equals(allBean.getTransMemoResponse().split("&")[1])
							|| "银联二维码".equals(allBean.getTransMemoResponse().split("&")[1])) {
						YSMPayRefundCount++;
						YSMPayRefundAmount += Long.parseLong(allBean.getAmountRequest());
					}  else {
						OtherPayRefundCount++;
						OtherPayRefundAmount += Long.parseLong(allBean.getAmountRequest());
					} 
				}

			}
			int SaleCount = AlipaySaleCount + WxpaySaleCount + YSMPaySaleCount + OtherPaySaleCount;
			long SaleAmount = AlipaySaleAmount + WxpaySaleAmount + YSMPaySaleAmount
					+ OtherPaySaleAmount;
			int VoidCount = AlipayVoidCount + WxpayVoidCount + YSMPayVoidCount
					+ OtherPayVoidCount;
			long VoidAmount = AlipayVoidAmount + WxpayVoidAmount + YSMPayVoidAmount
					+ OtherPayVoidAmount;
			int RefundCount = AlipayRefundCount + WxpayRefundCount + YSMPayRefundCount
					+ OtherPayRefundCount;
			long RefundAmount = AlipayRefundAmount + WxpayRefundAmount + YSMPayRefundAmount
					+ OtherPayRefundAmount;

			// The net amount subtracts voids and refunds from sales, while the count adds all
			// three. Example: Alipay sales of 1000 and 500 plus one Alipay void of 500 give
			// TotalCount 3 and TotalAmount 1000.
			int TotalCount = SaleCount + VoidCount + RefundCount;
			long TotalAmount = SaleAmount - VoidAmount - RefundAmount;

			// Amounts are stored as raw integer strings; getAmountPrintFormat converts them to
			// two-decimal form only when a template asks for an amount code.
			settleBean.setAlipaySaleCount(String.valueOf(AlipaySaleCount));
			settleBean.setAlipaySaleAmount(String.valueOf(AlipaySaleAmount));
			settleBean.setAlipayVoidCount(String.valueOf(AlipayVoidCount));
			settleBean.setAlipayVoidAmount(String.valueOf(AlipayVoidAmount));
			settleBean.setAlipayRefundCount(String.valueOf(AlipayRefundCount));
			settleBean.setAlipayRefundAmount(String.valueOf(AlipayRefundAmount));
			
			settleBean.setWxpaySaleCount(String.valueOf(WxpaySaleCount));
			settleBean.setWxpaySaleAmount(String.valueOf(WxpaySaleAmount));
			settleBean.setWxpayVoidCount(String.valueOf(WxpayVoidCount));
			settleBean.setWxpayVoidAmount(String.valueOf(WxpayVoidAmount));
			settleBean.setWxpayRefundCount(String.valueOf(WxpayRefundCount));
			settleBean.setWxpayRefundAmount(String.valueOf(WxpayRefundAmount));
			
			settleBean.setYlsmSaleCount(String.valueOf(YSMPaySaleCount));
			settleBean.setYlsmSaleAmount(String.valueOf(YSMPaySaleAmount));
			settleBean.setYlsmVoidCount(String.valueOf(YSMPayVoidCount));
			settleBean.setYlsmVoidAmount(String.valueOf(YSMPayVoidAmount));
			settleBean.setYlsmRefundCount(String.valueOf(YSMPayRefundCount));
			settleBean.setYlsmRefundAmount(String.valueOf(YSMPayRefundAmount));
			
			settleBean.setOtherSaleCount(String.valueOf(OtherPaySaleCount));
			settleBean.setOtherSaleAmount(String.valueOf(OtherPaySaleAmount));
			settleBean.setOtherVoidCount(String.valueOf(OtherPayVoidCount));
			settleBean.setOtherVoidAmount(String.valueOf(OtherPayVoidAmount));
			settleBean.setOtherRefundCount(String.valueOf(OtherPayRefundCount));
			settleBean.setOtherRefundAmount(String.valueOf(OtherPayRefundAmount));
			
			settleBean.setSaleCount(String.valueOf(SaleCount));
			settleBean.setSaleAmount(String.valueOf(SaleAmount));
			settleBean.setVoidCount(String.valueOf(VoidCount));
			settleBean.setVoidAmount(String.valueOf(VoidAmount));
			settleBean.setRefundCount(String.valueOf(RefundCount));
			settleBean.setRefundAmount(String.valueOf(RefundAmount));
			settleBean.setTotalCount(String.valueOf(TotalCount));
			settleBean.setTotalAmount(String.valueOf(TotalAmount));

			// The settle print returns 0, -9 or -8, and that code becomes this method's result.
			return PrintTransInformationMPaySettle(logInfo,
					reprintTemplatePath, receiptPath, settleBean, properties,
					cmdTransByte);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			return -4;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return -5;
				}
			}
		}
	}

	/**
	 * mpay模块 将一笔交易的请求和响应信息以json形式追加写入交易日志文件
	 * 
	 * @param logInfo
	 *            log文件 路径
	 * @param tradelogFilepath
	 *            交易日志文件路径
	 * @param respojo
	 *            交易 响应信息
	 * @param pojo
	 *            交易 请求信息
	 * @param cmdTransByte
	 *            商户及终端信息
	 * @return 0:成功写入；-1:IOException；-2:关闭文件失败
	 * */
	@SuppressWarnings("resource")
	public int WriteTradelogMPay(String logInfo, String tradelogFilepath,
			ResponsePojoInter respojo, RequestPojo pojo, Properties properties,
			TransCfxMPay cmdTransByte) {
		// Appends one record per call. The "|" terminator is what the three readers split on; the
		// "\r\n" only keeps one record per line, because readLine strips it again.
		FileWriter fw = null;
		File file = new File(tradelogFilepath);
		Gson gson = new Gson();

		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(file, true);

			AllBeanMPay allBean = new AllBeanMPay();
			allBean.setOperId(pojo.getOperId()); // 请求 操作员id
			allBean.setPosId(pojo.getPosId()); // 请求 收银终端号
			allBean.setAmountRequest(pojo.getAmount()); // 请求 交易金额
			allBean.setTransType(pojo.getTransType()); // 请求 交易类型
			allBean.setTransMemoRequest(pojo.getTransMemo()); // 请求 交易备注
			allBean.setRspCode(respojo.getRspCode()); // 响应 应答码
			allBean.setRspChin(respojo.getRspChin()); // 响应 应答码 中文意思
			allBean.setTraceNO(respojo.getTraceNO()); // 响应 流水号
			allBean.setRefNO(respojo.getRefNO()); // 响应 参考号
			allBean.setSettleDate(respojo.getSettleDate()); // 响应 清算日期
			// Merchant and terminal ids come from cmdTransByte, not from the response, so the log
			// holds the configured ids at the time of the call.
			allBean.setMerchId(cmdTransByte.getMerchID()); // 商户号
			allBean.setTermId(cmdTransByte.getTermID()); // 终端号
			allBean.setTransDate(respojo.getTransDate()); // 响应 交易日期
			allBean.setTransTime(respojo.getTransTime()); // 响应 交易时间
			allBean.setAuthNO(respojo.getAuthNO()); // 响应 系统授权码
			allBean.setTransMemoResponse(respojo.getTransMemo()); // 响应 交易备注

			// Gson omits null fields by default, so response values that are absent are left out
			// of the record rather than written as null.
			String jsonString = gson.toJson(allBean);

			// Field values must not contain "|": the readers split the whole file on that
			// character with no regard for JSON quoting.
			fw.append(jsonString + "|\r\n");
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("WriteTradelogMPay IOException ");
			return -1;
		} finally {
			// FileWriter only flushes the appended text on this close. A failed close returns -2
			// from finally, replacing the 0.
			try {
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				System.err.println("WriteTradelogMPay fw close IOException ");
				return -2;
			}
		}
	}

	/**
	 * 处理mpay_settle 类函数 输出结算交易详情到receipt文件
	 * 
	 * @param IN
	 *            templatePath 打印模板文件全路径
	 * @param IN
	 *            ReceiptPath 打印凭条文件全路径
	 * @param IN
	 *            settleBeanMPay 结算统计信息
	 * @param IN
	 *            properties 交易码对应 表
	 * @return 0 :函数执行成功 -9 ：处理异常；-8:关闭文件异常
	 */
	public int PrintTransInformationMPaySettle(String logInfo,
			String templatePath, String ReceiptPath,
			SettleBeanMPay settleBeanMPay, Properties properties,
			TransCfxMPay cmdTransByte) throws FileNotFoundException {
		// The receipt file is opened for appending before the template is opened. A missing
		// template therefore throws FileNotFoundException, which the generic catch turns into -9
		// even though the method declares that exception.
		File file = new File(ReceiptPath);
		BufferedReader reader = null;
		FileWriter fw = null;
		// 不存在就创建文件
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(ReceiptPath, true);
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(templatePath)));
			String receipt = "";
			// Template lines are processed in order until one starts with "##", and the collected
			// text is written only at that point. A template without such a line makes readLine
			// return null, which raises a NullPointerException and returns -9 with nothing
			// written.
			while (true) {
				// 循环读取 Template路径下的 模板文件
				String template = reader.readLine();
				if (template.startsWith("##")) { // 如果读取到## 行。将拼接好的内容写入receipt文件并退出循环
					fw.append(receipt);
					break;
				}
				System.out.println("data:" + template);
				// 处理模板中 以 % 开头 的数据的 函数
				String oneLineStr = GetPrintOneLineMPaySettle(logInfo, template,
						settleBeanMPay, properties, cmdTransByte);
				// A line that reduces to "#" is dropped entirely; every other result, including an
				// empty one, adds a "\r\n"-terminated line.
				if ("#".equals(oneLineStr.trim())) {
					System.out.println("oneLineStr is #");
					continue;
				}
				receipt += oneLineStr + "\r\n";
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("PrintTransInformationMPaySettle Exception");
			return -9;
		} finally {
			// Closing fw also flushes the appended receipt. If closing fails, the return in
			// finally makes -8 replace the 0.
			try {
				if (reader != null) {
					reader.close();
				}
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				System.err.println("PrintTransInformationMPaySettle IOException");
				return -8;
			}
		}

	}

	/**
	 * 处理mpay_query 类函数 输出交易详情到receipt文件
	 * 
	 * @param IN
	 *            templatePath 打印模板文件全路径
	 * @param IN
	 *            ReceiptPath 打印凭条文件全路径
	 * @param IN
	 *            pojo 请求结构体
	 * @param IN
	 *            reponsePojoInter 响应结构体
	 * @param IN
	 *            properties 交易码对应 表
	 * @return 0 :函数执行成功 -1 ：异常
	 */
	public int PrintTransInformationMPay(String logInfo, String templatePath,
			String ReceiptPath, ResponsePojoInter reponsePojoInter,
			RequestPojo pojo, Properties properties, TransCfxMPay cmdTransByte)
			throws FileNotFoundException {

		// Same template loop as PrintTransInformationMPaySettle, but it fills lines with
		// GetPrintOneLineMPay and returns -1 for every failure, including a close failure raised
		// in finally.
		File file = new File(ReceiptPath);
		BufferedReader reader = null;
		FileWriter fw = null;
		// 不存在就创建文件
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(ReceiptPath, true);
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(templatePath)));
			String receipt = "";
			// The same "##" end-line contract applies: without it, nothing is appended and -1 is
			// returned.
			while (true) {
				// 循环读取 Template路径下的 模板文件
				String template = reader.readLine();
				if (template.startsWith("##")) { // 如果读取到## 行。将拼接好的内容写入receipt文件并退出循环
					fw.append(receipt);
					break;
				}
				System.out.println("data:" + template);
				// 处理模板中 以 % 开头 的数据的 函数
				String oneLineStr = GetPrintOneLineMPay(logInfo, template,
						reponsePojoInter, pojo, properties, cmdTransByte);
				if ("#".equals(oneLineStr.trim())) {
					System.out.println("oneLineStr is #");
					continue;
				}
				receipt += oneLineStr + "\r\n";
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("PrintTransInformationMPay Exception");
			return -1;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				System.err.println("PrintTransInformationMPay IOException");
				return -1;
			}
		}

	}

	/**
	 * 处理MPay结算时 格式化的一行。
	 * 
	 * @return 拼接好的一行，在%匹配的地方，从Bean里面拿到并填充字符
	 * @throws Exception
	 */
	public String GetPrintOneLineMPaySettle(String logInfo, String oneLine,
			SettleBeanMPay settleBeanMPay, Properties properties,
			TransCfxMPay cmdTransByte) throws Exception {

		// A template line is cut into at most four segments. "Text%31 x 32%Tail" splits into
		// "Text", "31 x 32" and "Tail"; the middle part is split on single spaces and tokens 0 and
		// 2 are kept, giving "Text", "31", "32", "Tail". "Total:%31%" loses its trailing empty
		// piece and gives "Total:" and "31". With three or more pieces, the middle part needs at
		// least three space-separated tokens, or keywordTmp[2] throws.
		String[] keyword = oneLine.split("%"); // 用 “%” 分割 一行为 若干部分
		String[] arryaLine = new String[4];
		arryaLine[0] = keyword[0]; // 定义 分割后字符串数组个数是4
		if (keyword.length > 2) { // 如果 含有两个 “%” 即将包含特殊打印内容
			String[] keywordTmp = keyword[1].split(" ");
			arryaLine[1] = keywordTmp[0];
			arryaLine[2] = keywordTmp[2];
			arryaLine[3] = keyword[2];
		} else if (keyword.length == 2) {
			arryaLine[1] = keyword[1];
			arryaLine[2] = "";
			arryaLine[3] = "";
		} else {
			// A line with no "%" is returned unchanged, without the trailing space the other paths
			// add.
			if (oneLine != null)
				return oneLine;
			else
				return "";
		}

		StringBuffer tempString = new StringBuffer("");

		// Each trimmed segment made only of digits is a field code and is replaced by its value;
		// any other segment is copied as literal text. Segment 0 is tested too, so digits alone
		// before the first "%" are also treated as a code.
		for (int i = 0; i < 4; i++) {
			arryaLine[i] = arryaLine[i].trim();
			if (!arryaLine[i].equals("")
					&& Pattern.compile("[0-9]*").matcher(arryaLine[i])
							.matches()) {
				// The segment is all digits here, so getNumFromStr returns all of it. A code too
				// large for int throws NumberFormatException, which fails the whole template.
				int PrintSequence = Integer.parseInt(getNumFromStr(arryaLine[i]));
				System.out.println("打印对应的 数字是[" + PrintSequence + "]");
				// Cleared first, so an unknown code handled by default contributes nothing to the
				// line.
				arryaLine[i] = "";
				switch (PrintSequence) {
				case 1: // 打印商家名称
					arryaLine[i] = cmdTransByte.getMerchName();
					break;
				case 2: // 打印 商家id
					arryaLine[i] = cmdTransByte.getMerchID();
					break;
				case 3: // 打印 收银终端号
					arryaLine[i] = cmdTransByte.getTermID();
					break;
				// In the settle receipt, code 4 prints the device's current time, not a
				// transaction time.
				case 4: // 当前 时间
					Date date = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					arryaLine[i] = sdf.format(date);
					System.out.println("formated date time:" + arryaLine[i]);
					break;
				// Codes 31 to 38 are the overall totals. Codes 39 to 62 are per-wallet figures in
				// groups of six: sale amount, sale count, void amount, void count, refund amount,
				// refund count. Amount codes go through getAmountPrintFormat; counts print as
				// stored.
				case 31: // 总消费金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getSaleAmount());
					break;
				case 32: // 总消费次数
					arryaLine[i] = settleBeanMPay.getSaleCount();
					break;
				case 33: // 总撤销金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getVoidAmount());
					break;
				case 34: // 总撤销次数
					arryaLine[i] = settleBeanMPay.getVoidCount();
					break;
				case 35: // 总退款金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getRefundAmount());
					break;
				case 36: // 总退款次数
					arryaLine[i] = settleBeanMPay.getRefundCount();
					break;
				case 37: // 净金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getTotalAmount());
					break;
				case 38: // 总次数
					arryaLine[i] = settleBeanMPay.getTotalCount();
					break;
				case 39: // Alipay 消费金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getAlipaySaleAmount());
					break;
				case 40: // Alipay 消费次数
					arryaLine[i] = settleBeanMPay.getAlipaySaleCount();
					break;
				case 41: // Alipay 撤销金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getAlipayVoidAmount());
					break;
				case 42: // Alipay 撤销次数
					arryaLine[i] = settleBeanMPay.getAlipayVoidCount();
					break;
				case 43: // Alipay 退款金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getAlipayRefundAmount());
					break;
				case 44: // Alipay 退款次数
					arryaLine[i] = settleBeanMPay.getAlipayRefundCount();
					break;
				case 45: // 微信钱包 消费金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getWxpaySaleAmount());
					break;
				case 46: // 微信钱包 消费次数
					arryaLine[i] = settleBeanMPay.getWxpaySaleCount();
					break;
				case 47: // 微信钱包 撤销金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getWxpayVoidAmount());
					break;
				case 48: // 微信钱包 撤销次数
					arryaLine[i] = settleBeanMPay.getWxpayVoidCount();
					break;
				case 49: // 微信钱包 退款金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getWxpayRefundAmount());
					break;
				case 50: // 微信钱包 退款次数
					arryaLine[i] = settleBeanMPay.getWxpayRefundCount();
					break;
				case 51: // 银联钱包 消费金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getYlsmSaleAmount());
					break;
				case 52: // 银联钱包 消费次数
					arryaLine[i] = settleBeanMPay.getYlsmSaleCount();
					break;
				case 53: // 银联钱包 撤销金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getYlsmVoidAmount());
					break;
				case 54: // 银联钱包 撤销次数
					arryaLine[i] = settleBeanMPay.getYlsmVoidCount();
					break;
				case 55: // 银联钱包 退款金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getYlsmRefundAmount());
					break;
				case 56: // 银联钱包 退款次数
					arryaLine[i] = settleBeanMPay.getYlsmRefundCount();
					break;
				case 57: // 其他钱包 消费金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getOtherSaleAmount());
					break;
				case 58: // 其他钱包 消费次数
					arryaLine[i] = settleBeanMPay.getOtherSaleCount();
					break;
				case 59: // 其他钱包 撤销金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getOtherVoidAmount());
					break;
				case 60: // 其他钱包 撤销次数
					arryaLine[i] = settleBeanMPay.getOtherVoidCount();
					break;
				case 61: // 其他钱包 退款金额
					arryaLine[i] = getAmountPrintFormat(settleBeanMPay.getOtherRefundAmount());
					break;
				case 62: // 其他钱包 退款次数
					arryaLine[i] = settleBeanMPay.getOtherRefundCount();
					break;
				default:
					arryaLine[i] = "";
					break;
				}

			}
			// Non-empty segments are joined, each followed by one space: "Total:" and an amount of
			// "15.00" give "Total: 15.00 ".
			if (!arryaLine[i].trim().equals("")) // 非空的段 合并到一行
				tempString.append(arryaLine[i] + " ");

		}
		return tempString.toString();

	}

	/**
	 * 处理MPay类型的 一行。
	 * 
	 * @return 拼接好的一行，在%匹配的地方，从Bean里面拿到并填充字符
	 * @throws Exception
	 */
	public String GetPrintOneLineMPay(String logInfo, String oneLine,
			ResponsePojoInter reponsePojoInter, RequestPojo pojo,
			Properties properties, TransCfxMPay transCfx) throws Exception {
		// Segments are cut the same way as in GetPrintOneLineMPaySettle. Here the codes read the
		// request, the response and the terminal config, and some of them return "#" so that the
		// caller drops the whole line.
		String[] keyword = oneLine.split("%"); // 用 “%” 分割 一行为 若干部分
		String[] arryaLine = new String[4];
		arryaLine[0] = keyword[0]; // 定义 分割后字符串数组个数是4
		if (keyword.length > 2) { // 如果 含有两个 “%” 即将包含特殊打印内容
			String[] keywordTmp = keyword[1].split(" ");
			arryaLine[1] = keywordTmp[0];
			arryaLine[2] = keywordTmp[2];
			arryaLine[3] = keyword[2];
		} else if (keyword.length == 2) {
			arryaLine[1] = keyword[1];
			arryaLine[2] = "";
			arryaLine[3] = "";
		} else {
			if (oneLine != null)
				return oneLine;
			else
				return "";
		}

		StringBuffer tempString = new StringBuffer("");
		for (int i = 0; i < 4; i++) { // 一次 扫描 一行 的四段
			arryaLine[i] = arryaLine[i].trim();
			if (!arryaLine[i].equals("")
					&& Pattern.compile("[0-9]*").matcher(arryaLine[i])
							.matches()) {
				int PrintSequence = Integer.parseInt(getNumFromStr(arryaLine[i]));
				System.out.println("打印对应的 数字是[" + PrintSequence + "]");
				arryaLine[i] = "";
				switch (PrintSequence) {
				case 1: // 打印商家名称
					arryaLine[i] = transCfx.getMerchName();
					break;
				case 2: // 打印 商家id
					arryaLine[i] = transCfx.getMerchID();
					break;
				case 3: // 打印 收银终端号
					arryaLine[i] = transCfx.getTermID();
					break;
				case 4: { // 时间和日期
					FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
							FileTools.getLineNumber(),
							"date:" + reponsePojoInter.getTransDate()
									+ ";time:"
									+ reponsePojoInter.getTransTime());

					// The year from the device clock is prefixed to the response date and time,
					// and the first 14 characters are parsed as yyyyMMddHHmmss. A four-character
					// date and a six-character time make exactly 14.
					Calendar cal = Calendar.getInstance();
					cal.setTime(new Date());
					String strYear = cal.get(Calendar.YEAR) + "";
					String strTmpDate = strYear + reponsePojoInter.getTransDate()
							+ reponsePojoInter.getTransTime();

					// 交易类型 02 且自定义域第三段为 0 或 2 时，取自定义域第二段中的时间
					if (pojo.getTransType().equals("02")
							&& (reponsePojoInter.getTransMemo().split("&")[2].equals("0") || reponsePojoInter
									.getTransMemo().split("&")[2].equals("2"))) {
						// For type "02" with status segment 2 equal to "0" or "2", response memo
						// segment 1 replaces the composed value, so it must start with a full
						// yyyyMMddHHmmss timestamp.
						strTmpDate = reponsePojoInter.getTransMemo()
								.split("&")[1];
					}
					// A length or parse failure is only printed. The segment stays empty because
					// it was cleared above, so the line prints without a time.
					try {
						String strDate = strTmpDate.substring(0, 14);
						System.out.println("strTmpDate:" + strDate);
						SimpleDateFormat df = new SimpleDateFormat(
								"yyyyMMddHHmmss");
						Date d = df.parse(strDate);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						arryaLine[i] = sdf.format(d);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					System.out.println("formated date time:" + arryaLine[i]);
					break;
				}
				// These codes print nothing here; the segment stays empty and is left out of the
				// line.
				case 5:
				case 6:
				case 7:
				case 9:
					break;
				case 8: // 打印 交易类型
					System.out.println("pre transType:[" + pojo.getTransType() + "]");
					// The name is looked up under "0" plus the request type: type "00" reads key
					// "000".
					arryaLine[i] = getTransTypeName(pojo.getTransType(), properties);
					System.out.println("done transtype:[" + arryaLine[i] + "]");
					break;
				case 10: // 打印 流水号
					arryaLine[i] = reponsePojoInter.getTraceNO();
					// For type "02" with status "0", the trace number and the reference number
					// (next case) come from response memo segments 6 and 7 instead of the response
					// fields.
					if (pojo.getTransType().equals("02") && reponsePojoInter.getTransMemo().split("&")[2].equals("0")) {
						arryaLine[i] = reponsePojoInter.getTransMemo()
								.split("&")[6];
					}
					System.out.println("10 TraceNO:" + arryaLine[i]);
					break;
				case 11: // 打印 参考号
					arryaLine[i] = reponsePojoInter.getRefNO();
					if (pojo.getTransType().equals("02") && reponsePojoInter.getTransMemo().split("&")[2].equals("0")) {
						arryaLine[i] = reponsePojoInter.getTransMemo()
								.split("&")[7];
					}
					System.out.println("11 RefNO:" + arryaLine[i]);
					break;
				case 12: // 打印 系统授权码
					arryaLine[i] = reponsePojoInter.getAuthNO();
					System.out.println("12 AuthNO:" + arryaLine[i]);
					break;
				case 13: // 操作员
					arryaLine[i] = pojo.getOperId();
					break;
				// Types "01", "03" and "11" print with a leading minus: amount "1500" on type "03"
				// gives "-15.00". Type "02" prints memo segment 8 only for status "0" or "2", and
				// nothing otherwise. Every other type, "12" included, prints the request amount
				// unsigned.
				case 14: // 金额
					if (pojo.getTransType().equals("01")
							|| pojo.getTransType().equals("03")
							|| pojo.getTransType().equals("11")) {
						arryaLine[i] = "-" + getAmountPrintFormat(pojo.getAmount());
					} else if (pojo.getTransType().equals("12")) {
						arryaLine[i] = getAmountPrintFormat(pojo.getAmount());
					} else if (pojo.getTransType().equals("02")) {
						if (reponsePojoInter.getTransMemo().split("&")[2].equals("0")
								|| reponsePojoInter.getTransMemo().split("&")[2].equals("2")) {
							arryaLine[i] = getAmountPrintFormat(""
									+ reponsePojoInter.getTransMemo().split("&")[8]);
						} else {
							arryaLine[i] = "";
						}
					} else {
						arryaLine[i] = getAmountPrintFormat(pojo.getAmount());
					}
					System.out.println("14 amount:" + arryaLine[i]);
					break;
				case 15:
					arryaLine[i] = "";
					break;
				case 18:
				case 19:
				case 21:
				case 22:
				case 25:
					break;
				// Code 20 adds a reprint banner only on type "02" receipts.
				case 20:
					if (pojo.getTransType().equals("02")) {
						arryaLine[i] = "*****重打印*****";
					} else {
						arryaLine[i] = "";
					}
					break;
				case 23: // 收银终端号
					arryaLine[i] = pojo.getPosId();
					break;
				case 24: // 清算日期
					arryaLine[i] = reponsePojoInter.getSettleDate();
					break;
				// Returning "#" discards any segments already built, because the caller drops the
				// whole line. Type "02" with a status other than "0" instead leaves an empty
				// segment and keeps the rest of the line.
				case 70: // 支付串码
					if (pojo.getTransType().equals("00")
							|| pojo.getTransType().equals("10")) {
						arryaLine[i] = "支付串码：" + pojo.getTransMemo().split("&")[1];
					} else if (pojo.getTransType().equals("02")) {
						if (reponsePojoInter.getTransMemo().split("&")[2]
								.equals("0")) {
							arryaLine[i] = "支付串码："
									+ reponsePojoInter.getTransMemo().split("&")[4];
						}
					} else {
						return "#";
					}
					System.out.println("70 payCode:" + arryaLine[i]);
					break;
				// The order number is response memo segment 1, printed only for types "00" and
				// "10"; every other type drops the line.
				case 71: // 订单号
					if (pojo.getTransType().equals("00")
							|| pojo.getTransType().equals("10")) {
						arryaLine[i] = "银商订单号：" + reponsePojoInter.getTransMemo().split("&")[1];
					} else {
						return "#";
					}
					System.out.println("71 orderNo:" + arryaLine[i]);
					break;
				case 72: // 自定义域信息 或者 原交易结果描述
					if (pojo.getTransType().equals("00")
							|| pojo.getTransType().equals("10")) {
						// Segments 3 to 6 that are null, blank or the text "null" become a single
						// space, so the " ; " layout keeps all four slots. They print in the order
						// 5, 4, 6, 3. A memo with fewer than seven segments throws and fails the
						// template.
						String[] transMemo = reponsePojoInter.getTransMemo()
								.split("&"); // 取 响应自定义域 的
						// 自定义域 判空
						if (transMemo[5] == null
								|| transMemo[5].trim().length() == 0
								|| transMemo[5].equals("null")) {
							transMemo[5] = " ";
						}
						if (transMemo[3] == null
								|| transMemo[3].trim().length() == 0
								|| transMemo[3].equals("null")) {
							transMemo[3] = " ";
						}
						if (transMemo[4] == null
								|| transMemo[4].trim().length() == 0
								|| transMemo[4].equals("null")) {
							transMemo[4] = " ";
						}
						if (transMemo[6] == null
								|| transMemo[6].trim().length() == 0
								|| transMemo[6].equals("null")) {
							transMemo[6] = " ";
						}
						arryaLine[i] = transMemo[5] + " ; " + transMemo[4]
								+ " ; " + transMemo[6] + " ; " + transMemo[3];
					} else if (pojo.getTransType().equals("02")) {
						// Status segment 2 selects a fixed message for "0" to "4", each followed
						// by segment 3. Status "0" also adds a line break and segments 13 and 12,
						// so that memo needs at least 14 segments. Any other status prints the
						// failure message.
						String[] transMemo = reponsePojoInter.getTransMemo()
								.split("&"); // 取 响应自定义域 的
						if (transMemo[2].equals("0")) {
							arryaLine[i] = "原交易成功！" + transMemo[3] + "\r\n"
									+ transMemo[13] + " ; " + transMemo[12];
						} else if (transMemo[2].equals("1")) {
							arryaLine[i] = "原交易超时！" + transMemo[3];
						} else if (transMemo[2].equals("2")) {
							arryaLine[i] = "原交易已撤销！" + transMemo[3];
						} else if (transMemo[2].equals("3")) {
							arryaLine[i] = "原交易已退货！" + transMemo[3];
						} else if (transMemo[2].equals("4")) {
							arryaLine[i] = "原交易已冲正！" + transMemo[3];
						} else {
							arryaLine[i] = "原交易失败！" + transMemo[3];
						}
					} else {
						return "#";
					}
					System.out.println("72 memo:" + arryaLine[i]);
					break;
				default:
					arryaLine[i] = "";
					break;
				}
			}
			if (!arryaLine[i].trim().equals("")) {
				// 非空的段 合并到一行，以空格分隔
				tempString.append(arryaLine[i] + " ");
			}

		}
		return tempString.toString();

	}

	/**
	 * 按模板文件拼接打印信息并追加写入凭条文件
	 * 
	 * @return 0 :成功 -1 :异常
	 */
	public int PrintTransInformation(String logInfo, String templatePath,
			String ReceiptPath, PrintBean printBean, RequestPojo pojo,
			Properties properties) throws FileNotFoundException {

		// Same template loop, filled by GetPrintOneLine. Every failure returns -1. Close errors in
		// finally are only printed and never change the result.
		File file = new File(ReceiptPath);
		BufferedReader reader = null;
		FileWriter fw = null;
		// 不存在就创建文件
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(ReceiptPath, true);

			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(templatePath)));
			String receipt = "";
			while (true) {
				// 循环读取 Template路径下的 模板文件
				String template = reader.readLine();
				if (template.startsWith("##")) { // 如果读取到## 行。将拼接好的内容写入receipt文件并退出循环
					fw.append(receipt);
					break;
				}
				System.out.println("data=" + template);
				// 处理模板中 以 % 开头 的数据的 函数
				String oneLineStr = GetPrintOneLine(logInfo, template, printBean, pojo,
						properties);
				// An empty string, which GetPrintOneLine returns for a segment starting with "20",
				// is not "#", so it still adds a blank line.
				if (oneLineStr.trim().equals("#")) {
					Log.d(TAG, "GetPrintOneLine is #");
					continue;
				}
				receipt += oneLineStr + "\r\n";
			}

			// 模板文件读取完毕后，关闭2个文件
			fw.close();
			// Both streams are closed again in finally; the second close is harmless because these
			// stream types ignore repeated closes.
			reader.close();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	// 将 byte 数组转换为十六进制字符串，数组为空时返回 null
	public static String bytesToHexString(byte[] b) {
		// Each byte is masked to 0..255 and written as two lower-case hex digits: {3, (byte) 0xAB}
		// gives "03ab". The padding step supplies the leading zero that toHexString omits for
		// values below 16.
		StringBuilder stringBuilder = new StringBuilder("");
		if (b == null || b.length <= 0) {
			return null;
		}
		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * 处理重打印信息:把返回的数据解析成PrintBean.
	 * 
	 * @param IN
	 *            command byte[]
	 * @return 解析后的 PrintBean
	 */
	public PrintBean ParseRePrintInformation(byte[] cmdTransByte) {
		// Maps an already received terminal reply into a PrintBean by field position, with no
		// serial exchange.
		PrintBean m_tmpReRePrintBean = new PrintBean();
		int iFieldNo = 0;

		ArrayList<String> rs = new ArrayList<String>();
		rs = ParsePrintByteToArrayString(cmdTransByte);
		if (rs.size() == 0) {
			m_tmpReRePrintBean.setIS_ParseOK(false);
			return m_tmpReRePrintBean;
		}
		// Positions 0 and 1 of rs hold the placeholders added by ParsePrintByteToArrayString. The
		// counter is therefore incremented before use, and the first field examined is position 2,
		// the first field after the reply's first FS. Empty fields are skipped and leave the
		// bean's value untouched.
		while (true) {
			Log.i(TAG, "rs.size()[" + rs.size() + "] iFieldNo [" + iFieldNo
					+ "]");
			iFieldNo += 1;
			if (iFieldNo >= rs.size())
				break;
			String item = rs.get(iFieldNo);
			System.out.println("rs item[" + item + "]");
			if (item == null)
				continue;
			if (!(item.length() > 0))
				continue;
			if (iFieldNo == 2) {
				m_tmpReRePrintBean.setResF042(item);
				continue;
			} else if (iFieldNo == 3) {
				m_tmpReRePrintBean.setResF041(item);
				continue;
			} else if (iFieldNo == 4) {
				m_tmpReRePrintBean.setResF043(item);
				continue;
			} else if (iFieldNo == 6) {
				m_tmpReRePrintBean.setResF044(item);
				continue;
			} else if (iFieldNo == 7) {
				m_tmpReRePrintBean.setResF044(item + m_tmpReRePrintBean.getResF044());
				continue;
			} else if (iFieldNo == 9) {
				m_tmpReRePrintBean.setResF002(item);
				continue;
			} else if (iFieldNo == 11) {
				m_tmpReRePrintBean.setResF000(item);
				continue;
			} else if (iFieldNo == 12) {
				m_tmpReRePrintBean.setResF014(item);
				continue;
			} else if (iFieldNo == 13) {
				m_tmpReRePrintBean.setResF060(item);
				continue;
			} else if (iFieldNo == 14) {
				m_tmpReRePrintBean.setResF011(item);
				continue;
			} else if (iFieldNo == 15) { // 月日 + 时间
				if (item != null) {
					m_tmpReRePrintBean.setResF013(item.substring(0, 4));
					m_tmpReRePrintBean.setResF012(item.substring(4));
				}
				continue;
			} else if (iFieldNo == 16) {// 授权号
				m_tmpReRePrintBean.setResF038(item);
				continue;
			} else if (iFieldNo == 17) {// 参考号
				m_tmpReRePrintBean.setResF037(item);
				continue;
			} else if (iFieldNo == 18) {// 金额
				m_tmpReRePrintBean.setResF004(item);
				continue;
			} else if (iFieldNo == 19) {
				m_tmpReRePrintBean.setTip(item);
				continue;
			} else if (iFieldNo == 20) {
				m_tmpReRePrintBean.setAll_amt(item);
				continue;
			} else if (iFieldNo == 21) {
				m_tmpReRePrintBean.setTotal_amt(item);
				continue;
			} else if (iFieldNo == 22) {
				m_tmpReRePrintBean.setResF063(item);
				m_tmpReRePrintBean.setLen063(3);
				continue;
			} else if (iFieldNo == 23) {
				m_tmpReRePrintBean.setIC(item);
				continue;
			} else if (iFieldNo == 24) {
				m_tmpReRePrintBean.setTVR(item);
				continue;
			} else if (iFieldNo == 25) {
				m_tmpReRePrintBean.setTSI(item);
				continue;
			} else if (iFieldNo == 26) {
				m_tmpReRePrintBean.setAID(item);
				continue;
			} else if (iFieldNo == 27) {
				m_tmpReRePrintBean.setATC(item);
				continue;
			} else if (iFieldNo == 28) {
				m_tmpReRePrintBean.setApplLabel(item);
				continue;
			} else if (iFieldNo == 29) {
				m_tmpReRePrintBean.setApplName(item);
				continue;
			} else if (iFieldNo == 30) {
				m_tmpReRePrintBean.setTAC(item);
				continue;
			} else if (iFieldNo == 31) {
				m_tmpReRePrintBean.setOff_amt(item);
				continue;
			} else if (iFieldNo == 32) { // 离线标志
				String offflag = "";
				offflag = String.valueOf(item.charAt(0));
				m_tmpReRePrintBean.setOfflineflag(offflag);
				// Fields are visited in ascending order, so ResF000 from position 11 is already
				// set when position 32 is read. A flag of "1" is forced to "0" for types "01",
				// "02" and "03".
				if ("1".equals(m_tmpReRePrintBean.getOfflineflag())
						&& ("01".equals(m_tmpReRePrintBean.getResF000())
								|| "03".equals(m_tmpReRePrintBean.getResF000())
								|| "02".equals(m_tmpReRePrintBean.getResF000()))) {
					m_tmpReRePrintBean.setOfflineflag("0");
				}
				continue;
			} else if (iFieldNo == 33) {
				m_tmpReRePrintBean.setMode(String.valueOf(item.charAt(0)));
				continue;
			} else if (iFieldNo == 34) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setMemo(item);
				Log.d(TAG, "memo:" + m_tmpReRePrintBean.getMemo());
				continue;
			} else if (iFieldNo == 35) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setMemo2(item);
				Log.d(TAG, "memo2:" + m_tmpReRePrintBean.getMemo2());
				continue;
			} else if (iFieldNo == 36) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setResF998(item);
				continue;
			} else if (iFieldNo == 37) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setResF999(item);
				continue;
			}

			else if (iFieldNo == 38) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setResF997(item);
				continue;
			}

			else if (iFieldNo == 39) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setResF015(item);
				continue;
			} else if (iFieldNo == 40) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setUnpr_No(item);
				continue;
			} else if (iFieldNo == 41) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setAIP(item);
				continue;
			}

			else if (iFieldNo == 42) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setTerm_Capa(item);
				continue;
			}

			else if (iFieldNo == 43) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setIAD(item);
				continue;
			}

			else if (iFieldNo == 44) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setCSN(item);
				continue;
			}

			else if (iFieldNo == 45) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setCVMR(item);
				continue;
			}
			else if (iFieldNo == 56) {
				if (item.length() > 0)
					m_tmpReRePrintBean.setXydtrace(item);
				continue;
			}

		}

		return m_tmpReRePrintBean;

	}

	/**
	 * 向pos机发送打印指令，并把返回的数据解析成PrintBean.
	 * 
	 * @return 解析后的 PrintBean
	 * @throws UnsupportedEncodingException
	 */
	public PrintBean ParsePrintInformation(String logInfo, String transType,
			int withSerialNo, ComDo handleCommand, String comNO,
			byte communicationType, AllBean reqBean, String xydstr)
			throws UnsupportedEncodingException {
		int iFieldNo = 0;
		PrintBean m_tmpPrintBean = new PrintBean();
		ArrayList<String> rs = new ArrayList<String>();
		boolean IS_ParseOK = false;

		StringBuffer cmd = new StringBuffer();
		String strPrintTmp = "";
		// The header "%c%c%6.6s" writes byte 3 and the communication type as single characters,
		// then comNO cut to six characters and right-aligned with spaces ("COM1" becomes "
		// COM1"). The command is that header, the two-character type, then merchant id, terminal
		// id, two empty fields and a type-specific last field, each followed by FS.
		Object Params[] = new Object[3];
		Params[0] = (byte) 3;
		Params[1] = communicationType;
		Params[2] = comNO;

		// 报文头
		strPrintTmp = String.format("%c%c%6.6s", Params);

		// Type "69" sends xydstr as the last field; "61" and "66" send MEMO1. Any other type
		// leaves the command empty, so an empty byte array is sent.
		if ("69".equals(transType)) {
			cmd.append(strPrintTmp);
			cmd.append(transType);
			cmd.append((char) FS);
			cmd.append(reqBean.getMchtId());
			cmd.append((char) FS);
			cmd.append(reqBean.getTermId());
			cmd.append((char) FS);
			cmd.append("");
			cmd.append((char) FS);
			cmd.append("");
			cmd.append((char) FS);
			cmd.append(xydstr);
			cmd.append((char) FS);
		} else if ("61".equals(transType)) {
			cmd.append(strPrintTmp);
			cmd.append(transType);
			cmd.append((char) FS);
			cmd.append(reqBean.getMchtId());
			cmd.append((char) FS);
			cmd.append(reqBean.getTermId());
			cmd.append((char) FS);
			cmd.append("");
			cmd.append((char) FS);
			cmd.append("");
			cmd.append((char) FS);
			cmd.append(reqBean.getMEMO1());
			cmd.append((char) FS);
		} else if ("66".equals(transType)) {
			cmd.append(strPrintTmp);
			cmd.append(transType);
			cmd.append((char) FS);
			cmd.append(reqBean.getMchtId());
			cmd.append((char) FS);
			cmd.append(reqBean.getTermId());
			cmd.append((char) FS);
			cmd.append("");
			cmd.append((char) FS);
			cmd.append("");
			cmd.append((char) FS);
			cmd.append(reqBean.getMEMO1());
			cmd.append((char) FS);
		}

		// getBytes uses the platform default charset, so non-ASCII ids are encoded with it.
		byte byteCommand[] = cmd.toString().getBytes();
		Log.i(TAG, "向pos机 发送打印指令 :" + bytesToHexString(byteCommand));

		try {
			// 发送前先 Ping EMV设备
			int ret = handleCommand.Ping_EMVPos(logInfo, communicationType,
					withSerialNo, comNO);
			// A failed ping returns immediately with Ping_EMVPOS 0 and the parse flag false;
			// nothing is sent to the terminal.
			if (ret != 0) {
				m_tmpPrintBean.setPing_EMVPOS(0);
				m_tmpPrintBean.setIS_ParseOK(IS_ParseOK);
				return m_tmpPrintBean;
			}
			FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
					FileTools.getLineNumber(), "Ping com succ Before send 69！");
			Log.e(TAG, "解析打印信息前的ping  串口成功！");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

			try {
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"Ping com error Before send 69! ");
			} catch (UnsupportedEncodingException ee) {
				ee.printStackTrace();
			}
			Log.e(TAG, "解析打印信息前的 ping 串口失败");
			m_tmpPrintBean.setPing_EMVPOS(0);
			m_tmpPrintBean.setIS_ParseOK(IS_ParseOK);
			return m_tmpPrintBean;
		}

		FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
				FileTools.getLineNumber(), " Send  to pos data");
		FileTools.WriteLog_Data(logInfo, FileTools.getFileName(),
				FileTools.getLineNumber(), byteCommand, 2);
		handleCommand.SendToRS232(byteCommand, byteCommand.length,
				withSerialNo);
		byte cmdTransByte[] = handleCommand.RecvFromRs232(withSerialNo,
				Timeout);
		FileTools.WriteLog_Data(logInfo, FileTools.getFileName(),
				FileTools.getLineNumber(), cmdTransByte, 1);
		// Replies shorter than nine bytes are rejected, because the next step reads byte 8 as the
		// result flag.
		if (cmdTransByte == null || cmdTransByte.length < 9) {
			m_tmpPrintBean.setIS_ParseOK(IS_ParseOK);
			return m_tmpPrintBean;
		}

		// A 0x15 flag returns a bean holding only the response code (field 2) and its text (field
		// 3), read through ComDo.GetField; no other field is parsed.
		if (cmdTransByte[8] == 0x15) { // 0x15:交易失败
			m_tmpPrintBean.setTran_OK(IS_ParseOK);
			String byteStr = "";
			byteStr = ComDo.GetField(cmdTransByte, 2, 0);
			m_tmpPrintBean.setRes_Code(byteStr);
			String Chinbyte = "";
			Chinbyte = ComDo.GetField(cmdTransByte, 3, 1);
			m_tmpPrintBean.setRes_Chip(Chinbyte);
			return m_tmpPrintBean;
		}

		rs = ParsePrintByteToArrayString(cmdTransByte);
		if (rs.size() == 0) {
			m_tmpPrintBean.setIS_ParseOK(IS_ParseOK);
			return m_tmpPrintBean;
		}
		// Same positional map as ParseRePrintInformation, with two differences. Position 6 also
		// sets ShDan_Code. Position 7 is right-padded with spaces to four characters ("01" becomes
		// "01  ") before being prefixed to ResF044, so the bank code at the front always occupies
		// four characters.
		while (true) {
			Log.i(TAG, "rs.size()[" + rs.size() + "] iFieldNo [" + iFieldNo
					+ "]");
			iFieldNo += 1;
			if (iFieldNo >= rs.size())
				break;
			String item = rs.get(iFieldNo);
			System.out.println("rs item[" + item + "]");
			if (item == null)
				continue;
			if (!(item.length() > 0))
				continue;
			if (iFieldNo == 2) {
				m_tmpPrintBean.setResF042(item);
				continue;
			} else if (iFieldNo == 3) {
				m_tmpPrintBean.setResF041(item);
				continue;
			} else if (iFieldNo == 4) {
				m_tmpPrintBean.setResF043(item);
				continue;
			} else if (iFieldNo == 6) {
				if (item == null)
					item = "";
				m_tmpPrintBean.setShDan_Code(item);
				m_tmpPrintBean.setResF044(item);
				continue;
			} else if (iFieldNo == 7) {
				// 发卡行代码，不足4位补空格
				if (item == null)
					item = "";
				if (item.length() < 4) {
					for (int i = item.length(); i < 4; i++) {
						item += " ";
					}
					m_tmpPrintBean.setFaCardH_Code(item);
				} else {
					m_tmpPrintBean.setFaCardH_Code(item);
				}
				m_tmpPrintBean.setResF044(item + m_tmpPrintBean.getResF044());
				continue;
			} else if (iFieldNo == 56) {
				m_tmpPrintBean.setXydtrace(item);
				continue;
			} else if (iFieldNo == 9) {
				m_tmpPrintBean.setResF002(item);
				continue;
			} else if (iFieldNo == 11) {
				m_tmpPrintBean.setResF000(item);
				continue;
			} else if (iFieldNo == 12) {
				m_tmpPrintBean.setResF014(item);
				continue;
			} else if (iFieldNo == 13) {
				m_tmpPrintBean.setResF060(item);
				continue;
			} else if (iFieldNo == 14) {
				m_tmpPrintBean.setResF011(item);
				continue;
			} else if (iFieldNo == 15) { // 月日 + 时间
				if (item != null) {
					m_tmpPrintBean.setResF013(item.substring(0, 4));
					m_tmpPrintBean.setResF012(item.substring(4));
				}
				continue;
			} else if (iFieldNo == 16) {// 授权号
				m_tmpPrintBean.setResF038(item);
				continue;
			} else if (iFieldNo == 17) {// 参考号
				m_tmpPrintBean.setResF037(item);
				continue;
			} else if (iFieldNo == 18) {// 金额
				m_tmpPrintBean.setResF004(item);
				continue;
			} else if (iFieldNo == 19) {
				m_tmpPrintBean.setTip(item);
				continue;
			} else if (iFieldNo == 20) {
				m_tmpPrintBean.setAll_amt(item);
				continue;
			} else if (iFieldNo == 21) {
				m_tmpPrintBean.setTotal_amt(item);
				continue;
			} else if (iFieldNo == 22) {
				m_tmpPrintBean.setResF063(item);
				m_tmpPrintBean.setLen063(3);
				continue;
			} else if (iFieldNo == 23) {
				m_tmpPrintBean.setIC(item);
				continue;
			} else if (iFieldNo == 24) {
				m_tmpPrintBean.setTVR(item);
				continue;
			} else if (iFieldNo == 25) {
				m_tmpPrintBean.setTSI(item);
				continue;
			} else if (iFieldNo == 26) {
				m_tmpPrintBean.setAID(item);
				continue;
			} else if (iFieldNo == 27) {
				m_tmpPrintBean.setATC(item);
				continue;
			} else if (iFieldNo == 28) {
				m_tmpPrintBean.setApplLabel(item);
				continue;
			} else if (iFieldNo == 29) {
				m_tmpPrintBean.setApplName(item);
				continue;
			} else if (iFieldNo == 30) {
				m_tmpPrintBean.setTAC(item);
				continue;
			} else if (iFieldNo == 31) {
				m_tmpPrintBean.setOff_amt(item);
				continue;
			} else if (iFieldNo == 32) { // 离线标志
				String offflag = "";
				offflag = String.valueOf(item.charAt(0));
				m_tmpPrintBean.setOfflineflag(offflag);

				if ("1".equals(m_tmpPrintBean.getOfflineflag())
						&& ("01".equals(m_tmpPrintBean.getResF000())
								|| "03".equals(m_tmpPrintBean.getResF000())
								|| "02".equals(m_tmpPrintBean.getResF000()))) {
					m_tmpPrintBean.setOfflineflag("0");
				}
				continue;
			} else if (iFieldNo == 33) {
				m_tmpPrintBean.setMode(String.valueOf(item.charAt(0)));
				continue;
			} else if (iFieldNo == 34) {
				if (item.length() > 0)
					m_tmpPrintBean.setMemo(item);
				Log.d(TAG, "memo:" + m_tmpPrintBean.getMemo());
				continue;
			} else if (iFieldNo == 35) {
				if (item.length() > 0)
					m_tmpPrintBean.setMemo2(item);
				Log.d(TAG, "memo2:" + m_tmpPrintBean.getMemo2());
				continue;
			} else if (iFieldNo == 36) {
				if (item.length() > 0)
					m_tmpPrintBean.setResF998(item);
				continue;
			} else if (iFieldNo == 37) {
				if (item.length() > 0)
					m_tmpPrintBean.setResF999(item);
				continue;
			}

			else if (iFieldNo == 38) {
				if (item.length() > 0)
					m_tmpPrintBean.setResF997(item);
				continue;
			}

			else if (iFieldNo == 39) {
				if (item.length() > 0)
					m_tmpPrintBean.setResF015(item);
				continue;
			} else if (iFieldNo == 40) {
				if (item.length() > 0)
					m_tmpPrintBean.setUnpr_No(item);
				continue;
			} else if (iFieldNo == 41) {
				if (item.length() > 0)
					m_tmpPrintBean.setAIP(item);
				continue;
			}

			else if (iFieldNo == 42) {
				if (item.length() > 0)
					m_tmpPrintBean.setTerm_Capa(item);
				continue;
			}

			else if (iFieldNo == 43) {
				if (item.length() > 0)
					m_tmpPrintBean.setIAD(item);
				continue;
			}

			else if (iFieldNo == 44) {
				if (item.length() > 0)
					m_tmpPrintBean.setCSN(item);
				continue;
			}

			else if (iFieldNo == 45) {
				if (item.length() > 0)
					m_tmpPrintBean.setCVMR(item);
				continue;
			}

		}

		return m_tmpPrintBean;
	}

	/**
	 * 处理打印信息:把返回的数据按 FS 分隔解析成 arraylist 型.
	 * 
	 * @param IN
	 *            command byte[]
	 * @return 各域字符串，编码不支持时返回 null
	 */
	public ArrayList<String> ParsePrintByteToArrayString(byte[] cmdTransByte) {
		// rs starts with two placeholders, so the first field after the first FS lands at index 2.
		// Bytes before the first FS are not kept, nor are bytes after the last FS.
		ArrayList<String> rs = new ArrayList<String>();
		int i, j;
		Boolean IsGB2312 = false;// 识别字符集变量
		boolean iFF = false;
		int FSCount = 0;
		int FSLeftIndex = 0;
		int FSRightIndex = 0;

		rs.add(" ");
		rs.add("69");

		// Trace for bytes H H FS a b FS FS c FS: the first FS sets the start to 3; the FS at 5
		// yields "ab"; the FS at 6 yields "" because the field end 5 is before the start 6; the FS
		// at 8 yields "c". The result is [" ", "69", "ab", "", "c"].
		for (i = 0; i < cmdTransByte.length; i++) {
			if ((cmdTransByte[i] ) < 0)
			{
				// Any byte with the high bit set since the previous field ended makes the next
				// completed field decode as GB2312; otherwise it decodes as UTF-8. For the first
				// field, the header bytes before the first FS count too.
				IsGB2312 = true;
			}
			if ((cmdTransByte[i] == FS) && (FSCount > 0)) {
				FSCount++;
			}
			if ((cmdTransByte[i] == FS) && (FSCount == 0)) {
				System.out.println("First FS i:" + i);
				FSLeftIndex = i + 1;
				FSCount++;
				iFF = true;
			}
			// 从第二个 FS 起，每个 FS 结束一个域
			if ((cmdTransByte[i] == FS) && iFF && (FSCount > 1)) {
				FSRightIndex = i - 1;
				if (FSRightIndex >= FSLeftIndex) {
					byte[] Tmpbyte1;

					Tmpbyte1 = new byte[FSRightIndex - FSLeftIndex + 1];
					System.out.println("LeftIndex:" + FSLeftIndex
							+ " RightIndex:" + FSRightIndex);
					for (j = FSLeftIndex; j <= FSRightIndex; j++) {
						Tmpbyte1[j - FSLeftIndex] = cmdTransByte[j];
					}
					String temp = "";
					try {
						if((FSRightIndex >= FSLeftIndex)&!IsGB2312)
						{
							temp = new String(Tmpbyte1, "UTF-8");
						}
						else if(FSRightIndex >= FSLeftIndex)
						{
							temp = new String(Tmpbyte1, "GB2312");
						}
					} catch (UnsupportedEncodingException e) {
						Log.e(TAG, "解析的域中存在溢出的情况");
						e.printStackTrace();
						// Returns null for an unsupported charset, so callers must test for null
						// as well as for an empty list.
						return null;
					}
					rs.add(temp);
					// The incremented start is used only for the early exit, which stops scanning
					// once it reaches the second-to-last byte. Otherwise the next field's start is
					// reset below to the byte just after this FS.
					FSLeftIndex++;
					if(FSLeftIndex>=cmdTransByte.length - 1)
					{
						break;
					}
				} else {
					rs.add("");
					FSLeftIndex++;
					if(FSLeftIndex>=cmdTransByte.length - 1)
					{
						break;
					}
				}
				// Cleared after each field, so one field's high bytes do not force GB2312 on the
				// next field.
				IsGB2312 = false;
				FSLeftIndex = FSRightIndex + 2;
			}
		}

		return rs;
	}

	/**
	 * 处理打印信息:把返回的数据按 FS 分隔解析成 arraylist 型，元素为原始 byte[]
	 * 
	 * @param IN
	 *            command byte[]
	 * @return 各域的 byte 数组
	 */
	public ArrayList<byte[]> ParsePrintByteToArrayString_sh256(
			byte[] cmdTransByte) {
		// Splits exactly like ParsePrintByteToArrayString, but keeps raw bytes with no charset
		// decode. The SHA-256 check in ParseSettleInformation_sha256 therefore runs over exactly
		// the bytes received.
		ArrayList<byte[]> rs = new ArrayList<byte[]>();
		int i, j;
		boolean iFF = false;
		int FSCount = 0;
		int FSLeftIndex = 0;
		int FSRightIndex = 0;

		rs.add(" ".getBytes());
		rs.add("69".getBytes());

		for (i = 0; i < cmdTransByte.length; i++) {
			if ((cmdTransByte[i] == FS) && (FSCount > 0)) {
				FSCount++;
			}
			if ((cmdTransByte[i] == FS) && (FSCount == 0)) {
				System.out.println("First FS i:" + i);
				FSLeftIndex = i + 1;
				FSCount++;
				iFF = true;
			}
			// 从第二个 FS 起，每个 FS 结束一个域
			if ((cmdTransByte[i] == FS) && iFF && (FSCount > 1)) {
				FSRightIndex = i - 1;
				if (FSRightIndex >= FSLeftIndex) {
					byte[] Tmpbyte1;

					Tmpbyte1 = new byte[FSRightIndex - FSLeftIndex + 1];
					System.out.println("LeftIndex:" + FSLeftIndex
							+ " RightIndex:" + FSRightIndex);
					for (j = FSLeftIndex; j <= FSRightIndex; j++) {
						Tmpbyte1[j - FSLeftIndex] = cmdTransByte[j];
					}

					rs.add(Tmpbyte1);
					FSLeftIndex++;
					if(FSLeftIndex>=cmdTransByte.length - 1)
					{
						break;
					}
				} else {
					rs.add("".getBytes());
					FSLeftIndex++;
					if(FSLeftIndex>=cmdTransByte.length - 1)
					{
						break;
					}
				}
				FSLeftIndex = FSRightIndex + 2;
			}
		}

		return rs;
	}

	/**
	 * Returns the SHA-256 digest as upper-case hex, 64 characters for 32 bytes, or null if the
	 * digest cannot be made. The caller compares it with String.equals, so the terminal's hash
	 * must also be upper-case hex to match.
	 */
	public static String Encrypt(byte[] bytes) {
		String hex;
		try {
			/* 创建SHA-256摘要算法的MessageDigest对象 */
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			/* 使用指定的byte数组更新摘要 */
			md.update(bytes);
			hex = BankDAO.bytesToHexString(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return hex.toUpperCase();
	}

	/**
	 * Returns the same array when it is already large enough; otherwise returns a copy grown to
	 * the larger of double the size or the required size. With a 4096-byte buffer, a need of 5000
	 * gives 8192 and a need of 9000 gives 9000.
	 */
	private static byte[] ensureCapacity(byte[] buf, int required) {
		if (required <= buf.length) {
			return buf;
		}
		return Arrays.copyOf(buf, Math.max(buf.length * 2, required));
	}
	/**
	 * 分包接收全民惠结算打印信息，逐包校验 SHA-256 后写入receipt文件
	 * 
	 * @param logInfo
	 * @param tmpCommand
	 * @param handleCommand
	 * @param comNO
	 * @param communicationType
	 * @return 0：成功 -1：ping 异常或接收失败 -2: 0x07 后接收失败 -3:收到 0x15 或写文件失败
	 *         -4:没有数据 -5：校验失败
	 * @throws UnsupportedEncodingException
	 */
	public int ParseSettleInformation_sha256(String logInfo,
			String tmpCommand, int withSerialNo, ComDo handleCommand,
			String comNO, byte communicationType)
			throws UnsupportedEncodingException {
		Log.i(TAG, "向pos机 发送全民惠结算打印指令 :"
				+ bytesToHexString(tmpCommand.getBytes()));
		// logInfo is used as a directory here; the settle receipt is always appended to
		// receipt.txt inside it.
		String receiptPath = logInfo + "/receipt.txt";
		FileTools
				.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"ParseSettleInformation_sha256 receipt path:"
								+ receiptPath);
		try {
			int ret = handleCommand.Ping_EMVPos(logInfo, communicationType,
					withSerialNo, comNO);

			// Any non-zero ping result returns -1 without sending; only the exception path below
			// also closes the port.
			if (ret == 0)// Ping Success
			{
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"ParseSettleInformation_sha256 ping  succ！");

				Log.e(TAG, "全民惠解析打印信息前的ping  串口成功！");
			} else {
				return -1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			try {
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"ParseSettleInformation_sha256 ping error");
			} catch (UnsupportedEncodingException ee) {
				ee.printStackTrace();
			}
			Log.e(TAG, "全民惠解析打印信息前的 ping 串口失败");
			handleCommand.CloseCom(withSerialNo);
			return -1;
		}
		// Payloads collect in this buffer, which starts at 4096 bytes and grows through
		// ensureCapacity; allRecvlength is the number of bytes in use.
		byte[] cmdTransByte = new byte[4096];
		int i = 0, j = 0;
		int recvFF7Count = 0;
		int lastTradeNum = 0, nowPackNum;
		int allRecvlength = 0;
		String rsPackNo = "";// 传过来的包号
		String rsHash = "";// 传过来的hash
		byte[] rsReceipt = null;
		byte[] byteCommand = tmpCommand.getBytes();

		// Each pass resends the same command and expects the next packet. The loop ends only
		// through one of the returns; an out-of-sequence packet is skipped and the command is sent
		// again.
		while (true) {
			recvFF7Count += 1;

			FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
					FileTools.getLineNumber(),
					"ParseSettleInformation_sha256 SendToRS232");

			handleCommand.SendToRS232(byteCommand, byteCommand.length,
					withSerialNo);
			FileTools.WriteLog_Data(logInfo, FileTools.getFileName(),
					FileTools.getLineNumber(), byteCommand, 2);
			rsReceipt = handleCommand.RecvFromRs232(withSerialNo, Timeout);
			// A missed reply to the main command returns -1; a missed reply inside the 0x07
			// exchange below returns -2.
			if (rsReceipt == null) {
				FileTools
						.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(),
								"ParseSettleInformation_sha256 The Count ["
										+ recvFF7Count
										+ "] Pack recv error.");
				return -1;

			}
			FileTools.WriteLog_Data(logInfo, FileTools.getFileName(),
					FileTools.getLineNumber(), rsReceipt, 1);

			// 收到 0x07 时回复并重新接收
			while (rsReceipt[0] == (byte) 0x07) {
				// While the reply starts with 0x07, a short frame is sent, built with
				// "%c%c%6.6s%c" from 8, the communication type, comNO and 6, and the reply is read
				// again.
				int ff723 = 8;
				Object Params[] = new Object[4];
				Params[0] = ff723;
				Params[1] = communicationType;
				Params[2] = comNO;
				Params[3] = 6;
				// 协议头
				String cmd07_19 = String.format("%c%c%6.6s%c", Params);
				handleCommand.SendToRS232(cmd07_19.getBytes(),
						cmd07_19.getBytes().length, withSerialNo);
				rsReceipt = handleCommand.RecvFromRs232(withSerialNo, Timeout);
				if (rsReceipt == null) {
					FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
							FileTools.getLineNumber(),
							"ParseSettleInformation_sha256 0x07 The Count ["
									+ recvFF7Count + "] Pack recv error.");
					return -2;

				}
			}
			// A reply starting with 0x15 ends the whole transfer with -3, and nothing collected so
			// far is written.
			if (rsReceipt[0] == (byte) 0x15) {
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"ParseSettleInformation_sha256 0x15 The Count ["
								+ recvFF7Count + "] Pack recv error.");
				return -3;

			} else {
				ArrayList<byte[]> rs = new ArrayList<byte[]>();
				rs = ParsePrintByteToArrayString_sh256(rsReceipt);
				if (rs.size() == 0) {
					return -4;
				} else {
					// Positions 2, 3 and 4 hold the packet number, the hash and the payload. A
					// reply with fewer fields throws IndexOutOfBoundsException, and a non-numeric
					// packet number throws NumberFormatException; neither is caught here.
					rsPackNo = new String(rs.get(2));
					FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
							FileTools.getLineNumber(),
							"ParseSettleInformation_sha256  Pack trace:"
									+ rsPackNo);
					nowPackNum = Integer.parseInt(rsPackNo);
					// Packet numbers must start at 1 and rise by one. A repeated or skipped number
					// leaves lastTradeNum unchanged, so the same number is expected again.
					if (nowPackNum == (lastTradeNum + 1)) {
						lastTradeNum = nowPackNum;
						rsHash = new String(rs.get(3));
						FileTools
								.WriteLog_MSG(
										logInfo,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"ParseSettleInformation_sha256 The trace["
												+ rsPackNo
												+ "]pack Hash:"
												+ rsHash);
						byte[] rsReceipttmp = rs.get(4);
						FileTools
								.WriteLog_MSG(
										logInfo,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"ParseSettleInformation_sha256 The trace["
												+ rsPackNo
												+ "]pack Encrypt:"
												+ Encrypt(rsReceipttmp));
						// The hash is checked before the END test, so the END packet must also
						// carry the hash of its own payload.
						if (!rsHash.equals(Encrypt(rsReceipttmp))) {
							FileTools
									.WriteLog_MSG(
											logInfo,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"ParseSettleInformation_sha256 The trace["
													+ rsPackNo
													+ "]pack hash not Equal.");

							return -5;
						} else if (new String(rsReceipttmp).equals("END")) {
							FileTools
									.WriteLog_MSG(
											logInfo,
											FileTools.getFileName(),
											FileTools.getLineNumber(),
											"ParseSettleInformation_sha256 The trace["
													+ rsPackNo
													+ "]pack recv end.");
							// On END, the cut marker is appended, the collected bytes are decoded
							// as GBK, and the text is appended to receipt.txt as UTF-8. The END
							// payload itself is not stored.
							String cutPaper = "\n\ncutpaper\n";
							byte[] cutbytes = cutPaper.getBytes();
							cmdTransByte = ensureCapacity(cmdTransByte,
									allRecvlength + cutbytes.length);
							for (i = 0; i < cutbytes.length; i++) {
								cmdTransByte[allRecvlength + i] = cutbytes[i];
							}
							allRecvlength += cutbytes.length;
							int filesize = 0;
							filesize = allRecvlength;
							final byte[] fileWriteStr = new byte[filesize];
							for (j = 0; j < filesize; j++) {
								fileWriteStr[j] = cmdTransByte[j];
							}

							try {
								OutputStreamWriter osw = new OutputStreamWriter(
										new FileOutputStream(receiptPath, true),
										"utf-8");
								osw.write(new String(fileWriteStr, "GBK"));
								osw.flush();
								osw.close();
							} catch (IOException e) {
								Log.i(TAG, "open file IOException");
								FileTools.WriteLog_MSG(logInfo,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"ParseSettleInformation_sha256 write error！");
								e.printStackTrace();
								return -3;
							}
							FileTools.WriteLog_MSG(logInfo,
									FileTools.getFileName(),
									FileTools.getLineNumber(),
									"ParseSettleInformation_sha256  End！");

							return 0;
						}

						// Grows the buffer before copying: a 4096-byte buffer already holding 4000
						// bytes, receiving a 300-byte payload, grows to 8192.
						cmdTransByte = ensureCapacity(cmdTransByte,
								allRecvlength + rsReceipttmp.length);
						for (j = 0; j < rsReceipttmp.length; j++) {
							cmdTransByte[allRecvlength + j] = rsReceipttmp[j];
						}
						allRecvlength += rsReceipttmp.length;

					} else {
						FileTools
								.WriteLog_MSG(
										logInfo,
										FileTools.getFileName(),
										FileTools.getLineNumber(),
										"ParseSettleInformation_sha256  Pack trace error.");
						continue;

					}
				}
			}
		}

	}

	/**
	 * 向pos机发送结算打印指令，并把返回的数据解析成PrintBean
	 * 
	 * @param logInfo
	 * @param tmpCommand
	 * @param handleCommand
	 * @param comNO
	 * @param communicationType
	 * @throws UnsupportedEncodingException
	 */
	public PrintBean ParseSettleInformation(String logInfo,
			String tmpCommand, int withSerialNo, ComDo handleCommand,
			String comNO, byte communicationType)
			throws UnsupportedEncodingException {
		// Sends a settle print command and maps the single reply into a PrintBean. Totals arrive
		// as strings and are not checked or converted here.
		int iFieldNo = 0;
		boolean IS_ParseOK = false;
		Log.i(TAG, "向pos机 发送结算打印指令 :"
				+ bytesToHexString(tmpCommand.getBytes()));
		PrintBean m_tmpPrintBean = new PrintBean();
		try {
			int ret = handleCommand.Ping_EMVPos(logInfo, communicationType,
					withSerialNo, comNO);
			// Ping Success
			if (ret == 0) {
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(), "ParseSettleInformation ping succ！");
				Log.e(TAG, "解析打印信息前的ping  串口成功！");
			} else {
				// A non-zero ping sets Ping_EMVPOS to 0 and leaves the parse flag at the bean's
				// default. The exception path also closes the port.
				m_tmpPrintBean.setPing_EMVPOS(0);
				return m_tmpPrintBean;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			try {
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(), "ParseSettleInformation ping error！");
			} catch (UnsupportedEncodingException ee) {
				ee.printStackTrace();
			}

			Log.e(TAG, "解析打印信息前的 ping 串口失败");
			m_tmpPrintBean.setPing_EMVPOS(0);
			handleCommand.CloseCom(withSerialNo);
			return m_tmpPrintBean;
		}
		byte[] byteCommand = tmpCommand.getBytes();

		FileTools
				.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(),
						"ParseSettleInformation SendToRS232！");
		handleCommand.SendToRS232(byteCommand, byteCommand.length,
				withSerialNo);
		FileTools.WriteLog_Data(logInfo, FileTools.getFileName(),
				FileTools.getLineNumber(), byteCommand, 2);
		byte[] cmdTransByte = handleCommand.RecvFromRs232(withSerialNo,
				Timeout);
		FileTools.WriteLog_Data(logInfo, FileTools.getFileName(),
				FileTools.getLineNumber(), cmdTransByte, 1);

		ArrayList<String> rs = new ArrayList<String>();
		rs = cmdTransByte == null ? null : ParsePrintByteToArrayString(cmdTransByte);
		// A null result means no reply was received, or the platform did not support the charset
		// chosen for some field.
		if (rs == null || rs.size() == 0) {
			m_tmpPrintBean.setIS_ParseOK(IS_ParseOK);
			FileTools
					.WriteLog_MSG(logInfo, FileTools.getFileName(),
							FileTools.getLineNumber(),
							"ParseSettleInformation ParsePrintByteToArrayString Error！");
			return m_tmpPrintBean;
		}
		Log.i(TAG, "rs.size[" + rs.size() + "]");
		while (true) {
			Log.i(TAG, "iFieldNo [" + iFieldNo + "]");
			iFieldNo += 1;
			if (iFieldNo >= rs.size())
				break;
			String item = rs.get(iFieldNo);
			System.out.println("rs item[" + item + "]");
			if (item == null)
				continue;
			if (!(item.length() > 0))
				continue;
			// Position 7 is stored whole in both ResF013 and ResF012. Positions 9 to 18 are five
			// count/amount pairs for purchase, refund, pre-auth end, offline pre-auth end and
			// offline settle. Position 19 is W_flag, and 20 to 29 repeat the same five pairs for
			// the W_ fields. Position 5 and positions above 29 are ignored.
			switch (iFieldNo) {
			case 2:
				m_tmpPrintBean.setResF042(item);
				break;
			case 3:
				m_tmpPrintBean.setResF041(item);
				break;
			case 4:
				m_tmpPrintBean.setResF043(item);
				break;
			case 6:
				m_tmpPrintBean.setResF060(item);
				break;
			case 7: // 结算日期+时间
				m_tmpPrintBean.setResF013(item);
				m_tmpPrintBean.setResF012(item);
				break;
			case 8:
				m_tmpPrintBean.setFlag(item);
				break;
			case 9:
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(), "Settle Sale Count[" + item
								+ "]");
				m_tmpPrintBean.setCountPURCHASE(item);
				break;
			case 10:
				m_tmpPrintBean.setAmtPURCHASE(item);
				FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
						FileTools.getLineNumber(), "Settle Sale Amount["
								+ item + "]");

				break;
			case 11:
				m_tmpPrintBean.setCountREFUND(item);
				break;
			case 12:
				m_tmpPrintBean.setAmtREFUND(item);
				break;
			case 13:
				m_tmpPrintBean.setCountPreAuthEnd(item);
				break;
			case 14:
				m_tmpPrintBean.setAmtPreAuthEnd(item);
				break;
			case 15:
				m_tmpPrintBean.setCountPreAuthEndOff(item);
				break;
			case 16:
				m_tmpPrintBean.setAmtPreAuthEndOff(item);
				break;
			case 17:
				m_tmpPrintBean.setCountSETTLE_OFFLINE(item);
				break;
			case 18:
				m_tmpPrintBean.setAmtSETTLE_OFFLINE(item);
				break;
			case 19:
				m_tmpPrintBean.setW_flag(item);
				break;
			case 20:
				m_tmpPrintBean.setW_CountPURCHASE(item);
				break;
			case 21:
				m_tmpPrintBean.setW_AmtPURCHASE(item);
				break;
			case 22:
				m_tmpPrintBean.setW_CountREFUND(item);
				break;
			case 23:
				m_tmpPrintBean.setW_AmtREFUND(item);
				break;
			case 24:
				m_tmpPrintBean.setW_CountPreAuthEnd(item);
				break;
			case 25:
				m_tmpPrintBean.setW_AmtPreAuthEnd(item);
				break;
			case 26:
				m_tmpPrintBean.setW_CountPreAuthEndOff(item);
				break;
			case 27:
				m_tmpPrintBean.setW_AmtPreAuthEndOff(item);
				break;
			case 28:
				m_tmpPrintBean.setW_CountSETTLE_OFFLINE(item);
				break;
			case 29:
				m_tmpPrintBean.setW_AmtSETTLE_OFFLINE(item);
				break;
			}
		}

		return m_tmpPrintBean;

	}

	/**
	 * 按模板的一行拼接打印内容，在%匹配的地方从PrintBean里面取值填充.
	 * 
	 * @return 拼接好的一行；"#" 表示该行不打印
	 * @throws Exception
	 */
	public String GetPrintOneLine(String logInfo, String oneLine,
			PrintBean bean, RequestPojo pojo, Properties properties)
			throws Exception {

		String transType = pojo.getTransType(); // 交易类型

		String[] keyword = oneLine.split("%"); // 用 “%” 分割 一行为 若干部分
		System.out.println("GetPrintOneLine 模板的行 信息是/" + oneLine + "");

		String[] arryaLine = new String[4];
		// Segments are cut the same way as in GetPrintOneLineMPay, but they are not trimmed, so a
		// code with surrounding spaces is printed as literal text. Null values are tolerated at
		// the join step below.
		arryaLine[0] = keyword[0]; // 定义 分割后字符串数组个数是4
		if (keyword.length > 2) { // 如果 含有两个 “%” 即将包含特殊打印内容
			String[] keywordTmp = keyword[1].split(" ");
			arryaLine[1] = keywordTmp[0];
			arryaLine[2] = keywordTmp[2];
			arryaLine[3] = keyword[2];
		} else if (keyword.length == 2) {
			arryaLine[1] = keyword[1];
			arryaLine[2] = "";
			arryaLine[3] = "";
		} else {
			if (oneLine != null)
				return oneLine;
			else
				return "";
		}

		StringBuffer tempString = new StringBuffer("");

		for (int i = 0; i < 4; i++) {
			if (!arryaLine[i].equals("")) {

				// Any non-empty segment starting with "20" ends processing and returns "", which
				// the caller still writes as an empty line.
				if (arryaLine[i].startsWith("20")) {
					System.out.println("=========================================");
					return "";
				}
				System.out.println("arryaline[" + i + "]=" + arryaLine[i]);
				// 正则表达式判断是否全为数字
				if (Pattern.compile("[0-9]*").matcher(arryaLine[i]).matches()) {
					int PrintSequence = Integer.parseInt(getNumFromStr(arryaLine[i]));
					System.out.println("打印对应的 数字是[" + PrintSequence + "]");
					switch (PrintSequence) {
					case 1: // 商户名称
						arryaLine[i] = bean.getResF043();
						if (bean.getResF043() == null || bean.getResF043().equals(""))
							arryaLine[i] = "";
						break;
					case 2: // 商户号
						arryaLine[i] = bean.getResF042();
						break;
					case 3: // 终端号
						arryaLine[i] = bean.getResF041();
						break;
					case 4: { // 交易日期时间
						System.out.println("F012" + bean.getResF012());
						System.out.println("F013" + bean.getResF013());
						FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(), "GetPrintOneLine getResF012："
										+ bean.getResF012() + " getResF013:"
										+ bean.getResF013());
						Calendar cal = Calendar.getInstance();
						cal.setTime(new Date());
						String strYear = cal.get(Calendar.YEAR) + "";
						// The year from the device clock is prefixed to ResF013 and ResF012, and
						// the first 14 characters are parsed. There is no local catch, so a short
						// or unparseable value throws and the whole receipt fails with -1.
						String strDate = (strYear + bean.getResF013()
								+ bean.getResF012()).substring(0, 14);
						System.out.println("strTmpDate:" + strDate);
						DateFormat fm = new SimpleDateFormat("yyyyMMddHHmmss");
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						arryaLine[i] = sdf.format(fm.parse(strDate));
						System.out.println("整理完毕时间日期" + arryaLine[i]);
						break;
					}
					case 5: // 发卡行代码
						FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(), "GetPrintOneLine getResF044："
										+ bean.getResF044() + " tranType:" + transType);

						// Code 5 prints only for types "00" and "62": the first four characters of
						// ResF044 followed by "0000", so "ABCD…" gives "ABCD0000". A ResF044 of
						// three characters or fewer prints nothing.
						if (!transType.equals("00") && !transType.equals("62"))
							arryaLine[i] = "";
						else {
							if (bean.getResF044() == null
									|| bean.getResF044().length() <= 3)
								arryaLine[i] = "";
							else {

								arryaLine[i] = bean.getResF044().substring(0, 4)
										+ "0000";
							}
						}
						break;
					case 6: // 卡号（屏蔽）
						System.out.println("卡号6交易类型[" + transType + "]");
						// CheckCardNoShield rewrites ResF002 in the bean itself, so any later read
						// of the card number from this bean sees the masked form.
						CheckCardNoShield(bean);
						arryaLine[i] = bean.getResF002();
						break;
					case 7:
						arryaLine[i] = bean.getResF014();
						break;
					case 8: // 交易类型 打印
						FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(), "GetPrintOneLine tranType："
										+ transType);

						// For type "06" the name is found from the response type ResF000 under the
						// "P" key (ResF000 "00" reads "P00"); for other types, from the request
						// type under "0" plus the type.
						if ("06".equals(transType)) {
							// 重打印状态下 拿响应交易类型查找
							arryaLine[i] = getTransTypeName(bean.getResF000(),
									properties, 1);
						} else {
							arryaLine[i] = this.getTransTypeName(transType,
									properties);
						}
						FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(), "GetPrintOneLine transName："
										+ arryaLine[i]);
						break;
					case 9:
						arryaLine[i] = bean.getResF060();
						break;
					case 10:
						arryaLine[i] = bean.getResF011();
						break;
					case 11: // 参考号
						arryaLine[i] = bean.getResF037();
						break;
					case 12: // 授权码
						arryaLine[i] = bean.getResF038();
						break;
					case 13:
						arryaLine[i] = bean.getResF999();
						break;
					case 14: // 金额
						// Response types "02" and "03" print the amount with a leading minus;
						// ResF000 must be non-null here, or the comparison throws.
						if (!bean.getResF000().equals("02")
								&& !bean.getResF000().equals("03"))
							arryaLine[i] = getAmountPrintFormat(bean.getResF004());
						else
							arryaLine[i] = "-" + getAmountPrintFormat(bean.getResF004());
						break;
					case 15: { // 备注，分号换成换行
						FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(), "GetPrintOneLine getMemo："
										+ bean.getMemo());
						if (bean.getMemo().length() <= 0) {
							arryaLine[i] = "";
							break;
						}
						// Each ';' up to the first NUL character becomes a newline. The loop stops
						// at index length-2, so the last character is never converted: "x;y;"
						// becomes "x\ny;".
						char[] c = bean.getMemo().toCharArray();
						int k = 0;
						do {
							if (c[k] == '\0')
								break;
							if (c[k] == ';')
								c[k] = '\n';
							k++;
						} while (k <= c.length - 2);
						arryaLine[i] = new String(c);
						FileTools.WriteLog_MSG(logInfo, FileTools
								.getFileName(), FileTools.getLineNumber(),
								"GetPrintOneLine getMemo：" + new String(c));
						break;
					}
					case 16:
						// Without a non-blank ERP memo, the whole line is dropped.
						if (pojo.getErpMemo() != null
								&& !pojo.getErpMemo().trim().equals("")) {
							arryaLine[i] = "收银备注信息：" + pojo.getErpMemo();
						} else {
							return "#";
						}
						break;
					case 18:
						if (bean.getResF000().equals("02")
								|| bean.getResF000().equals("03"))
							arryaLine[i] = bean.getResF061();
						break;
					case 20:
						if ("06".equals(transType))
							arryaLine[i] = "重打印";
						else
							arryaLine[i] = "";
						break;
					case 21:// 银行名称
						// Code 21 follows the same type and length rules as code 5, but prints the
						// bank name that doGetBankName finds for the first four characters of
						// ResF044.
						if (!transType.equals("00") && !transType.equals("62"))
							arryaLine[i] = "";
						else if (bean.getResF044() == null
								|| bean.getResF044().length() <= 3)
							arryaLine[i] = "";
						else {
							arryaLine[i] = doGetBankName(bean.getResF044()
									.substring(0, 4));
							FileTools.WriteLog_MSG(logInfo, FileTools
									.getFileName(), FileTools.getLineNumber(),
									"GetPrintOneLine BankName："+ arryaLine[i]);
							
						}

						break;
					case 22:
						arryaLine[i] = bean.getResF063();
						break;
					case 23:
						arryaLine[i] = bean.getResF998();
						break;
					case 24:
						arryaLine[i] = "";
						break;
					case 25: // 收单银行
						// Code 25 uses ResF044 from index 8 onward, and only when its trimmed
						// length is at least 8. Exactly eight characters leave an empty code,
						// which doGetBankName returns unchanged, so nothing prints.
						if (!transType.equals("00") && !transType.equals("62"))
							arryaLine[i] = "";
						else if (bean.getResF044() == null
								|| bean.getResF044().trim().length() < 8)
							arryaLine[i] = "";
						else
							arryaLine[i] = doGetBankName(bean.getResF044()
									.substring(8));
						FileTools.WriteLog_MSG(logInfo, FileTools.getFileName(),
								FileTools.getLineNumber(), "GetPrintOneLine accpBankName："
										+ arryaLine[i]);

						break;
					case 31: // 总消费金额
						arryaLine[i] = getAmountPrintFormat(bean.getAmtPURCHASE());
						break;
					case 32: // 总消费笔数
						arryaLine[i] = bean.getCountPURCHASE();
						break;
					case 33: { // 总退货金额
						// A null refund count is treated as 0 and prints "0"; a positive count
						// prints the formatted refund amount.
						int RefundCount = 0;
						if ((bean.getCountREFUND() != null))
							RefundCount = Integer.valueOf(bean.getCountREFUND());
						if (RefundCount == 0) {
							arryaLine[i] = "" + "0";
						} else if (RefundCount > 0)
							arryaLine[i] = getAmountPrintFormat(bean.getAmtREFUND());
						break;
					}
					case 34: { // 总退货笔数
						int RefundCount_1 = 0;
						if ((bean.getCountREFUND() != null))
							RefundCount_1 = Integer.valueOf(bean.getCountREFUND());
						if (RefundCount_1 >= 0)
							arryaLine[i] = RefundCount_1 + "";

						break;
					}
					case 35: { // 消费总金额减去退货金额
						int allamt = (Integer.valueOf(bean.getAmtPURCHASE()) - Integer
								.valueOf(bean.getAmtREFUND()));
						if (allamt >= 0)
							arryaLine[i] = getAmountPrintFormat(allamt + "");
						else
							arryaLine[i] = "-"
									+ getAmountPrintFormat(-allamt + "");
						break;
					}
					case 36: { // 消费笔数加退货笔数
						// Null counts count as 0: purchases "3" with no refund count print "3".
						int purchaseCount = bean.getCountPURCHASE() != null
								? Integer.valueOf(bean.getCountPURCHASE()) : 0;
						int refundCount = bean.getCountREFUND() != null
								? Integer.valueOf(bean.getCountREFUND()) : 0;
						arryaLine[i] = (purchaseCount + refundCount) + "";
						break;
					}
					// Codes 41 to 46 repeat the settle figures for the W_ fields set from reply
					// positions 20 to 29.
					case 41:
						if (bean.getW_CountPURCHASE() == null) {
							arryaLine[i] = "";
						} else if (Integer.valueOf(bean.getW_CountPURCHASE()) > 0)
							arryaLine[i] = getAmountPrintFormat(bean
									.getW_AmtPURCHASE());
						else
							arryaLine[i] = "0";
						break;
					case 42:
						if (bean.getW_CountPURCHASE() == null
								|| bean.getW_CountPURCHASE().equals("")) {
							arryaLine[i] = "";
						} else {
							int Count = Integer.valueOf(bean.getW_CountPURCHASE());
							arryaLine[i] = Count + "";
						}
						break;
					case 43:
						if (bean.getW_CountREFUND() == null
								|| bean.getW_CountREFUND().equals(""))
							arryaLine[i] = "";
						else {
							int countRefund = Integer.valueOf(bean.getW_CountREFUND());
							if (countRefund > 0)
								arryaLine[i] = getAmountPrintFormat(bean
										.getW_AmtREFUND());
						}
						break;
					case 44:
						if (bean.getW_CountREFUND() == null
								|| bean.getW_CountREFUND().equals(""))
							arryaLine[i] = "";
						else {
							int Count = Integer.valueOf(bean.getW_CountREFUND());
							if (Count > 0)
								arryaLine[i] = Count + "";
						}
						break;
					case 45:
						if (bean.getW_AmtPURCHASE() == null
								|| bean.getW_AmtPURCHASE().equals(""))
							arryaLine[i] = "";
						else {
							if (bean.getW_AmtREFUND() == null
									|| bean.getW_AmtREFUND().equals(""))
								arryaLine[i] = "";
							int SAmt = Integer.valueOf(bean.getW_AmtPURCHASE());
							// The net is printed only when both W_ amounts are at least 100 in
							// their integer units: 5000 and 1200 print "38.00", and a smaller
							// value on either side leaves the segment blank.
							if (SAmt < 100)
								arryaLine[i] = "";
							else {
								SAmt = Integer.valueOf(bean.getW_AmtREFUND());
								if (SAmt < 100)
									arryaLine[i] = "";
								else {
									int allamt_1 = (Integer.valueOf(bean
											.getW_AmtPURCHASE()) - Integer
											.valueOf(bean.getW_AmtREFUND()));
									if (allamt_1 >= 0)
										arryaLine[i] = getAmountPrintFormat(allamt_1
												+ "");
									else
										arryaLine[i] = "-"
												+ getAmountPrintFormat(-allamt_1
														+ "");
								}
							}
						}
						break;
					case 46:
						if (bean.getW_AmtPURCHASE() == null
								|| bean.getW_CountREFUND() == null) {
							arryaLine[i] = "";
						} else {
							int count = Integer.valueOf(bean.getW_CountPURCHASE())
									+ Integer.valueOf(bean.getW_CountREFUND());
							arryaLine[i] = String.valueOf(count);
						}
						break;
					// Codes 50 to 58 and 100 to 105 print a labelled value; an absent or blank
					// value drops the whole line through "#".
					case 50:// IC
						if ((bean.getIC() == null) || bean.getIC().trim().equals(""))
							return "#";
						arryaLine[i] = "ARQC:" + bean.getIC();
						break;
					case 51:// TVR
						if ((bean.getTVR() == null) || bean.getTVR().trim().equals(""))
							return "#";
						arryaLine[i] = "TVR:" + bean.getTVR();
						break;
					case 52:// TSI
						if ((bean.getTSI() == null) || bean.getTSI().trim().equals(""))
							return "#";
						arryaLine[i] = "TSI:" + bean.getTSI();
						break;
					case 53:// AID
						if ((bean.getAID() == null) || bean.getAID().trim().equals(""))
							return "#";
						arryaLine[i] = "AID:" + bean.getAID();
						break;
					case 54:// ATC
						if ((bean.getATC() == null) || bean.getATC().trim().equals(""))
							return "#";
						arryaLine[i] = "ATC:" + bean.getATC();
						break;
					case 55:// APPLIALBE
						if ((bean.getApplLabel() == null)
								|| bean.getApplLabel().trim().equals(""))
							return "#";
						arryaLine[i] = "APPLAB:" + bean.getApplLabel();
						break;
					case 56:// APPLIALBE NAME
						if ((bean.getApplName() == null)
								|| bean.getApplName().trim().equals(""))
							return "#";
						arryaLine[i] = "APPNAME:" + bean.getApplName();
						break;
					case 57:// TAC
						if ((bean.getTAC() == null) || bean.getTAC().trim().equals(""))
							return "#";
						arryaLine[i] = "TAC:" + bean.getTAC();
						break;
					case 58:// IC 余额
						if ((bean.getOff_amt() == null)
								|| bean.getOff_amt().trim().equals(""))
							return "#";
						arryaLine[i] = "IC余额:"
								+ getAmountPrintFormat(bean.getOff_amt());
						break;
					case 100:// UNPR_NO
						if ((bean.getUnpr_No() == null)
								|| bean.getUnpr_No().trim().equals(""))
							return "#";
						arryaLine[i] = "UNPR_NO:" + bean.getUnpr_No();
						break;
					case 101:// AIP
						if ((bean.getAIP() == null)
								|| bean.getAIP().trim().equals(""))
							return "#";
						arryaLine[i] = "AIP:" + bean.getAIP();
						break;
					case 102:// TERMCAPA
						if ((bean.getTerm_Capa() == null)
								|| bean.getTerm_Capa().trim().equals(""))
							return "#";
						arryaLine[i] = "TERM_CAPA:" + bean.getTerm_Capa();
						break;
					case 103:// IAD
						if ((bean.getIAD() == null) || bean.getIAD().trim().equals(""))
							return "#";
						arryaLine[i] = "IAD:" + bean.getIAD();
						break;
					case 104:// CSN
						if ((bean.getCSN() == null) || bean.getCSN().trim().equals(""))
							return "#";
						arryaLine[i] = "CSN:" + bean.getCSN();
						break;
					case 105:// CVMR
						if ((bean.getCVMR() == null)
								|| bean.getCVMR().trim().equals(""))
							return "#";
						arryaLine[i] = "CVMR:" + bean.getCVMR();
						break;
					default:
						// 未定义的序号保持原样
						break;
					}

				}
			}
			if (arryaLine[i] != null && !arryaLine[i].trim().equals("")) {
				tempString.append(arryaLine[i] + " ");// 非空的段 合并到一行，以空格分隔
			} else {
				Log.d(TAG, "arrayLine[" + i + "] is blank");
			}
		}
		return tempString.toString();

	}

	/*
	 * 根据银行码值 获取银行名称，找不到时返回原码值
	 */
	public static String doGetBankName(String bankcode) {
		// The code's first four characters form the key "BANKCODE_" plus those characters in
		// BankName.properties, which is loaded on every call. If there is no entry, the whole code
		// is returned unchanged ("ABCD1234" stays "ABCD1234"), as is a code shorter than four
		// characters.
		if (bankcode.length() < 4)
			return bankcode;

		LoadPropertiesFile load = new LoadPropertiesFile();
		Properties properties = load.loadUmsips("umsips", "BankName.properties");
		String value = properties.getProperty("BANKCODE_"
				+ bankcode.substring(0, 4));
		if (properties.getProperty("BANKCODE_" + bankcode.substring(0, 4)) == null) {
			value = bankcode;
		} else {
			value = properties.getProperty("BANKCODE_"
					+ bankcode.substring(0, 4));
		}

		return value;
	}

	/**
	 * 卡号屏蔽：最多取19位，中间部分替换为星号.
	 */
	public void CheckCardNoShield(PrintBean bean) {
		// The mask length is capped at 19 before getStarCard is called. An empty card number is
		// left unchanged; a null one throws.
		bean.getOfflineflag();
		int iTmpLen = 0;

		iTmpLen = bean.getResF002().length();
		if (iTmpLen > 0) {

			if (iTmpLen > 19)
				iTmpLen = 19;
			bean.setResF002(getStarCard(bean.getResF002(), iTmpLen));
		}
	}

	/**
	 * 金额格式化：以分为单位的整数转换为两位小数的元.
	 */
	public String getAmountPrintFormat(String realAmount) {
		System.out.println("Amount[" + realAmount + "]");
		// Values with no "." are read as integer minor units and divided by 100 into two decimals:
		// "1500" gives "15.00" and "5" gives "0.05". Values already containing "." and empty
		// strings are returned as they are; anything beyond int range throws
		// NumberFormatException.
		if (!realAmount.contains(".") && !realAmount.equals("")) {
			float tmpAmount = Integer.valueOf(realAmount) / (float) 100;
			DecimalFormat currentForma = new DecimalFormat("0.00");
			realAmount = currentForma.format(tmpAmount);

		}
		return realAmount;
	}

	/**
	 * 处理交易类型：查找 "0" + 交易类型 对应的名称.
	 */
	public String getTransTypeName(String transType, Properties properties)
			throws Exception {

		// Looks up "0" plus the type, so "00" reads key "000". Returns null when the key is
		// absent.
		String value = properties.getProperty("0" + transType);

		return value;
	}

	/**
	 * 重打印 专用的交易名称：查找 "P" + 交易类型 对应的名称.
	 */
	public String getTransTypeName(String transType, Properties properties,
			int i) throws Exception {

		// The int parameter only selects this overload. It looks up "P" plus the type and returns
		// null when the key is absent.
		String value = properties.getProperty("P" + transType);
		return value;
	}

	/**
	 * 卡号屏蔽：保留前6位和后4位，长度在11到19位之外时原样返回.
	 */
	public String getStarCard(String carNo, int len) {

		// Lengths from 11 to 19 keep the first six and last four characters and star the rest: a
		// 16-character number keeps positions 0-5 and 12-15, with six stars between.
		char[] c = carNo.toCharArray();
		if (len < 11)
			return carNo;
		if (len > 19)
			return carNo;
		for (int i = 0; i < len; i++) {
			if (i > 5 && i < len - 4) {
				c[i] = '*';
			}
		}

		return new String(c);
	}

	/**
	 * 在字符串中寻找数字，返回最后一组连续数字.
	 */
	public String getNumFromStr(String RequestStr) {

		// The pattern also matches empty strings at every position, so empty matches are skipped,
		// and the last run of digits wins: "a12b345" gives "345". A string with no digits gives
		// "".
		String regex = "\\d*"; // 连在一起 ----- 一组 数字
		Matcher m = Pattern.compile(regex).matcher(RequestStr);
		String tmp = "";
		while (m.find()) {
			if (!"".equals(m.group())) {
				tmp = m.group();
			}
		}
		return tmp;
	}

}
