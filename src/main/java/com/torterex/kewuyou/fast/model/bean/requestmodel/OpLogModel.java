/*
 * Maps an operation log row to the ORMLite table op_log_new. The constructors record who acted,
 * the action type, the current time and the device serial. The state and sync_time fields are set
 * later through their accessors.
 */
package com.torterex.kewuyou.fast.model.bean.requestmodel;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.model.bean.Staff;

@DatabaseTable(tableName = "op_log_new")
public class OpLogModel {

    /**
     * The code supplies this primary key instead of having it generated. The constructors fill it
     * from System.currentTimeMillis, so logs created in different milliseconds get different keys.
     */
    @DatabaseField(id = true)
    public long flag_id;
    @DatabaseField
    public String staff_id; // 用户ID
    @DatabaseField
    public String staff_no; // 用户编号
    @DatabaseField
    public String operate_type; // 操作类型
    @DatabaseField
    public String operate_time;
    @DatabaseField
    public String operate_detail;
    @DatabaseField
    public String device_sn;

    @DatabaseField
    public int state;
    @DatabaseField
    public String sync_time;

    public OpLogModel() {
    }

    /**
     * staff must not be null, because its id and no are read directly. operate_detail is left null
     * here.
     */
    public OpLogModel(String type, Staff staff) {
        this.flag_id = System.currentTimeMillis();
        this.operate_type = type;
        this.staff_id = staff.id;
        this.staff_no = staff.no;
        this.operate_time = DateUtil.getCurSimpleDate();
        this.device_sn = App.getSn();
    }

    /**
     * Runs the two-argument constructor first, so the id, time and device fields are set before
     * the detail is attached.
     */
    public OpLogModel(String type, Staff staff, String operate_detail) {
        this(type,staff);

        this.operate_detail = operate_detail;
    }

    public void setDetail(String detail) {
        this.operate_detail = detail;
    }

    public void type(String type) {
        this.operate_type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSync_time() {
        return sync_time;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }
}
