/*
 * Carries the full edited material list to whoever handles saving.
 */
package com.melvetix.xingmanage.entity.event;

import com.melvetix.common.entity.original.MaterialInfo;

import java.util.List;

/**
 * 物资修改保存
 */
public class MaterialsChangedEvent {

    public List<MaterialInfo> materials;

    public MaterialsChangedEvent(List<MaterialInfo> materials) {
        this.materials = materials;
    }
}
