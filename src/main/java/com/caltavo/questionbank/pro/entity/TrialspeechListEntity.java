package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:试讲题目列表
 */
public class TrialspeechListEntity implements Serializable {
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
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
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

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            /**
             * type 1: text answer in answerAnalysis; type 2: a PDF at url.
             */
            public static class ListBean {
                private String questionStem;
                private String answerAnalysis;
                private int type;
                private String url;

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

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
