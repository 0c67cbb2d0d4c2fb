/*
 * Returns one staff login record nested under staff. The record holds its shop_id, no and pd as
 * strings and has only getters.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 按外部门店/用户取得的登录店员
 */
public class GetStaffResult extends BaseResult {
    private StaffLogin staff;

    public StaffLogin getStaff() {
        return staff;
    }

    public static class StaffLogin {
        private String shop_id;
        private String no;
        private String pd;

        public String getShop_id() {
            return shop_id;
        }

        public String getNo() {
            return no;
        }

        public String getPd() {
            return pd;
        }
    }
}
