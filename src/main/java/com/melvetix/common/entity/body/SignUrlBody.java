/*
 * Request body that asks for the signing address of one flow, passing the app's scheme.
 */
package com.melvetix.common.entity.body;

/**
 * 签署地址
 */
public class SignUrlBody extends BasicBody {
    public String signFlowId;
    public String appScheme;
}
