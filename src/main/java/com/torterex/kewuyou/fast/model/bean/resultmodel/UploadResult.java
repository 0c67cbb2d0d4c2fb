package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * Description : 上传json返回的
 */
public class UploadResult extends BaseResult {
    /**
     * result : {"file":""}
     * server_info : 请修改id
     * errcode : 0
     * errmsg :
     */
    public Result result;

    /**
     * Holds the uploaded file reference, which is empty in the sample.
     */
    public static class Result {
        /**
         * file :
         */
        public String file;
    }
}
