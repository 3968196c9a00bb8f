/*
 * Read-only model of a daily-practice list reply. Its DataBean wraps the list of entries, each
 * with an id, a name, a count and a status. Every getter returns its field unchanged, so a list
 * left out of the reply comes back null.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:每日一练列表
 */
public class PracticeDailyListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DailiesListBean> dailiesList;

        public List<DailiesListBean> getDailiesList() {
            return dailiesList;
        }

        /**
         * One daily practice: status 0..3 decides how it opens.
         */
        public static class DailiesListBean {
            private int id;
            private String name;
            private int num;
            /**
             * Stays a raw int. The 0..3 range in the class comment is not enforced here, so
             * callers must handle any other value themselves.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
