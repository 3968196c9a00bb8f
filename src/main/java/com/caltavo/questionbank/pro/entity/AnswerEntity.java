/*
 * The outer class has no fields and serves only to group ListBean and StatusBean, which the app
 * fills entirely through setters.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:答题卡(本地数据,不来自接口)
 * One ListBean per question type; status holds one cell per question.
 */
public class AnswerEntity {

    /**
     * Serializable, so a sheet can be written to a Bundle or stream. Writing it also writes each
     * StatusBean in status, which is why that class is Serializable too.
     */
    public static class ListBean implements Serializable {
        private int type;
        private int questionNum;
        private String typeName;
        private List<StatusBean> status;

        public void setType(int type) {
            this.type = type;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<StatusBean> getStatus() {
            return status;
        }

        public void setStatus(List<StatusBean> status) {
            this.status = status;
        }

        public static class StatusBean implements Serializable {
            /**
             * member, currentPos and isWrong start at 0 and isSelect at false, so a new cell holds
             * real values only after its setters run.
             */
            private int member;
            private int currentPos;
            private int isWrong;
            private boolean isSelect;

            public int getMember() {
                return member;
            }

            public void setMember(int member) {
                this.member = member;
            }

            public int getCurrentPos() {
                return currentPos;
            }

            public void setCurrentPos(int currentPos) {
                this.currentPos = currentPos;
            }

            public int getIsWrong() {
                return isWrong;
            }

            public void setIsWrong(int isWrong) {
                this.isWrong = isWrong;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
