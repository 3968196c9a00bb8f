package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:公告
 */
public class NoticeEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Image of the notice; data is null when there is none.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
