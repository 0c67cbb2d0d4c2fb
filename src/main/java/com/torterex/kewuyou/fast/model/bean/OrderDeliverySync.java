package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A delivery order accepted on this device and waiting to be printed. state: 0 not yet printed.
 */
@DatabaseTable
public class OrderDeliverySync {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String no;
    @DatabaseField
    private int state;
    //订单 JSON
    @DatabaseField
    private String third_detail;
    //yyyy-MM-dd HH:mm:ss
    @DatabaseField
    private String create_time;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getThird_detail() {
        return third_detail;
    }

    public void setThird_detail(String third_detail) {
        this.third_detail = third_detail;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
