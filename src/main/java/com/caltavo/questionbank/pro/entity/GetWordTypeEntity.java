/*
 * Maps the word category reply, where data is a bare list of entries, each pairing an int code
 * with a text value. Here msg and code sit beside data at the top level.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:单词分类
 */
public class GetWordTypeEntity implements Serializable {
    private String msg;
    private int code;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int intValue;
        private String dataValue;

        public int getIntValue() {
            return intValue;
        }

        public String getDataValue() {
            return dataValue;
        }
    }
}
