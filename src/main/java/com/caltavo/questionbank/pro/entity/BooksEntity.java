package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:我的教材
 */
public class BooksEntity implements Serializable {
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
        private UserBookVosMapBean userBookVosMap;
        /**
         * The interview and handbook trees: each entry is a named node whose
         * childBookSubjectList holds the books.
         */
        private List<ChildBookSubjectListBean> mianShiList;
        private List<ChildBookSubjectListBean> baoDianList;

        public UserBookVosMapBean getUserBookVosMap() {
            return userBookVosMap;
        }

        public void setUserBookVosMap(UserBookVosMapBean userBookVosMap) {
            this.userBookVosMap = userBookVosMap;
        }

        public List<ChildBookSubjectListBean> getMianShiList() {
            return mianShiList;
        }

        public void setMianShiList(List<ChildBookSubjectListBean> mianShiList) {
            this.mianShiList = mianShiList;
        }

        public List<ChildBookSubjectListBean> getBaoDianList() {
            return baoDianList;
        }

        public void setBaoDianList(List<ChildBookSubjectListBean> baoDianList) {
            this.baoDianList = baoDianList;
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

            public void setType(int type) {
                this.type = type;
            }

            public List<UserBookVosListBean> getUserBookVosList() {
                return userBookVosList;
            }

            public void setUserBookVosList(List<UserBookVosListBean> userBookVosList) {
                this.userBookVosList = userBookVosList;
            }

            public static class UserBookVosListBean {
                private int subjectLevelFourId;
                private String subjectLevelFourName;
                private String url;
                private int pageNum;
                private List<UserBookVoListBean> userBookVoList;
                /**
                 * Set by the app: whether the row is unfolded.
                 */
                private boolean isExpand;

                public int getSubjectLevelFourId() {
                    return subjectLevelFourId;
                }

                public void setSubjectLevelFourId(int subjectLevelFourId) {
                    this.subjectLevelFourId = subjectLevelFourId;
                }

                public String getSubjectLevelFourName() {
                    return subjectLevelFourName;
                }

                public void setSubjectLevelFourName(String subjectLevelFourName) {
                    this.subjectLevelFourName = subjectLevelFourName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getPageNum() {
                    return pageNum;
                }

                public void setPageNum(int pageNum) {
                    this.pageNum = pageNum;
                }

                public List<UserBookVoListBean> getUserBookVoList() {
                    return userBookVoList;
                }

                public void setUserBookVoList(List<UserBookVoListBean> userBookVoList) {
                    this.userBookVoList = userBookVoList;
                }

                public boolean isExpand() {
                    return isExpand;
                }

                public void setExpand(boolean expand) {
                    isExpand = expand;
                }

                public static class UserBookVoListBean {
                    private int subjectLevelFiveId;
                    private String subjectLevelFiveName;
                    private String url;
                    private int pageNum;

                    public int getSubjectLevelFiveId() {
                        return subjectLevelFiveId;
                    }

                    public void setSubjectLevelFiveId(int subjectLevelFiveId) {
                        this.subjectLevelFiveId = subjectLevelFiveId;
                    }

                    public String getSubjectLevelFiveName() {
                        return subjectLevelFiveName;
                    }

                    public void setSubjectLevelFiveName(String subjectLevelFiveName) {
                        this.subjectLevelFiveName = subjectLevelFiveName;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getPageNum() {
                        return pageNum;
                    }

                    public void setPageNum(int pageNum) {
                        this.pageNum = pageNum;
                    }
                }
            }
        }
    }
}
