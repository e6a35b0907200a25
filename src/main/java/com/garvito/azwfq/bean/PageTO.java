/*
 * Public paging fields: total items, page count, current page and page size.
 */
package com.garvito.azwfq.bean;

/**
 * 分页相关类
 */
public class PageTO {
    public long total;
    public int totalPage;
    public int currentPage;
    public int pageSize;
}
