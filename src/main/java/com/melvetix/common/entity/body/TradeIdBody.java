/*
 * Request body naming one flow record by tradeId on top of BasicBody.
 */
package com.melvetix.common.entity.body;

/**
 * 流向单
 */
public class TradeIdBody extends BasicBody {
    public String tradeId;
}
