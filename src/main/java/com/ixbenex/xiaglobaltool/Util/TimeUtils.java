/*
 * Builds time strings and time-based ids from the device clock, and converts between strings,
 * Dates and millisecond values. Each method creates its own SimpleDateFormat in the default locale
 * and time zone, so no formatter is shared between calls or threads. The id builders join a
 * 14-digit yyyyMMddHHmmss stamp with a RandomUtil number, and stringToDate shows a toast when
 * parsing fails.
 */
package com.ixbenex.xiaglobaltool.Util;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Returns wx, then the second-resolution stamp, then RandomUtil.getRandomNum(1000,9999). Two
     * calls within one second differ only in that random part.
     */
    public static String createWxPayID(){
        SimpleDateFormat times = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = times.format(new Date(System.currentTimeMillis()));
        return "wx" + time + RandomUtil.getRandomNum(1000,9999);
    }

    /**
     * Same layout as createWxPayID, with the prefix zfb.
     */
    public static String createZfbPayID(){
        SimpleDateFormat times = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = times.format(new Date(System.currentTimeMillis()));
        return "zfb" + time + RandomUtil.getRandomNum(1000,9999);
    }

    public static String getCurrentDate(){
        SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd");
        return times.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Gives the full date and time at second resolution, the same text that getPayTime produces.
     */
    public static String getCurrentTime(){
        SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            return time2 == null ? "" : time2;
        }else {
            return time;
        }
    }

    /**
     * Gives the time of day only, on a 24-hour clock and zero-padded, the same as getAlarmTime.
     */
    public static String getCurrentHour(){
        SimpleDateFormat times = new SimpleDateFormat("HH:mm:ss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            return time2 == null ? "" : time2;
        }else {
            return time;
        }
    }

    /**
     * Produces the same kind of value as createID: the stamp followed by the random part drawn
     * with bounds 1000 and 9999.
     */
    public static String createAutoID(){
        SimpleDateFormat times = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            if (time2 == null){
                return "";
            }else {
                return time2+RandomUtil.getRandomNum(1000,9999);
            }
        }else {
            return time+RandomUtil.getRandomNum(1000,9999);
        }
    }

    public static String getPayTime(){
        SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            return time2 == null ? "" : time2;
        }else {
            return time;
        }
    }


    public static String getAlarmTime(){
        SimpleDateFormat times = new SimpleDateFormat("HH:mm:ss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            return time2 == null ? "" : time2;
        }else {
            return time;
        }
    }

    public static String getAlarmTimeDay(){
        SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            return time2 == null ? "" : time2;
        }else {
            return time;
        }
    }

    /**
     * Adds the prefix Action to a createID value, so action and session ids share one stamp format
     * and differ only in prefix.
     */
    public static String createActionID(){
        return "Action"+TimeUtils.createID();
    }

    public static String createSessionID(){
        return "localsession"+ TimeUtils.createID();
    }

    /**
     * Like createID, but the random part is requested with bounds 10000 and 99999 instead of 1000
     * and 9999.
     */
    public static String getPayID(){
        SimpleDateFormat times = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            if (time2 == null){
                return "";
            }else {
                return time2+RandomUtil.getRandomNum(10000,99999);
            }
        }else {
            return time+RandomUtil.getRandomNum(10000,99999);
        }
    }

    public static String createID(){
        SimpleDateFormat times = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            if (time2 == null){
                return "";
            }else {
                return time2+RandomUtil.getRandomNum(1000,9999);
            }
        }else {
            return time+RandomUtil.getRandomNum(1000,9999);
        }
    }

    /**
     * Uses the Chinese year, month and day markers with zero-padded fields, unlike getTimer02,
     * which does not pad.
     */
    public static String createDay(){
        SimpleDateFormat times = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        String time = times.format(new Date(System.currentTimeMillis()));
        if (time == null){
            String time2 = TimeUtils.getTimer02();
            return time2 == null ? "" : time2;
        }else {
            return time;
        }
    }

    /**
     * Builds the text from Calendar fields with no padding, so 9 h 5 min 7 s prints as 9:5:7 after
     * the day marker. Calendar.MONTH counts from zero, hence the +1.
     */
    public static String getTimer02(){
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        int second = mCalendar.get(Calendar.SECOND);
        return year + "年" + month + "月" + day + "日" + hour + ":" + minute + ":" + second;
    }

    public static Date stringToDate(String str) {
        // The pattern has no separator between day and hour, so the input must run them together
        // as yyyy-MM-ddHH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        Date d = null;
        try {
            d = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("时间转换错误，请重新添加！");
        }
        return d;
    }

    public static long changeStringToLong(String str){
        // Only the time of day is parsed, so the result counts milliseconds from the start of the
        // epoch's first day in the default time zone; with UTC, 01:00:00 gives 3600000.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(str);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only on a parse failure, when the current time is returned instead.
        return System.currentTimeMillis();
    }

    public static String getDataTime(Calendar calendar) {
        long timeStamp = calendar.getTimeInMillis();
        DateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format accepts the long as epoch milliseconds. The formatter's default time
        // zone is used, not the calendar's own zone.
        return dft.format(timeStamp);
    }
}
