/*
 * Request body for a damage-report confirmation: an allotId plus an int confirmStatus.
 */
package com.melvetix.common.entity.body;

/**
 * 调整单的报损确认
 */
public class DamageBody extends BasicBody {
    public String allotId;
    public int confirmStatus;
}
