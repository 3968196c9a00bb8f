/*
 * An immutable label and icon int for one home entry, set only through the constructor and never
 * parsed from a reply.
 */
package com.caltavo.questionbank.pro.entity;

/**
 * 描述:首页专项入口(本地数据)
 */
public class HomeTabEntity {
    private String name;
    private int icon;

    public HomeTabEntity(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
