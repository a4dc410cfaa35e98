/*
 * Request body that adds an allotId to the fields inherited from BasicBody.
 */
package com.melvetix.common.entity.body;

/**
 * 调整单详情
 */
public class AllotIdBody extends BasicBody {
    public String allotId;
}
