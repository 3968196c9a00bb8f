/*
 * Trial lecture questions grouped under names. getData().getList() gives the groups, and each
 * group holds its own question list plus an app-side expand flag. That flag starts false unless
 * the reply sets it, and changes only through setExpand. Within a group, each question's type
 * decides whether to read answerAnalysis or url.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:试讲题目列表
 */
public class TrialspeechListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * A group of questions under one name.
         */
        public static class ListBeanX {
            private String name;
            private List<ListBean> list;
            /**
             * Set by the app: the group is opened.
             */
            private boolean isExpand;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public boolean isExpand() {
                return isExpand;
            }

            /**
             * The flag lives on this model object, so it persists for as long as the same group
             * instance is kept. A fresh reply replaces the groups and resets the flag.
             */
            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            /**
             * type 1: text answer in answerAnalysis; type 2: a PDF at url.
             */
            public static class ListBean {
                private String questionStem;
                private String answerAnalysis;
                /**
                 * Kept as a raw int. Values other than the two in the class comment are passed
                 * through unchanged.
                 */
                private int type;
                private String url;

                public String getQuestionStem() {
                    return questionStem;
                }

                public String getAnswerAnalysis() {
                    return answerAnalysis;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
