/*
 * Reply to an image upload. Read getData() and check it for null before calling getPicUrl(), which
 * gives the stored picture's address.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:上传头像
 */
public class PicEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
