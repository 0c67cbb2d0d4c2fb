// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): decodes the app id and
// key that the terminal vendor issued (a licence check). There is no licence here: it always
// refuses (empty result).
package com.chinaums.umsips.SN;

public class CheckAPP {

    public String Get_APP(String encrypted) {
        return "";
    }
}
