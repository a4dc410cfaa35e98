/*
 * Request body giving the page number and the rows per page for paged queries.
 */
package com.melvetix.common.entity.body;

/**
 * 分页
 */
public class PageBody extends BasicBody {
    public int page;
    public int rows;
}
