package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.io.Serializable;

/**
 * Description : 升级返回的json的实体类
 */
public class UpdateResult implements Serializable {

    /**
     * version : {"tip":"请修改id","no":"1.0.0","title":"发现新版本","force_update":"1"}
     * server_info : 请修改id
     * errcode : 0
     * errmsg :
     */

    public VersionBean version;
    /**
     * These are declared here because this class does not extend BaseResult.
     */
    public String server_info;
    public String errcode;
    public String errmsg;

    public static class VersionBean {
        /**
         * tip : 请修改id
         * no : 1.0.0
         * title : 发现新版本
         * force_update : 1
         */

        public String tip;
        public String no;
        public String title;
        /**
         * This is a string flag, "1" in the sample, not a boolean.
         */
        public String force_update;
    }
}
