package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:历年真题试题
 */
public class PastyearPracticeEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One question. Passed between pages in a Bundle and as a list extra, so it and its options
         * must be Serializable.
         */
        public static class ListBean implements Serializable {
            private int questionId;
            private int type;
            private String questionStem;
            private String rightAnswer;
            private String answerAnalysis;
            private String userAnswer;
            private double score;
            private int state;
            /**
             * Set by the app, not by the server: the answer picked on the question page.
             */
            private String answer;
            /**
             * Set by the app: the page index of the question.
             */
            private int num;
            /**
             * Set by the app: 1 once the answer has been shown.
             */
            private int isShowAnswer;
            private List<QuestionAnswerListBean> questionAnswerList;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public int getType() {
                return type;
            }

            public String getQuestionStem() {
                return questionStem;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public String getAnswerAnalysis() {
                return answerAnalysis;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public double getScore() {
                return score;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int isShowAnswer() {
                return isShowAnswer;
            }

            public void setShowAnswer(int showAnswer) {
                isShowAnswer = showAnswer;
            }

            public List<QuestionAnswerListBean> getQuestionAnswerList() {
                return questionAnswerList;
            }

            /**
             * One option of the question. Serializable because the question holds it.
             */
            public static class QuestionAnswerListBean implements Serializable {
                private int questionId;
                private String options;
                private String optionDetails;
                /**
                 * Set by the app: the option is ticked.
                 */
                private boolean isSelected;
                /**
                 * Set by the app: how a multiple-choice option is drawn (0, 1 or 2).
                 */
                private int isMulti;

                public int getQuestionId() {
                    return questionId;
                }

                public String getOptions() {
                    return options;
                }

                public String getOptionDetails() {
                    return optionDetails;
                }

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public int isMulti() {
                    return isMulti;
                }
            }
        }
    }
}
