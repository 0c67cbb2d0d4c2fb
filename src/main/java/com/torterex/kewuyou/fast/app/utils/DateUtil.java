/*
 * Helpers that format and parse dates with SimpleDateFormat, creating a new formatter on each call
 * so that no formatter is shared between threads. getFormat, getOccupyDuration and both
 * transFormat overloads fix Locale.ENGLISH; the others use the default locale. All of them work in
 * the device's default time zone.
 */
package com.torterex.kewuyou.fast.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getFormat(String formatStr) {

        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat(formatStr, Locale.ENGLISH);
        return f.format(date);
    }


    //返回分钟数
    public static int getOccupyDuration(String desktop_time) {//格式是yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date start = sdf.parse(desktop_time);
            Date end = new Date();
            long between = 0;
            between = (end.getTime() - start.getTime()) / (1000 * 60);
            if (between > 999 || between < 0) {
                return 999;
            }
            return (int) between;
        } catch (Exception e) {
            return 999;
        }
    }

    /**
     * Drops the seconds and changes the separators; text that does not match yyyy-MM-dd HH:mm:ss
     * gives "".
     */
    public static String transFormat(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);
        String result = "";
        try {
            Date date = sdf.parse(dateString);
            Date newDate = new Date(date.getTime());
            result = newSdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A parse failure gives ""; an invalid pattern throws from the constructor, outside the try.
     */
    public static String transFormat(String dateString, String oldFormat, String newFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat(newFormat, Locale.ENGLISH);
        String result = "";
        try {
            Date date = sdf.parse(dateString);
            Date newDate = new Date(date.getTime());
            result = newSdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Date类型转字符串
     */
    public static String date2String(Date date, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(date);
    }

    /**
     * 字符串转Date类型
     */
    public static Date string2Date(String time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getCurSimpleDate() {//" yyyy-MM-dd HH:mm:ss"
        return getCurDate("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurDate(String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(new Date());
    }

    /**
     * Calendar numbering: 1 is Sunday and 7 is Saturday.
     */
    public static int getDayOfWeek(long cMill){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(cMill));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; month and day are padded by hand to two digits,
     * so January 5 becomes "01" and "05".
     */
    public static String getCurDate() {//"yyyy-MM-dd"
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);     // 获取当前年份
        int month = c.get(Calendar.MONTH) + 1;    // 获取当前月份
        int day = c.get(Calendar.DAY_OF_MONTH);     // 获取当日期

        String monthStr = month + "";
        String dayStr = day + "";

        if (month < 10) {
            monthStr = "0" + month;
        }
        if (day < 10) {
            dayStr = "0" + day;
        }
        return year + "-" + monthStr + "-" + dayStr;
    }

    //获取多少天前
    public static String getXday(int x) {//"yyyy-MM-dd"
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -x);//取当前日期的多少天前.
        return f.format(calendar.getTime());
    }

    //获取当前时间多少天前24点
    public static long getXday24Hour(int x) {// 时间戳毫秒
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -x);
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}
