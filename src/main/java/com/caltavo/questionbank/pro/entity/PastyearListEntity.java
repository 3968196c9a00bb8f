/*
 * Maps the past-year paper list reply: data wraps a list of papers, each with an id, a name, a
 * count, a status and a jump id.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:历年真题列表
 */
public class PastyearListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, and neither is the paper bean inside it, so a paper travels to another
     * page as its fields rather than as a whole object.
     */
    public static class DataBean {
        private List<PastExamPaperListBean> pastExamPaperList;

        public List<PastExamPaperListBean> getPastExamPaperList() {
            return pastExamPaperList;
        }

        /**
         * One paper: status 0..3 decides how it opens.
         */
        public static class PastExamPaperListBean {
            private int id;
            private String name;
            private int number;
            /**
             * A plain int with no range check here, so a value outside 0..3 is kept exactly as
             * sent.
             */
            private int status;
            private int jumpId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public int getStatus() {
                return status;
            }

            public int getJumpId() {
                return jumpId;
            }
        }
    }
}
