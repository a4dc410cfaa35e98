/*
 * Node in the material tree: pcode holds the parent's code, and childList holds the children and
 * starts as an empty list, not null.
 */
package com.melvetix.common.entity.original;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料信息：最多三级的物料树，数量填在末级
 */
public class MaterialInfo {
    public String code;
    //上级编码
    public String pcode;
    public String name;
    //计量单位
    public String accountFlag;
    //换算比例
    public int covertRatio;
    //是否按分类检索（子级为分类，孙级为型号）
    public boolean search;
    public String totalAmt;
    public boolean isEdit;
    public List<MaterialInfo> childList = new ArrayList<>();
}
