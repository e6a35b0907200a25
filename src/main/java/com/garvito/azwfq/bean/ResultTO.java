/*
 * Generic response wrapper; a new one starts with code 200 and success true.
 */
package com.garvito.azwfq.bean;

/**
 * 功能：返回作为参考类
 */

public class ResultTO<T> {
    public int code=200;
    public String msg;
    public PageTO page;
    public  boolean success = true;
    public T result;
}
