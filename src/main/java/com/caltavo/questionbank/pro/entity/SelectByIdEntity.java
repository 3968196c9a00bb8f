package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:科目设置
 */
public class SelectByIdEntity implements Serializable {
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int chapterSet;
        private int vipChapterSet;

        public int getChapterSet() {
            return chapterSet;
        }

        public void setChapterSet(int chapterSet) {
            this.chapterSet = chapterSet;
        }

        public int getVipChapterSet() {
            return vipChapterSet;
        }

        public void setVipChapterSet(int vipChapterSet) {
            this.vipChapterSet = vipChapterSet;
        }
    }
}
