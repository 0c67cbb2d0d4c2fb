/*
 * Carries a handover report: its number, time range, staff, overall Stat and per-method StatList
 * totals. print_data is a public list of string lists, read directly without a getter.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Stat;

import java.util.ArrayList;
import java.util.List;

/**
 * 交班报表
 */
public class HandOverReportResult extends BaseResult {
    public List<ArrayList<String>> print_data;
    private String report_no;
    private String begin_time;
    private String end_time;
    private String staff;
    private Stat stat;
    private List<StatList> stat_list;

    public String getReport_no() {
        return report_no;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStaff() {
        return staff;
    }

    public Stat getStat() {
        return stat;
    }

    public List<StatList> getStat_list() {
        return stat_list;
    }
}
