/*
 * Introduction of a predicted exam paper: its name, total score, question count and test time. It
 * also holds one entry per question type, giving that type's score and count.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:考前押题介绍
 */
public class YatiIntroduceEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int totalScore;
        /**
         * Sent as its own field and not summed from the type entries here.
         */
        private int totalNum;
        private int testTime;
        private List<VipYaTiTypeListBean> vipYaTiTypeList;

        public String getName() {
            return name;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTestTime() {
            return testTime;
        }

        public List<VipYaTiTypeListBean> getVipYaTiTypeList() {
            return vipYaTiTypeList;
        }

        /**
         * Score and count of one question type of the paper.
         */
        public static class VipYaTiTypeListBean {
            private int type;
            /**
             * A double, so fractional values such as 1.5 are kept. Mind this when comparing
             * against the int totalScore.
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
