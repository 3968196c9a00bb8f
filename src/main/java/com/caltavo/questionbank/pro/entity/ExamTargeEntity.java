package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:考试目标
 */
public class ExamTargeEntity implements Serializable {
    private String msg;
    private int code;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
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

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildSubjectTypeListBean> getChildSubjectTypeList() {
                return childSubjectTypeList;
            }

            public void setChildSubjectTypeList(List<ChildSubjectTypeListBean> childSubjectTypeList) {
                this.childSubjectTypeList = childSubjectTypeList;
            }

            public static class ChildSubjectTypeListBean implements Serializable {
                private int id;
                private String name;
                private List<ChildSubjectTypeListBean> childSubjectTypeList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ChildSubjectTypeListBean> getChildSubjectTypeList() {
                    return childSubjectTypeList;
                }

                public void setChildSubjectTypeList(List<ChildSubjectTypeListBean> childSubjectTypeList) {
                    this.childSubjectTypeList = childSubjectTypeList;
                }
            }
        }
    }
}
