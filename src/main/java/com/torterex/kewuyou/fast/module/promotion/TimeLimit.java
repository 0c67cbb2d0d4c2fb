/*
 * Plain data holder for a promotion's time limits; it has no behavior of its own.
 */
package com.torterex.kewuyou.fast.module.promotion;

import java.util.ArrayList;

public class TimeLimit {

    public String cycle_type;  //循环类型
    public String cycle_detail;  //循环时间周期
    public String expect_date;  //指定日期
    public ArrayList<String> time_slot;  //生效时间段
    public long start_time; //生效开始时间
    public long end_time;  //生效结束时间
}
