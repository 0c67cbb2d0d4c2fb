// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): every field of one
// card-terminal transaction (request, terminal settings and memos), read by name when the packet
// to the terminal is built.
package com.chinaums.mis.bean;

public class AllBean {

    private String operId;
    private String posId;
    private String amount;
    private String transType;
    private String authSN;
    private Integer baudRate;
    private String devPath;
    private String ip;
    private String mchtId;
    private String port;
    private String ssl_cert;
    private int ssl_on;
    private String ssl_sn;
    private String term_info;
    private String termId;
    private String tpdu;
    private Integer posConnMode;
    private String curseq;
    private String MEMO1;
    private String MEMO2;
    private String MEMO3;

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getAuthSN() {
        return authSN;
    }

    public void setAuthSN(String authSN) {
        this.authSN = authSN;
    }

    public Integer getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(Integer baudRate) {
        this.baudRate = baudRate;
    }

    public String getDevPath() {
        return devPath;
    }

    public void setDevPath(String devPath) {
        this.devPath = devPath;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getSsl_cert() {
        return ssl_cert;
    }

    public void setSsl_cert(String ssl_cert) {
        this.ssl_cert = ssl_cert;
    }

    public int getSsl_on() {
        return ssl_on;
    }

    public void setSsl_on(int ssl_on) {
        this.ssl_on = ssl_on;
    }

    public String getSsl_sn() {
        return ssl_sn;
    }

    public void setSsl_sn(String ssl_sn) {
        this.ssl_sn = ssl_sn;
    }

    public String getTerm_info() {
        return term_info;
    }

    public void setTerm_info(String term_info) {
        this.term_info = term_info;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTpdu() {
        return tpdu;
    }

    public void setTpdu(String tpdu) {
        this.tpdu = tpdu;
    }

    public Integer getPosConnMode() {
        return posConnMode;
    }

    public void setPosConnMode(Integer posConnMode) {
        this.posConnMode = posConnMode;
    }

    public String getCurseq() {
        return curseq;
    }

    public void setCurseq(String curseq) {
        this.curseq = curseq;
    }

    public String getMEMO1() {
        return MEMO1;
    }

    public void setMEMO1(String MEMO1) {
        this.MEMO1 = MEMO1;
    }

    public String getMEMO2() {
        return MEMO2;
    }

    public void setMEMO2(String MEMO2) {
        this.MEMO2 = MEMO2;
    }

    public String getMEMO3() {
        return MEMO3;
    }

    public void setMEMO3(String MEMO3) {
        this.MEMO3 = MEMO3;
    }

    /** The connection mode as configured (a number as text). */
    public void setPosConnMode(String posConnMode) {
        this.posConnMode = Integer.valueOf(posConnMode.trim());
    }
}
