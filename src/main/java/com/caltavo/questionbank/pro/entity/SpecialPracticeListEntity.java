package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:专项练习列表
 */
public class SpecialPracticeListEntity implements Serializable {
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
        private List<EnglishSpecialCasePageBean> englishSpecialCasePage;

        public List<EnglishSpecialCasePageBean> getEnglishSpecialCasePage() {
            return englishSpecialCasePage;
        }

        public void setEnglishSpecialCasePage(List<EnglishSpecialCasePageBean> englishSpecialCasePage) {
            this.englishSpecialCasePage = englishSpecialCasePage;
        }

        public static class EnglishSpecialCasePageBean {
            private int id;
            private String headline;
            private String caseDetails;
            private String caseAnswerAnalysis;
            private int number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHeadline() {
                return headline;
            }

            public void setHeadline(String headline) {
                this.headline = headline;
            }

            public String getCaseDetails() {
                return caseDetails;
            }

            public void setCaseDetails(String caseDetails) {
                this.caseDetails = caseDetails;
            }

            public String getCaseAnswerAnalysis() {
                return caseAnswerAnalysis;
            }

            public void setCaseAnswerAnalysis(String caseAnswerAnalysis) {
                this.caseAnswerAnalysis = caseAnswerAnalysis;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
