/*
 * Carries the selected gross and empty weights as strings, with the scaleId they came from.
 */
package com.melvetix.xingmanage.entity.event;

/**
 * 选中的磅重（千克）
 */
public class PoundEvent {

    public String grossWeight;
    public String emptyWeight;
    public String scaleId;

    public PoundEvent(String grossWeight, String emptyWeight, String scaleId) {
        this.grossWeight = grossWeight;
        this.emptyWeight = emptyWeight;
        this.scaleId = scaleId;
    }
}
