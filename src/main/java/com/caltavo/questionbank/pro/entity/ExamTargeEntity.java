/*
 * Maps the exam target tree: the reply's data wraps a second data list of top-level targets. Each
 * node holds an id, a name and a list of children of the same type, so any depth the reply sends
 * can be walked recursively.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:考试目标
 */
public class ExamTargeEntity implements Serializable {
    /**
     * Reached as getData().getData(), because the outer DataBeanX sits between the reply and the
     * list.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Handed to the level screen as an Intent extra, with its children.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String name;
            private List<ChildSubjectTypeListBean> childSubjectTypeList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildSubjectTypeListBean> getChildSubjectTypeList() {
                return childSubjectTypeList;
            }

            public static class ChildSubjectTypeListBean implements Serializable {
                private int id;
                private String name;
                /**
                 * Self-typed, so every subtree must be Serializable for the whole top-level bean
                 * to travel as an extra.
                 */
                private List<ChildSubjectTypeListBean> childSubjectTypeList;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildSubjectTypeListBean> getChildSubjectTypeList() {
                    return childSubjectTypeList;
                }
            }
        }
    }
}
