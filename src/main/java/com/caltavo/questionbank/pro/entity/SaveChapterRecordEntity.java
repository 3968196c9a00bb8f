/*
 * Request-side model. Each ProgressBean pairs a question id with the answer text, both filled in
 * by the app through the setters before the body is sent. The answer text follows the empty-string
 * rule for unanswered questions.
 */
package com.caltavo.questionbank.pro.entity;

/**
 * 描述:章节做题进度(请求体)
 */
public class SaveChapterRecordEntity {
    /**
     * The answer given to one question; "" when it was not answered.
     */
    public static class ProgressBean {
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
