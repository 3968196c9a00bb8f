/*
 * Describes a chapter list with two levels of data: the entity's data is a DataBeanX whose own
 * data is the list of chapters. Each chapter has counts, status and jumpId, an optional list of
 * child subject types with the same values, and an optional vipEndTestVo. Only a chapter's
 * isExpand can be changed. Everything else is read-only and falls back to 0, false or null when
 * not given.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:章节列表
 */
public class ChapterListEntity implements Serializable {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Exists only to hold the inner list, so callers reach the chapters through
     * getData().getData().
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String name;
            private String nameDetails;
            /**
             * allNum and doneNum are independent counts, for example 3 done of 20; nothing here
             * derives one from the other or caps doneNum.
             */
            private int allNum;
            private int doneNum;
            private int status;
            private int jumpId;
            private List<ChildSubjectTypeListBean> childSubjectTypeList;
            /**
             * Null when not given, so check it before reading its fields.
             */
            private VipEndTestVoBean vipEndTestVo;
            /**
             * Set by the app: whether the chapter is unfolded.
             */
            private boolean isExpand;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNameDetails() {
                return nameDetails;
            }

            public int getAllNum() {
                return allNum;
            }

            public int getDoneNum() {
                return doneNum;
            }

            public int getStatus() {
                return status;
            }

            public int getJumpId() {
                return jumpId;
            }

            public List<ChildSubjectTypeListBean> getChildSubjectTypeList() {
                return childSubjectTypeList;
            }

            public VipEndTestVoBean getVipEndTestVo() {
                return vipEndTestVo;
            }

            public boolean isExpand() {
                return isExpand;
            }

            /**
             * Only app state; it starts false for each chapter.
             */
            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            /**
             * Holds the same values as a chapter but no children, vipEndTestVo or isExpand, so the
             * tree stops at two levels.
             */
            public static class ChildSubjectTypeListBean {
                private int id;
                private String name;
                private String nameDetails;
                private int allNum;
                private int doneNum;
                private int status;
                private int jumpId;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getNameDetails() {
                    return nameDetails;
                }

                public int getAllNum() {
                    return allNum;
                }

                public int getDoneNum() {
                    return doneNum;
                }

                public int getStatus() {
                    return status;
                }

                public int getJumpId() {
                    return jumpId;
                }
            }

            /**
             * totalScore is an int here, so unlike ChapterExamEntity's double score it cannot
             * carry a fraction.
             */
            public static class VipEndTestVoBean {
                private int id;
                private String name;
                private int status;
                private int totalScore;
                private int testTime;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getStatus() {
                    return status;
                }

                public int getTotalScore() {
                    return totalScore;
                }

                public int getTestTime() {
                    return testTime;
                }
            }
        }
    }
}
