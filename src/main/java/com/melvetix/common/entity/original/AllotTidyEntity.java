/*
 * Response record of an adjustment confirmation; unlike the request body, tidyType is a String
 * here, while confirmStatus and confirmType are ints and timestamps stay as text.
 */
package com.melvetix.common.entity.original;

/**
 * 调整信息解析类
 */
public class AllotTidyEntity {
    public String allotId;
    public String confirmId;
    public String confirmName;
    public int confirmStatus;
    public int confirmType;
    public String description;
    public String gmtCreate;
    public String gmtModified;
    public int id;

    public int operatorId;
    public String operatorName;
    public String remark;
    public String tidyImg;
    public String tidyType;

}
