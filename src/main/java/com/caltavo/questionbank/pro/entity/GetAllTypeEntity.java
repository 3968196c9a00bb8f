/*
 * Maps the question type dictionary: data wraps a list of entries, each with an int code and two
 * text fields. The report screens then attach to each entry the questions of that type. They use
 * one of five lists, one per exam entity, so a single entry can gather questions from any of those
 * sources.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:题型字典
 */
public class GetAllTypeEntity implements Serializable {
    /**
     * Only this outer class is Serializable; DataBeanX and DataBean are not. An instance with
     * non-null data therefore cannot go through Java serialization.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * The type code that the questions' type is matched against.
             */
            private int intValue;
            private String dataName;
            private String dataValue;
            /**
             * Set by the report screens: the questions of this type. Not in the JSON.
             */
            private List<ChapterExamEntity.DataBean.ListBean> examChapter;
            /**
             * Like examChapter, each of these lists stays null until its setter runs, since no
             * JSON key fills it. Check for null before iterating.
             */
            private List<DailyExamEntity.DataBean.QuestionListBean> examDaily;
            private List<MockExamEntity.DataBean.ListBean> examMock;
            private List<PastyearPracticeEntity.DataBean.ListBean> examPastyear;
            private List<YatiExamEntity.DataBean.ListBean> examYati;

            public int getIntValue() {
                return intValue;
            }

            public String getDataName() {
                return dataName;
            }

            public String getDataValue() {
                return dataValue;
            }

            /**
             * Returns the stored list reference itself, so changes made through it show up in this
             * entry.
             */
            public List<ChapterExamEntity.DataBean.ListBean> getExamChapter() {
                return examChapter;
            }

            /**
             * Stores the given reference without copying, so later edits to the caller's list are
             * seen here.
             */
            public void setExamChapter(List<ChapterExamEntity.DataBean.ListBean> examChapter) {
                this.examChapter = examChapter;
            }

            public List<DailyExamEntity.DataBean.QuestionListBean> getExamDaily() {
                return examDaily;
            }

            public void setExamDaily(List<DailyExamEntity.DataBean.QuestionListBean> examDaily) {
                this.examDaily = examDaily;
            }

            public List<MockExamEntity.DataBean.ListBean> getExamMock() {
                return examMock;
            }

            public void setExamMock(List<MockExamEntity.DataBean.ListBean> examMock) {
                this.examMock = examMock;
            }

            public List<PastyearPracticeEntity.DataBean.ListBean> getExamPastyear() {
                return examPastyear;
            }

            public void setExamPastyear(List<PastyearPracticeEntity.DataBean.ListBean> examPastyear) {
                this.examPastyear = examPastyear;
            }

            public List<YatiExamEntity.DataBean.ListBean> getExamYati() {
                return examYati;
            }

            public void setExamYati(List<YatiExamEntity.DataBean.ListBean> examYati) {
                this.examYati = examYati;
            }
        }
    }
}
