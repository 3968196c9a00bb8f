package com.caltavo.questionbank.pro.entity;

/**
 * 描述:押题交卷(请求体)
 */
public class PapersEntity {
    /**
     * A wrongly answered question, sent in the request body under "userWrongList".
     */
    public static class UserWrongListBean {
        private int questionId;

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }
}
