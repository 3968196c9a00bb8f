/*
 * An immutable row of a member benefit list: the title, body text and icon are fixed by the
 * constructor and exposed only through getters.
 */
package com.caltavo.questionbank.pro.entity;

/**
 * 描述:会员权益条目(界面用,不是接口数据)
 */
public class MemberEntity {
    private String title;
    private String content;
    /**
     * Drawable resource id of the icon.
     */
    private int img;

    /**
     * Stores the arguments as given; null text is not checked.
     */
    public MemberEntity(String title, String content, int img) {
        this.title = title;
        this.content = content;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImg() {
        return img;
    }
}
