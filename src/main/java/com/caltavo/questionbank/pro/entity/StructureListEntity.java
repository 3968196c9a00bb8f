package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:结构化题目列表
 */
public class StructureListEntity implements Serializable {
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
        private List<StructureQuestionListBean> structureQuestionList;

        public List<StructureQuestionListBean> getStructureQuestionList() {
            return structureQuestionList;
        }

        public void setStructureQuestionList(List<StructureQuestionListBean> structureQuestionList) {
            this.structureQuestionList = structureQuestionList;
        }

        public static class StructureQuestionListBean {
            private String questionStem;
            private String answerAnalysis;

            public String getQuestionStem() {
                return questionStem;
            }

            public void setQuestionStem(String questionStem) {
                this.questionStem = questionStem;
            }

            public String getAnswerAnalysis() {
                return answerAnalysis;
            }

            public void setAnswerAnalysis(String answerAnalysis) {
                this.answerAnalysis = answerAnalysis;
            }
        }
    }
}
