/*
 * A reply with a nested result that holds the mno and serialNo strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class GetTQResult extends BaseResult {

    public TQResult result;

    public static class TQResult {
        public String mno;
        public String serialNo;
    }
}
