/*
 * A reply to committing an order. The order number can come at top level in no or nested in
 * result.no. refund_no is a separate field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class CommitIndentOrderResult extends BaseResult {

    /**
     * no : PO20180930172124000053
     * result : {"no":"PO20180930172124000053"}
     */

    public String no;
    public Result result;
    public String refund_no;

    public static class Result {
        /**
         * no : PO20180930172124000053
         */
        public String no;
    }
}
