/*
 * ORMLite row of table hangup_order holding a staff number and an order serialized as JSON; id is
 * generated on insert, and ORMLite builds read rows through the empty constructor.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "hangup_order")
public class HangupOrderTableModel {

    public HangupOrderTableModel(String staff, String content_json) {
        this.staff_no = staff;
        this.content_json = content_json;
    }

    public HangupOrderTableModel() {
    }

    @DatabaseField(generatedId = true)
    public int id;//生成的id
    @DatabaseField
    public String staff_no;//用户名
    @DatabaseField
    public String content_json;//订单内容，json格式

}
