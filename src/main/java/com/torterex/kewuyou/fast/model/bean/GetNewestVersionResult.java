/*
 * HTTP result whose Result payload holds an update flag defaulting to "0", a latest time and a
 * version id.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseHttpResult;

public class GetNewestVersionResult extends BaseHttpResult<GetNewestVersionResult.Result> {
    public static class Result{
        public String update="0";  // 0不升级  1升级
        public String latest_time;
        public String version_id;
    }
}
