/*
 * Reply for a list of structured questions. Each entry holds only a question stem and its answer
 * analysis, with no id and no option list. Entries are therefore shown as text exactly as
 * received.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:结构化题目列表
 */
public class StructureListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StructureQuestionListBean> structureQuestionList;

        public List<StructureQuestionListBean> getStructureQuestionList() {
            return structureQuestionList;
        }

        /**
         * Has no identifying field, so an entry is known only by its position in the list.
         */
        public static class StructureQuestionListBean {
            private String questionStem;
            private String answerAnalysis;

            public String getQuestionStem() {
                return questionStem;
            }

            public String getAnswerAnalysis() {
                return answerAnalysis;
            }
        }
    }
}
