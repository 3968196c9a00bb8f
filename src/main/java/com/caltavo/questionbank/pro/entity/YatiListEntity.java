/*
 * List of predicted exam papers. Each entry has an id, a name, a number, a status and a jump id.
 * The wrapper also carries the next paper's start time.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:考前押题列表
 */
public class YatiListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<YaTiTitleVoListBean> yaTiTitleVoList;
        /**
         * When the next paper opens; sent with code 1006.
         */
        private String next_start_time;

        public List<YaTiTitleVoListBean> getYaTiTitleVoList() {
            return yaTiTitleVoList;
        }

        /**
         * Returns null unless the reply carried this time.
         */
        public String getNext_start_time() {
            return next_start_time;
        }

        /**
         * One paper: status 0..3 decides how it opens.
         */
        public static class YaTiTitleVoListBean {
            private int id;
            private String name;
            private int number;
            /**
             * A raw int; values outside 0..3 are passed through unchanged.
             */
            private int status;
            /**
             * A separate id kept beside id; this class does not relate the two.
             */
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
