/*
 * A read-only id and name pair, the element type of MenuListBean's childStructureList.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:结构化二级分类
 */
public class ChildStructureListBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
