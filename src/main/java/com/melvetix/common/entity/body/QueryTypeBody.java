package com.melvetix.common.entity.body;

/**
 * 运单查询：0 进行中，1 已完成
 */
public class QueryTypeBody extends PageBody {
    public int queryType;
}
