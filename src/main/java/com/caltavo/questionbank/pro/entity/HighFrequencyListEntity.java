package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:高频考点章节
 */
public class HighFrequencyListEntity implements Serializable {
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
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private int subjectLevelFourId;
            private String subjectLevelFourName;

            public int getSubjectLevelFourId() {
                return subjectLevelFourId;
            }

            public void setSubjectLevelFourId(int subjectLevelFourId) {
                this.subjectLevelFourId = subjectLevelFourId;
            }

            public String getSubjectLevelFourName() {
                return subjectLevelFourName;
            }

            public void setSubjectLevelFourName(String subjectLevelFourName) {
                this.subjectLevelFourName = subjectLevelFourName;
            }
        }
    }
}
