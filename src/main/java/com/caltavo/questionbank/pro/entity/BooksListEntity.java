/*
 * Describes a textbook list. data.resultList holds one entry per level-four name, each with its
 * level-five books in userBookVoList. Only isExpand can be changed, and it starts false.
 * Everything else is read-only and is null or 0 where no value was given.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:教材列表
 */
public class BooksListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {
            private String subjectLevelFourName;
            private List<UserBookVoListBean> userBookVoList;
            /**
             * Set by the app: whether the row is unfolded.
             */
            private boolean isExpand;

            public String getSubjectLevelFourName() {
                return subjectLevelFourName;
            }

            public List<UserBookVoListBean> getUserBookVoList() {
                return userBookVoList;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            /**
             * Same fields as BooksEntity's level-five class but a distinct type, so the two are
             * not interchangeable.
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
