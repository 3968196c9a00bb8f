/*
 * Maps the mock exam list reply: data wraps a list of papers, each with an id, a name, a count, a
 * status and a jump id.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:模拟考试列表
 */
public class MockListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, and neither is the paper bean inside it, so a paper travels to another
     * page as its fields rather than as a whole object.
     */
    public static class DataBean {
        private List<MnStListBean> mnStList;

        public List<MnStListBean> getMnStList() {
            return mnStList;
        }

        /**
         * One paper: status 0..3 decides how it opens.
         */
        public static class MnStListBean {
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
