/*
 * Describes a favourites list: data.userCollectVoList holds saved questions with stem, answers,
 * analysis and options. Every level implements Serializable, so the list or one question can be
 * written to a Bundle. The question mirrors ChapterExamEntity's but adds normAnswer and has no
 * score or page index. Its option class is a separate type, not interchangeable with
 * ChapterExamEntity's.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:我的收藏
 */
public class CollectEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable like the outer class, so writing the whole entity does not stop at this level.
     */
    public static class DataBean implements Serializable {
        private List<UserCollectVoListBean> userCollectVoList;

        public List<UserCollectVoListBean> getUserCollectVoList() {
            return userCollectVoList;
        }

        /**
         * One question. Passed between pages in a Bundle, so it and its options must be Serializable.
         */
        public static class UserCollectVoListBean implements Serializable {
            private int questionId;
            private int type;
            private int state;
            private String questionStem;
            private String rightAnswer;
            /**
             * Sits beside rightAnswer; both are read-only strings.
             */
            private String normAnswer;
            private String answerAnalysis;
            private String userAnswer;
            private List<QuestionAnswerListBean> questionAnswerList;
            /**
             * Set by the app, not by the server: the pick handed from the question page.
             */
            private String answer;
            /**
             * Set by the app: 1 once the analysis is shown.
             */
            private int isShowAnswer;

            public int getQuestionId() {
                return questionId;
            }

            /**
             * Only questionId, state and userAnswer of the question's own data can be changed
             * after loading; the rest has getters only.
             */
            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public int getType() {
                return type;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getQuestionStem() {
                return questionStem;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public String getNormAnswer() {
                return normAnswer;
            }

            public String getAnswerAnalysis() {
                return answerAnalysis;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            /**
             * Replaces the stored answer in memory only.
             */
            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public List<QuestionAnswerListBean> getQuestionAnswerList() {
                return questionAnswerList;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            /**
             * Returns an int despite its boolean-style name, so compare it with 1.
             */
            public int isShowAnswer() {
                return isShowAnswer;
            }

            public void setShowAnswer(int showAnswer) {
                isShowAnswer = showAnswer;
            }

            public static class QuestionAnswerListBean implements Serializable {
                private int questionId;
                private String options;
                private String optionDetails;
                /**
                 * Set by the app: whether the option is picked, and how a pick is marked
                 * (0 right, 1 wrong, 2 missed).
                 */
                private boolean isSelected;
                /**
                 * An int, so its isMulti() accessor gives a number that callers must compare, not
                 * a boolean.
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

                /**
                 * Starts false for each option, so nothing is picked on a newly loaded question.
                 */
                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public int isMulti() {
                    return isMulti;
                }

                public void setMulti(int multi) {
                    isMulti = multi;
                }
            }
        }
    }
}
