/*
 * Holds a list of feedback categories: data holds advicetypes, each an id with its content text.
 * Every field is read-only here, and unfilled fields keep Java defaults, so getData or
 * getAdvicetypes may return null.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:意见反馈类型
 */
public class AdviceTypeEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdvicetypesBean> advicetypes;

        public List<AdvicetypesBean> getAdvicetypes() {
            return advicetypes;
        }

        public static class AdvicetypesBean {
            private int id;
            private String content;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
