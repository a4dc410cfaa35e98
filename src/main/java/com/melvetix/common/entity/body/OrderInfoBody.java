/*
 * Request body naming one order by orderId together with a mchCode.
 */
package com.melvetix.common.entity.body;

/*********
 *
 * 订单详情参数体信息
 *
 **********/
public class OrderInfoBody extends BasicBody {
    public String orderId;
    public String mchCode;
}
