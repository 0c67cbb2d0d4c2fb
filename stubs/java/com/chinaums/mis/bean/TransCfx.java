// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the card
// terminal's settings (connection, host, merchant and terminal ids, SSL, print mode).
package com.chinaums.mis.bean;

public class TransCfx {

    private String ip;
    private String port;
    private String tpdu;
    private String mchtId;
    private String termId;
    private String authSN;
    private Integer baudRate;
    private String devPath;
    private String posConnMode;
    private Integer printMode;
    private int ssl_on;
    private String ssl_cert;
    private String ssl_sn;
    private String term_info;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getTpdu() {
        return tpdu;
    }

    public void setTpdu(String tpdu) {
        this.tpdu = tpdu;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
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

    public String getPosConnMode() {
        return posConnMode;
    }

    public void setPosConnMode(String posConnMode) {
        this.posConnMode = posConnMode;
    }

    public Integer getPrintMode() {
        return printMode;
    }

    public void setPrintMode(Integer printMode) {
        this.printMode = printMode;
    }

    public int getSsl_on() {
        return ssl_on;
    }

    public void setSsl_on(int ssl_on) {
        this.ssl_on = ssl_on;
    }

    public String getSsl_cert() {
        return ssl_cert;
    }

    public void setSsl_cert(String ssl_cert) {
        this.ssl_cert = ssl_cert;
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
}
