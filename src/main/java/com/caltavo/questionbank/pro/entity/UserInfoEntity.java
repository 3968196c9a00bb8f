/*
 * The user's answering statistics: total questions done, total answered right, and today's count.
 * Any rate derived from these must guard against a zero total, for example when no questions have
 * been done.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:用户做题统计
 */
public class UserInfoEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalQuestionNum;
        private int totalRightQuestionNum;
        private int dayQuestionNum;

        public int getTotalQuestionNum() {
            return totalQuestionNum;
        }

        public int getTotalRightQuestionNum() {
            return totalRightQuestionNum;
        }

        public int getDayQuestionNum() {
            return dayQuestionNum;
        }
    }
}
