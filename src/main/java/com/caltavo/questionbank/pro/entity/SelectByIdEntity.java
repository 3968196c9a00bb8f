/*
 * Reply holding two integer chapter settings for a subject, one regular and one VIP, read through
 * getData(). Both read as 0 when the reply omits them.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:科目设置
 */
public class SelectByIdEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int chapterSet;
        private int vipChapterSet;

        public int getChapterSet() {
            return chapterSet;
        }

        public int getVipChapterSet() {
            return vipChapterSet;
        }
    }
}
