/*
 * Holds the values of one card transaction result as a plain mutable bean: ISO-style fields named
 * resFnnn, chip card data, offline amounts, memos, and two parallel sets of per-type counts and
 * amounts. Each field is read and written only through its own getter and setter, with no
 * checking, conversion or derived state, so calls may come in any order and the last value set
 * wins. Most string fields start as empty strings. Tip and all the count, amount and flag fields
 * start as null, Tran_OK and IS_ParseOK start as true, and the two int fields start at zero.
 */
package com.chinaums.mis.Print;

/**
 * Only the implicit no-argument constructor exists, so every field keeps its initializer or Java
 * default until a setter replaces it.
 */
public class PrintBean {


    /**
     * This is a boxed Boolean that defaults to true, so a new bean reports a normal end until it
     * is set to false. The setter accepts null, and unboxing a null result in a condition would
     * throw NullPointerException.
     */
    private Boolean Tran_OK =true;//正常结束
    private String Res_Code = "";//响应码
    /**
     * Res_Chip carries the same label as Res_Code but is a separate field, written only by
     * setRes_Chip.
     */
    private String Res_Chip = "";//响应码
    /**
     * IS_ParseOK, Ping_EMVPOS and Tip have package access, so other classes in this package can
     * read or assign them directly without going through the getters and setters. Ping_EMVPOS
     * defaults to 0 and Tip to null.
     */
    Boolean IS_ParseOK = true;
    int Ping_EMVPOS;
    String Tip;
    private String FaCardH_Code = "";//发卡行代码
    private String ShDan_Code = "";//商户代码
    private String resF043 = "";//受卡方名称地址
    private String resF042 = "";//受卡方标识码 158999999999992
    private String resF041 = "";//受卡机终端标识码 99999992
    /**
     * resF012 and resF013 are stored as separate strings in the formats noted, and nothing here
     * combines or validates them.
     */
    private String resF012 = "";//受卡方所在地时间 DDhhmmss
    private String resF013 = "";//受卡方所在地日期 MMDD
    private String resF044 = "";//应答码 00
    private String resF002 = "";//主账号
    private String resF014 = "";//卡有效期
    private String resF000 = "";//消息类型
    private String resF060 = "";//ReservedFieldISO域60
    private String resF011 = "";//受卡方系统跟踪号 000284
    private String resF037 = "";//检索参考号
    private String resF038 = "";//授权码 终端号+批次号+记录号
    private String resF999 = "";//交易类型
    private String resF998 = "";//实际操作员
    /**
     * resF997 and resF998 carry the same label but are independent fields with their own
     * accessors, so setting one leaves the other unchanged.
     */
    private String resF997= "";//实际操作员
    /**
     * The amount is kept as a string and never parsed, so its digits, padding and unit are exactly
     * what the setter received.
     */
    private String resF004 = "";//金额
    private String Notes = "";//51域中读取交易备注
    private String resF061 = "";//61域可用余额
    private String oldref = "";//原参考号
    private String RepeatPrint = "";//重新打印笔数
    private String resF044_CN = "";//应答码中文
    private String resF063="";//63域扩展代码
    /**
     * lenF063 is a separate int that is not derived from resF063.length(). A caller that changes
     * resF063 must also call setLen063 if the length is to stay in step.
     */
    private int lenF063;//63域长度
    private String resF015="";//清算日期MMDD
    private String resF044_CN_8="";//应答码国际中文
    private String IC="";//芯片卡信息
    private String TVR = "";//芯片卡信息
    private String TSI = "";//芯片卡信息
    private String AID = "";//芯片卡信息
    private String ATC="";//芯片卡信息
    private String ApplLabel = "";//芯片卡应用标签
    private String ApplName = "";//芯片卡应用名称
    private String TAC="";//芯片卡信息
    /**
     * total_amt, all_amt and off_amt are stored independently, and no sum or relation between them
     * is kept.
     */
    private String total_amt="";//转发银联脱机金额
    private String all_amt="";//转发银联脱机金额
    private String off_amt="";//转发银联脱机金额
    private String offlineflag="";
    private String mode="";

    /**
     * Unlike the fields above, the W_ count, amount and flag fields have no initializer, so their
     * getters return null until a setter runs.
     */
    private String W_CountPURCHASE;
    private String W_AmtPURCHASE;
    private String W_CountREFUND;
    private String W_AmtREFUND;
    private String W_CountPreAuthEnd;
    private String W_AmtPreAuthEnd;
    private String W_CountPreAuthEndOff;
    private String W_AmtPreAuthEndOff;
    private String W_CountSETTLE_OFFLINE;
    private String W_AmtSETTLE_OFFLINE;
    private String W_flag;

    /**
     * Each of these unprefixed fields matches a W_ field of the same name. The two sets have
     * separate storage, so writing one set never changes the other. These fields also default to
     * null.
     */
    private String CountPURCHASE;
    private String AmtPURCHASE;
    private String CountREFUND;
    private String AmtREFUND;
    private String CountPreAuthEnd;
    private String AmtPreAuthEnd;
    private String CountPreAuthEndOff;
    private String AmtPreAuthEndOff;
    private String CountSETTLE_OFFLINE;
    private String AmtSETTLE_OFFLINE;
    private String flag;


    /**
     * Returns the Boolean object itself, which can be null if null was set.
     */
    public Boolean getTran_OK() {return Tran_OK;	}
    public void setTran_OK(Boolean tran_OK) {Tran_OK = tran_OK;}
    public String getRes_Code() {return Res_Code;	}
    public void setRes_Code(String res_Code) {Res_Code = res_Code;}
    public String getRes_Chip() {return Res_Chip;	}
    /**
     * The parameter is named res_Code, but the value is assigned to Res_Chip, and Res_Code is left
     * untouched.
     */
    public void setRes_Chip(String res_Code) {Res_Chip = res_Code;}
    public Boolean getIS_ParseOK() {return IS_ParseOK;	}
    public void setIS_ParseOK(Boolean IS_ParseOK) {this.IS_ParseOK = IS_ParseOK;}
    public int getPing_EMVPOS() {return Ping_EMVPOS;	}
    public void setPing_EMVPOS(int EMVPOS) {Ping_EMVPOS = EMVPOS;}
    public String getTip() {return Tip;	}
    public void setTip(String tip) {Tip = tip;}
    public String getFaCardH_Code() {return FaCardH_Code;	}
    public void setFaCardH_Code(String FaCardH_Code) {this.FaCardH_Code = FaCardH_Code;}
    public String getShDan_Code() {return ShDan_Code;	}
    public void setShDan_Code(String ShDan_Code) {this.ShDan_Code = ShDan_Code;}
    public String getResF043() {return resF043;														}
    public void setResF043(String resF043) {this.resF043 = resF043;}
    public String getResF042() {return resF042;														}
    public void setResF042(String resF042) {this.resF042 = resF042;}
    public String getResF041() {return resF041;														}
    public void setResF041(String resF041) {this.resF041 = resF041;}
    public String getResF012() {return resF012;														}
    public void setResF012(String resF012) {this.resF012 = resF012;}
    public String getResF013() {return resF013;														}
    public void setResF013(String resF013) {this.resF013 = resF013;}
    public String getResF044() {return resF044;														}
    public void setResF044(String resF044) {this.resF044 = resF044;}
    public String getResF002() {return resF002;														}
    public void setResF002(String resF002) {this.resF002 = resF002;}
    public String getResF014() {return resF014;														}
    public void setResF014(String resF014) {this.resF014 = resF014;}
    public String getResF000() {return resF000;														}
    public void setResF000(String resF000) {this.resF000 = resF000;}
    public String getResF060() {return resF060;														}
    public void setResF060(String resF060) {this.resF060 = resF060;}
    public String getResF011() {return resF011;														}
    public void setResF011(String resF011) {this.resF011 = resF011;}
    public String getResF037() {return resF037;														}
    public void setResF037(String resF037) {this.resF037 = resF037;}
    public String getResF038() {return resF038;														}
    public void setResF038(String resF038) {this.resF038 = resF038;}
    public String getResF999() {return resF999;														}
    public void setResF999(String resF999) {this.resF999 = resF999;}
    public String getResF004() {return resF004;														}
    public void setResF004(String resF004) {this.resF004 = resF004;}
    public String getNotes() {return Notes;														}
    public void setNotes(String Notes) {this.Notes = Notes;}
    public String getResF061() {return resF061;														}
    public void setResF061(String resF061) {this.resF061 = resF061;}
    public String getOldref() {return oldref;														}
    public void setOldref(String oldref) {this.oldref = oldref;}
    public String getRepeatPrint() {return RepeatPrint;														}
    public void setRepeatPrint(String RepeatPrint) {this.RepeatPrint = RepeatPrint;}
    public String getResF044_CN() {return resF044_CN;														}
    public void setResF044_CN(String resF044_CN) {this.resF044_CN = resF044_CN;}
    public String getResF063() {return resF063;														}
    public void setResF063(String resF063) {this.resF063 = resF063;}
    public int getLenF063() {return lenF063;}
    /**
     * The setter is named setLen063 rather than setLenF063. JavaBeans introspection therefore sees
     * a read-only lenF063 property and a separate write-only len063 property, and reflection-based
     * copying will not pair them.
     */
    public void setLen063(int lenF063) {this.lenF063 = lenF063;}
    public String getResF015() {return resF015;														}
    public void setResF015(String resF015) {this.resF015 = resF015;}
    public String getResF044_CN_8() {return resF044_CN_8;														}
    public void setResF044_CN_8(String resF044_CN_8) {this.resF044_CN_8 = resF044_CN_8;}
    public String getIC() {return IC;														}
    public void setIC(String IC) {this.IC = IC;}
    public String getTVR() {return TVR;														}
    public void setTVR(String TVR) {this.TVR = TVR;}
    public String getTSI() {return TSI;														}
    public void setTSI(String TSI) {this.TSI = TSI;}
    public String getAID() {return AID;														}
    public void setAID(String AID) {this.AID = AID;}
    public String getATC() {return ATC;														}
    public void setATC(String ATC) {this.ATC = ATC;}
    public String getApplLabel() {return ApplLabel;														}
    public void setApplLabel(String ApplLabel) {this.ApplLabel = ApplLabel;}
    public String getApplName() {return ApplName;														}
    public void setApplName(String ApplName) {this.ApplName = ApplName;}
    public String getTAC() {return TAC;														}
    public void setTAC(String TAC) {this.TAC = TAC;}
    /**
     * Each offline amount accessor stores and returns the string as given, with no arithmetic
     * between all_amt, total_amt and off_amt.
     */
    public String getAll_amt() {return all_amt;														}
    public void setAll_amt(String all_amt) {this.all_amt = all_amt;}
    public String getTotal_amt() {return total_amt;														}
    public void setTotal_amt(String total_amt) {this.total_amt = total_amt;}
    public String getOfflineflag() {return offlineflag;														}
    public void setOfflineflag(String offlineflag) {this.offlineflag = offlineflag;}
    public String getOff_amt() {return off_amt;														}
    public void setOff_amt(String off_amt) {this.off_amt = off_amt;}
    public String getMode() {return mode;														}
    public void setMode(String mode) {this.mode = mode;}


    /**
     * From here, the chip and memo fields are declared next to their accessors, and each starts as
     * an empty string, so their getters never return null unless null is set.
     */
    private String Unpr_No="";
    public String getUnpr_No() {return Unpr_No;} public void setUnpr_No(String unpr_No) {Unpr_No = unpr_No;}
    private String AIP="";
    public String getAIP() {return AIP;} public void setAIP(String aip) {AIP = aip;}
    private String Term_Capa="";
    public String getTerm_Capa() {return Term_Capa;} public void setTerm_Capa(String term_Capa) {Term_Capa = term_Capa;}
    private String IAD="";
    public String getIAD() {return IAD;} public void setIAD(String IAD) {this.IAD = IAD;}
    private String CSN="";
    public String getCSN() {return CSN;} public void setCSN(String CSN) {this.CSN = CSN;}
    private String CVMR="";
    public String getCVMR() {return CVMR;} public void setCVMR(String CVMR) {this.CVMR = CVMR;}
    /**
     * memo and memo2 are free-form strings with no format enforced here.
     */
    private String memo="";
    public String getMemo() {return memo;}
    public void setMemo(String memo) {this.memo = memo;}
    private String memo2="";
    public String getMemo2() {return memo2;}
    public void setMemo2(String memo2) {this.memo2 = memo2;}

    public String getResF998() {return resF998;														}
    public void setResF998(String resF998) {this.resF998 = resF998;}

    public String getResF997() {return resF997;														}
    public void setResF997(String resF997) {this.resF997 = resF997;}

    /**
     * Returns null until setFlag is called, because flag has no initializer.
     */
    public String getFlag() {return flag;														}
    public void setFlag(String flag) {this.flag = flag;}


    /**
     * Each unprefixed count and amount accessor reads or writes only its own field, with no
     * pairing check between a count and its amount.
     */
    public String getCountPURCHASE() {return CountPURCHASE;														}
    public void setCountPURCHASE(String CountPURCHASE) {this.CountPURCHASE = CountPURCHASE;}

    public String getAmtPURCHASE() {return AmtPURCHASE;														}
    public void setAmtPURCHASE(String AmtPURCHASE) {this.AmtPURCHASE = AmtPURCHASE;}

    public String getCountREFUND() {return CountREFUND;														}
    public void setCountREFUND(String CountREFUND) {this.CountREFUND = CountREFUND;}

    public String getAmtREFUND() {return AmtREFUND;														}
    public void setAmtREFUND(String AmtREFUND) {this.AmtREFUND = AmtREFUND;}

    public String getCountPreAuthEnd() {return CountPreAuthEnd;														}
    public void setCountPreAuthEnd(String CountPreAuthEnd) {this.CountPreAuthEnd = CountPreAuthEnd;}

    public String getAmtPreAuthEnd() {return AmtPreAuthEnd;														}
    public void setAmtPreAuthEnd(String AmtPreAuthEnd) {this.AmtPreAuthEnd = AmtPreAuthEnd;}

    public String getCountPreAuthEndOff() {return CountPreAuthEndOff;														}
    public void setCountPreAuthEndOff(String CountPreAuthEndOff) {this.CountPreAuthEndOff = CountPreAuthEndOff;}

    public String getAmtPreAuthEndOff() {return AmtPreAuthEndOff;														}
    public void setAmtPreAuthEndOff(String AmtPreAuthEndOff) {this.AmtPreAuthEndOff = AmtPreAuthEndOff;}

    public String getCountSETTLE_OFFLINE() {return CountSETTLE_OFFLINE;														}
    public void setCountSETTLE_OFFLINE(String CountSETTLE_OFFLINE) {this.CountSETTLE_OFFLINE = CountSETTLE_OFFLINE;}

    public String getAmtSETTLE_OFFLINE() {return AmtSETTLE_OFFLINE;														}
    public void setAmtSETTLE_OFFLINE(String AmtSETTLE_OFFLINE) {this.AmtSETTLE_OFFLINE = AmtSETTLE_OFFLINE;}

    public String getW_flag() {return W_flag;														}
    public void setW_flag(String W_flag) {this.W_flag = W_flag;}

    public String getW_CountPURCHASE() {return W_CountPURCHASE;														}
    /**
     * The W_ setters take parameters with unprefixed names, but they assign through this to the W_
     * field, so the same-named unprefixed field is not affected.
     */
    public void setW_CountPURCHASE(String CountPURCHASE) {this.W_CountPURCHASE = CountPURCHASE;}

    public String getW_AmtPURCHASE() {return W_AmtPURCHASE;														}
    public void setW_AmtPURCHASE(String AmtPURCHASE) {this.W_AmtPURCHASE = AmtPURCHASE;}

    public String getW_CountREFUND() {return W_CountREFUND;														}
    public void setW_CountREFUND(String CountREFUND) {this.W_CountREFUND = CountREFUND;}

    public String getW_AmtREFUND() {return W_AmtREFUND;														}
    public void setW_AmtREFUND(String AmtREFUND) {this.W_AmtREFUND = AmtREFUND;}

    public String getW_CountPreAuthEnd() {return W_CountPreAuthEnd;														}
    public void setW_CountPreAuthEnd(String CountPreAuthEnd) {this.W_CountPreAuthEnd = CountPreAuthEnd;}

    public String getW_AmtPreAuthEnd() {return W_AmtPreAuthEnd;														}
    public void setW_AmtPreAuthEnd(String AmtPreAuthEnd) {this.W_AmtPreAuthEnd = AmtPreAuthEnd;}

    public String getW_CountPreAuthEndOff() {return W_CountPreAuthEndOff;														}
    public void setW_CountPreAuthEndOff(String CountPreAuthEndOff) {this.W_CountPreAuthEndOff = CountPreAuthEndOff;}

    public String getW_AmtPreAuthEndOff() {return W_AmtPreAuthEndOff;														}
    public void setW_AmtPreAuthEndOff(String AmtPreAuthEndOff) {this.W_AmtPreAuthEndOff = AmtPreAuthEndOff;}

    public String getW_CountSETTLE_OFFLINE() {return W_CountSETTLE_OFFLINE;														}
    public void setW_CountSETTLE_OFFLINE(String CountSETTLE_OFFLINE) {this.W_CountSETTLE_OFFLINE = CountSETTLE_OFFLINE;}

    public String getW_AmtSETTLE_OFFLINE() {return W_AmtSETTLE_OFFLINE;														}
    public void setW_AmtSETTLE_OFFLINE(String AmtSETTLE_OFFLINE) {this.W_AmtSETTLE_OFFLINE = AmtSETTLE_OFFLINE;}







    /**
     * Returns an empty string before any set call. The initializer declared at the end of the
     * class still runs during construction, before any method can be called.
     */
    public String getXydtrace() {
        return xydtrace;
    }

    /**
     * The parameter is named refund, and its value is stored into xydtrace unchanged.
     */
    public void setXydtrace(String refund) {
        this.xydtrace = refund;
    }

    /**
     * This field is declared after its accessors, which is legal because field order does not
     * affect access from methods in Java.
     */
    private String xydtrace ="";//退款系统跟踪号
}
