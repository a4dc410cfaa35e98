/*
 * Request body that submits the center's evaluation text for one allotId.
 */
package com.melvetix.common.entity.body;

/**
 * 提交评价
 */
public class EvaluateBody extends BasicBody {
    public String allotId;
    public String centerContent;
}
