/*
 * Response model whose nested result carries a version id and an update time, both kept as
 * strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class LatestProVerResult extends BaseResult {

    public Result result;



    public static class Result {
        public String latest_version_id;
        public String update_time;


    }
}
