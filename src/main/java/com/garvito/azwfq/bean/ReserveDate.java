/*
 * Describes one bookable day. It holds the date as a long and as a formatted string, a weekday
 * label, a message, and the day's time slots both as longs and as strings.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class ReserveDate {
    private long date;
    private String fdate;
    private String msg;
    private String week;
    /**
     * Kept apart from times; nothing here keeps the two lists the same length or order. Both are
     * stored and returned by reference.
     */
    private List<String> ftimes;
    private List<Long> times;

    public long getDate() {
        return date;
    }

    public String getFdate() {
        return fdate;
    }

    public List<String> getFtimes() {
        return ftimes;
    }

    public String getMsg() {
        return msg;
    }

    public List<Long> getTimes() {
        return times;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public void setFtimes(List<String> ftimes) {
        this.ftimes = ftimes;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimes(List<Long> times) {
        this.times = times;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
