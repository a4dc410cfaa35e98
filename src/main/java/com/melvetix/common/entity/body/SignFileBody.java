/*
 * Request body that asks for the files of one signing flow, passing the app's scheme.
 */
package com.melvetix.common.entity.body;

/**
 * 签署流程的文件
 */
public class SignFileBody extends BasicBody {
    public String signFlowId;
    public String appScheme;
}
