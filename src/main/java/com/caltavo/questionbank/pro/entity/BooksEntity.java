/*
 * Describes the user's textbooks. data carries userBookVosMap, a list of level-four groups each
 * holding level-five books, plus two trees of ChildBookSubjectListBean nodes. Only isExpand on a
 * group can be changed, by the app; the rest is read-only. Missing values keep Java defaults, so
 * any list may be null.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:我的教材
 */
public class BooksEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds the level-four to level-five listing and may be null, so check it before reading
         * type or the list.
         */
        private UserBookVosMapBean userBookVosMap;
        /**
         * The interview and handbook trees: each entry is a named node whose
         * childBookSubjectList holds the books.
         */
        private List<ChildBookSubjectListBean> mianShiList;
        /**
         * Uses the same node class as mianShiList, so both trees share one shape and nest through
         * childBookSubjectList.
         */
        private List<ChildBookSubjectListBean> baoDianList;

        public UserBookVosMapBean getUserBookVosMap() {
            return userBookVosMap;
        }

        public List<ChildBookSubjectListBean> getMianShiList() {
            return mianShiList;
        }

        public List<ChildBookSubjectListBean> getBaoDianList() {
            return baoDianList;
        }

        public static class UserBookVosMapBean {
            /**
             * 0: books grouped by level four; 1: the list is the last level.
             */
            private int type;
            private List<UserBookVosListBean> userBookVosList;

            public int getType() {
                return type;
            }

            public List<UserBookVosListBean> getUserBookVosList() {
                return userBookVosList;
            }

            /**
             * A level-four group that carries its own url and pageNum besides the level-five books
             * in userBookVoList.
             */
            public static class UserBookVosListBean {
                private int subjectLevelFourId;
                private String subjectLevelFourName;
                private String url;
                /**
                 * An int, so it is 0 when no value was given.
                 */
                private int pageNum;
                private List<UserBookVoListBean> userBookVoList;
                /**
                 * Set by the app: whether the row is unfolded.
                 */
                private boolean isExpand;

                public int getSubjectLevelFourId() {
                    return subjectLevelFourId;
                }

                public String getSubjectLevelFourName() {
                    return subjectLevelFourName;
                }

                public String getUrl() {
                    return url;
                }

                public int getPageNum() {
                    return pageNum;
                }

                public List<UserBookVoListBean> getUserBookVoList() {
                    return userBookVoList;
                }

                public boolean isExpand() {
                    return isExpand;
                }

                /**
                 * Changes only app state; isExpand starts false for every group.
                 */
                public void setExpand(boolean expand) {
                    isExpand = expand;
                }

                /**
                 * Has the same fields as BooksListEntity's UserBookVoListBean but is a separate
                 * class, so a list of one cannot be assigned to the other.
                 */
                public static class UserBookVoListBean {
                    private int subjectLevelFiveId;
                    private String subjectLevelFiveName;
                    private String url;
                    private int pageNum;

                    public int getSubjectLevelFiveId() {
                        return subjectLevelFiveId;
                    }

                    public String getSubjectLevelFiveName() {
                        return subjectLevelFiveName;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getPageNum() {
                        return pageNum;
                    }
                }
            }
        }
    }
}
