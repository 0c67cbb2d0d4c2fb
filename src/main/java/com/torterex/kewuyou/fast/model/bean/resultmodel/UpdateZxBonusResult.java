/*
 * Points update response; getCurScore reads the member's total from result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class UpdateZxBonusResult extends BaseResult {

    public Result result;

    /**
     * Returns "" when result is null, else allScore, which may still be null.
     */
    public String getCurScore() {
        if (result == null) return "";
        return result.allScore;
    }

    public static class Result {
        public String score;//本次操作增加的积分
        public String allScore;//会员当前总积分
    }
}
