package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:历年真题介绍
 */
public class PastyearIntroduceEntity implements Serializable {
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
        private String name;
        private String totalScore;
        private int totalNum;
        private String testTime;
        private List<PastExamPaperTypeListBean> pastExamPaperTypeList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getTestTime() {
            return testTime;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public List<PastExamPaperTypeListBean> getPastExamPaperTypeList() {
            return pastExamPaperTypeList;
        }

        public void setPastExamPaperTypeList(List<PastExamPaperTypeListBean> pastExamPaperTypeList) {
            this.pastExamPaperTypeList = pastExamPaperTypeList;
        }

        /**
         * Score and count of one question type of the paper.
         */
        public static class PastExamPaperTypeListBean {
            private int type;
            private double score;
            private int num;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
