/*
 * Plain serializable holders for a response made of a message, a numeric code and a data block.
 * The data block holds a list of groups. Each group has a level-five subject id and name, an
 * expand flag, and its own list of question items. Each question item repeats the five levels of
 * subject ids and names and adds the question text, analysis fields, ordering, an enable value and
 * time strings. The classes only store values: nothing is validated, defaulted or cross-checked,
 * and every getter hands back the stored field itself.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:考试详细
 */
public class HighFrequencyDetailsEntity implements Serializable {

    /**
     * Unset until assigned; unlike the login holder, this getter can return null.
     */
    private String msg;
    /**
     * A primitive, so it reads 0 until setCode is called; nothing here interprets the value.
     */
    private int code;
    /**
     * Null until set. Callers walking data, then list, then items must check each step for null.
     */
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

    /**
     * Wraps only the group list. An empty or missing list arrives here as an empty list or null
     * respectively, and the two are not merged.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this object.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One group: a level-five subject and the question items filed under it.
         */
        public static class ListBean implements Serializable {

            /**
             * Nothing ties this id to the subjectLevelFiveId of the items in
             * vipHighFrequencyTestList; a mismatch is kept as given.
             */
            private int subjectLevelFiveId;
            private String subjectLevelFiveName;
            /**
             * May be null or empty; consumers iterating it need their own guard.
             */
            private List<VipHighFrequencyTestListBean> vipHighFrequencyTestList;
            /**
             * Sits next to the data fields but is only changed through setExpand; it defaults to
             * false.
             */
            private boolean isExpand;
            /**
             * Because the getter is isExpand and the setter setExpand, bean-style tools see a
             * property named expand, while field-based serialization uses the field name isExpand.
             */
            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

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

            public List<VipHighFrequencyTestListBean> getVipHighFrequencyTestList() {
                return vipHighFrequencyTestList;
            }

            public void setVipHighFrequencyTestList(List<VipHighFrequencyTestListBean> vipHighFrequencyTestList) {
                this.vipHighFrequencyTestList = vipHighFrequencyTestList;
            }

            /**
             * One question item, flattened: all five subject levels sit directly on the item
             * instead of in nested objects.
             */
            public static class VipHighFrequencyTestListBean implements Serializable{

                /**
                 * The id fields are primitive ints, so an absent value reads as 0 and cannot be
                 * told apart from an explicit 0.
                 */
                private int subjectLevelOneId;
                private int subjectLevelTwoId;
                private int subjectLevelThreeId;
                private int subjectLevelFourId;
                private int subjectLevelFiveId;
                private String subjectLevelOneName;
                private String subjectLevelTwoName;
                private String subjectLevelFourName;
                private String subjectLevelFiveName;
                /**
                 * Text fields are stored exactly as received, with no null-to-empty substitution.
                 */
                private String questionStem;
                private String answerAnalysis;
                private String entryAnswerAnalysis;
                /**
                 * Kept as an opaque string; nothing in these classes parses or renders it.
                 */
                private String formula;
                private String subjectLevelThreeName;
                /**
                 * Stored only; no comparator or sorting here uses it.
                 */
                private int sort;
                /**
                 * An int rather than a boolean, and no values are checked or mapped here.
                 */
                private int isEnable;
                /**
                 * Held as raw strings with no parsing, so format and time zone are whatever the
                 * producer sent.
                 */
                private String createTime;
                private String updateTime;
                /**
                 * The item's own id, separate from the five subject-level ids above.
                 */
                private int id;

                public int getSubjectLevelOneId() {
                    return subjectLevelOneId;
                }

                public void setSubjectLevelOneId(int subjectLevelOneId) {
                    this.subjectLevelOneId = subjectLevelOneId;
                }

                public int getSubjectLevelTwoId() {
                    return subjectLevelTwoId;
                }

                public void setSubjectLevelTwoId(int subjectLevelTwoId) {
                    this.subjectLevelTwoId = subjectLevelTwoId;
                }

                public int getSubjectLevelThreeId() {
                    return subjectLevelThreeId;
                }

                public void setSubjectLevelThreeId(int subjectLevelThreeId) {
                    this.subjectLevelThreeId = subjectLevelThreeId;
                }

                public int getSubjectLevelFourId() {
                    return subjectLevelFourId;
                }

                public void setSubjectLevelFourId(int subjectLevelFourId) {
                    this.subjectLevelFourId = subjectLevelFourId;
                }

                public int getSubjectLevelFiveId() {
                    return subjectLevelFiveId;
                }

                public void setSubjectLevelFiveId(int subjectLevelFiveId) {
                    this.subjectLevelFiveId = subjectLevelFiveId;
                }

                public String getSubjectLevelOneName() {
                    return subjectLevelOneName;
                }

                public void setSubjectLevelOneName(String subjectLevelOneName) {
                    this.subjectLevelOneName = subjectLevelOneName;
                }

                public String getSubjectLevelTwoName() {
                    return subjectLevelTwoName;
                }

                public void setSubjectLevelTwoName(String subjectLevelTwoName) {
                    this.subjectLevelTwoName = subjectLevelTwoName;
                }

                public String getSubjectLevelFourName() {
                    return subjectLevelFourName;
                }

                public void setSubjectLevelFourName(String subjectLevelFourName) {
                    this.subjectLevelFourName = subjectLevelFourName;
                }

                public String getSubjectLevelFiveName() {
                    return subjectLevelFiveName;
                }

                public void setSubjectLevelFiveName(String subjectLevelFiveName) {
                    this.subjectLevelFiveName = subjectLevelFiveName;
                }

                public String getQuestionStem() {
                    return questionStem;
                }

                public void setQuestionStem(String questionStem) {
                    this.questionStem = questionStem;
                }

                public String getAnswerAnalysis() {
                    return answerAnalysis;
                }

                public void setAnswerAnalysis(String answerAnalysis) {
                    this.answerAnalysis = answerAnalysis;
                }

                public String getEntryAnswerAnalysis() {
                    return entryAnswerAnalysis;
                }

                public void setEntryAnswerAnalysis(String entryAnswerAnalysis) {
                    this.entryAnswerAnalysis = entryAnswerAnalysis;
                }

                public String getFormula() {
                    return formula;
                }

                public void setFormula(String formula) {
                    this.formula = formula;
                }

                public String getSubjectLevelThreeName() {
                    return subjectLevelThreeName;
                }

                public void setSubjectLevelThreeName(String subjectLevelThreeName) {
                    this.subjectLevelThreeName = subjectLevelThreeName;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getIsEnable() {
                    return isEnable;
                }

                public void setIsEnable(int isEnable) {
                    this.isEnable = isEnable;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

            }
        }
    }
}
