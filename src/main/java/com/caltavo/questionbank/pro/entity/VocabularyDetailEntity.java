/*
 * Vocabulary detail reply. code carries the result status and data.url the address of the detail
 * content. Read code before relying on data.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:词汇详情
 */
public class VocabularyDetailEntity implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
