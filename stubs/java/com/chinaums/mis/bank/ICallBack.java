// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): told of terminal
// prompts while a card transaction runs (state code and its text).
package com.chinaums.mis.bank;

public interface ICallBack {
    void getCallBack(String stateCode, String stateTips);
}
