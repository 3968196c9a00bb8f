/*
 * Reply for a special-practice list. getData() leads to a list of case entries, each with an id, a
 * headline, the case text, its answer analysis and a number. There are only getters, so the app
 * reads these values but never changes them.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:专项练习列表
 */
public class SpecialPracticeListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EnglishSpecialCasePageBean> englishSpecialCasePage;

        public List<EnglishSpecialCasePageBean> getEnglishSpecialCasePage() {
            return englishSpecialCasePage;
        }

        public static class EnglishSpecialCasePageBean {
            private int id;
            private String headline;
            private String caseDetails;
            private String caseAnswerAnalysis;
            /**
             * A plain int, so it reads as 0 when the reply leaves it out.
             */
            private int number;

            public int getId() {
                return id;
            }

            public String getHeadline() {
                return headline;
            }

            public String getCaseDetails() {
                return caseDetails;
            }

            public String getCaseAnswerAnalysis() {
                return caseAnswerAnalysis;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
