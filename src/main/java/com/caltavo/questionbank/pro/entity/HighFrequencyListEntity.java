/*
 * Maps the high-frequency chapter reply: data wraps a records list, and each record pairs an id
 * with a name for a chapter.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:高频考点章节
 */
public class HighFrequencyListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the outer class, this is not Serializable, so records cannot go into a Bundle as
     * Serializable. Pass their id and name instead.
     */
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private int subjectLevelFourId;
            private String subjectLevelFourName;

            public int getSubjectLevelFourId() {
                return subjectLevelFourId;
            }

            public String getSubjectLevelFourName() {
                return subjectLevelFourName;
            }
        }
    }
}
