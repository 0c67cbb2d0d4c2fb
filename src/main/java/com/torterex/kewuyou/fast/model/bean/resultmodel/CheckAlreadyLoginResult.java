/*
 * A reply saying whether the account already has a login, with the status nested in return_data.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class CheckAlreadyLoginResult extends BaseResult {

    /**
     * return_data : {"login_status":1,"login_msg":"账号已登录"}
     */

    public Result return_data;

    /**
     * True only when return_data is present and login_status is exactly 1. A missing object or any
     * other status reads as not logged in.
     */
    public boolean already() {
        return return_data != null && return_data.login_status == 1;
    }

    public static class Result {
        /**
         * login_status : 1
         * login_msg : 账号已登录
         *
         */

        public int login_status;
        public String login_msg;
    }
}
