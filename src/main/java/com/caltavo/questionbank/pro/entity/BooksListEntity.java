package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:教材列表
 */
public class BooksListEntity implements Serializable {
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
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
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

            public void setSubjectLevelFourName(String subjectLevelFourName) {
                this.subjectLevelFourName = subjectLevelFourName;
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
