package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:章节列表
 */
public class ChapterListEntity implements Serializable {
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

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int id;
            private String name;
            private String nameDetails;
            private int allNum;
            private int doneNum;
            private int status;
            private int jumpId;
            private List<ChildSubjectTypeListBean> childSubjectTypeList;
            private VipEndTestVoBean vipEndTestVo;
            /**
             * Set by the app: whether the chapter is unfolded.
             */
            private boolean isExpand;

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

            public String getNameDetails() {
                return nameDetails;
            }

            public void setNameDetails(String nameDetails) {
                this.nameDetails = nameDetails;
            }

            public int getAllNum() {
                return allNum;
            }

            public void setAllNum(int allNum) {
                this.allNum = allNum;
            }

            public int getDoneNum() {
                return doneNum;
            }

            public void setDoneNum(int doneNum) {
                this.doneNum = doneNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getJumpId() {
                return jumpId;
            }

            public void setJumpId(int jumpId) {
                this.jumpId = jumpId;
            }

            public List<ChildSubjectTypeListBean> getChildSubjectTypeList() {
                return childSubjectTypeList;
            }

            public void setChildSubjectTypeList(List<ChildSubjectTypeListBean> childSubjectTypeList) {
                this.childSubjectTypeList = childSubjectTypeList;
            }

            public VipEndTestVoBean getVipEndTestVo() {
                return vipEndTestVo;
            }

            public void setVipEndTestVo(VipEndTestVoBean vipEndTestVo) {
                this.vipEndTestVo = vipEndTestVo;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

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

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNameDetails() {
                    return nameDetails;
                }

                public void setNameDetails(String nameDetails) {
                    this.nameDetails = nameDetails;
                }

                public int getAllNum() {
                    return allNum;
                }

                public void setAllNum(int allNum) {
                    this.allNum = allNum;
                }

                public int getDoneNum() {
                    return doneNum;
                }

                public void setDoneNum(int doneNum) {
                    this.doneNum = doneNum;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getJumpId() {
                    return jumpId;
                }

                public void setJumpId(int jumpId) {
                    this.jumpId = jumpId;
                }
            }

            public static class VipEndTestVoBean {
                private int id;
                private String name;
                private int status;
                private int totalScore;
                private int testTime;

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getTotalScore() {
                    return totalScore;
                }

                public void setTotalScore(int totalScore) {
                    this.totalScore = totalScore;
                }

                public int getTestTime() {
                    return testTime;
                }

                public void setTestTime(int testTime) {
                    this.testTime = testTime;
                }
            }
        }
    }
}
