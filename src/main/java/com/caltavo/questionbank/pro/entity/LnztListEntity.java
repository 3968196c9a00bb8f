package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:答题进度(请求参数,不来自接口)
 */
public class LnztListEntity {

    /**
     * One answered question, sent in the request body; the field names are the keys.
     */
    public static class UserLnZtListBean implements Serializable {
        private int questionId;
        private String userAnswer;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }
    }
}
