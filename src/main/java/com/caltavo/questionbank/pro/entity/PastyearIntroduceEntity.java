/*
 * Maps the past-year paper introduction: the paper's name, total score, question count and time
 * limit. It also holds one entry per question type, giving that type's score and count.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:历年真题介绍
 */
public class PastyearIntroduceEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, so it cannot be passed whole as a Serializable extra.
     */
    public static class DataBean {
        private String name;
        /**
         * This is text, not a number, so it must be parsed before any sum or comparison with the
         * per-type scores.
         */
        private String totalScore;
        private int totalNum;
        private String testTime;
        private List<PastExamPaperTypeListBean> pastExamPaperTypeList;

        public String getName() {
            return name;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getTestTime() {
            return testTime;
        }

        public List<PastExamPaperTypeListBean> getPastExamPaperTypeList() {
            return pastExamPaperTypeList;
        }

        /**
         * Score and count of one question type of the paper.
         */
        public static class PastExamPaperTypeListBean {
            private int type;
            /**
             * A double, so fractional marks keep their value.
             */
            private double score;
            private int num;

            public int getType() {
                return type;
            }

            public double getScore() {
                return score;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
