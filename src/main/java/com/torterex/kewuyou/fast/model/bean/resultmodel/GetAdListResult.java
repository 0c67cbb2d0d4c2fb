/*
 * An ad list reply with separate lists for pictures, videos and half-screen pictures, nested under
 * result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class GetAdListResult extends BaseResult {

    public Result result;

    public static class Result {
        public List<String> pic;
        public List<String> movie;
        public List<String> half_screen_pic;
    }
}
