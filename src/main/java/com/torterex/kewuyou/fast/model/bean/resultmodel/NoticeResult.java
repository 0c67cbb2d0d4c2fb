package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.ArrayList;

public class NoticeResult extends BaseResult {
    /**
     * Starts empty rather than null.
     */
    public ArrayList<Notice> list = new ArrayList<>();

    public static class Notice {

        /**
         * id : 1
         * title : 公共通知
         * description : xxxxxxxxx
         * link_url : （可为空，链接格式http...)
         * download_url ：（apk下载地址))
         * create_time : 2017-04-01 12:39:33
         * type : system/app    // system 平台公共通知 app app程序更新通知
         */
        public String id;
        public String title;
        public String description;
        public String link_url;
        public String download_url;
        public String create_time;
        public String type;
        /**
         * ver_no and status are not listed in the field sample above.
         */
        public String ver_no;
        public String status;

    }
}
