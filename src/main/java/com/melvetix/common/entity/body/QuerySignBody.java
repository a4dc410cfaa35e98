/*
 * Request body that filters e-signature records by their signing status.
 */
package com.melvetix.common.entity.body;

/**
 * 电子签章查询
 */
public class QuerySignBody extends BasicBody {
    public String signStatus;
}
