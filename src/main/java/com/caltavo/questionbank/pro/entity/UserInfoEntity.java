package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:用户做题统计
 */
public class UserInfoEntity implements Serializable {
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
        private int totalQuestionNum;
        private int totalRightQuestionNum;
        private int dayQuestionNum;

        public int getTotalQuestionNum() {
            return totalQuestionNum;
        }

        public void setTotalQuestionNum(int totalQuestionNum) {
            this.totalQuestionNum = totalQuestionNum;
        }

        public int getTotalRightQuestionNum() {
            return totalRightQuestionNum;
        }

        public void setTotalRightQuestionNum(int totalRightQuestionNum) {
            this.totalRightQuestionNum = totalRightQuestionNum;
        }

        public int getDayQuestionNum() {
            return dayQuestionNum;
        }

        public void setDayQuestionNum(int dayQuestionNum) {
            this.dayQuestionNum = dayQuestionNum;
        }
    }
}
