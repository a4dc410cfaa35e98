/*
 * One page of results, with flags telling whether it is the first or the last page.
 */
package com.melvetix.common.entity.original;

import java.util.List;

/**
 * 分页数据
 */
public class BasicPageResult<T> {
    public List<T> rows;
    public boolean firstPage;
    public boolean lastPage;
}
