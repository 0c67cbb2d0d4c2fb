/*
 * Maps a member onto an ORMLite row in the member_info table. The name, phone, card number,
 * balance and bonus are stored in their own columns, and the whole member is also stored as JSON.
 * This keeps the complete member object in one column.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;

@DatabaseTable(tableName = "member_info")
public class MemberInfoTableModel {
    /**
     * ORMLite assigns this key when a row is inserted, so a new row should leave it at zero.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String member_name;
    @DatabaseField
    public String member_tel;
    @DatabaseField
    public String member_no;
    @DatabaseField
    public String member_balance;
    @DatabaseField
    public Float member_integral;

    @DatabaseField
    public String content_json;

    /**
     * ORMLite needs a no-argument constructor to build rows that it reads back from the database.
     */
    public MemberInfoTableModel() {

    }

    /**
     * Copies the searchable fields out of the member. The balance stays a string and the bonus
     * becomes the Float integral column.
     */
    public MemberInfoTableModel(Member it) {
        this.member_name = it.getName();
        this.member_tel = it.getTel();
        this.member_no = it.getCard_no();
        this.member_balance = it.getCashBalance();
        this.member_integral = it.getBonus();

        // The full member is serialized here at construction time, so later edits to the member
        // object are not reflected in this column.
        this.content_json = JsonUtil.toJson(it);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_tel() {
        return member_tel;
    }

    public void setMember_tel(String member_tel) {
        this.member_tel = member_tel;
    }

    public String getMember_no() {
        return member_no;
    }

    public void setMember_no(String member_no) {
        this.member_no = member_no;
    }

    public String getMember_balance() {
        return member_balance;
    }

    public void setMember_balance(String member_balance) {
        this.member_balance = member_balance;
    }

    public Float getMember_integral() {
        return member_integral;
    }

    public void setMember_integral(Float member_integral) {
        this.member_integral = member_integral;
    }

    public String getContent_json() {
        return content_json;
    }

    public void setContent_json(String content_json) {
        this.content_json = content_json;
    }
}
