package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:高频考点查询条件(请求参数,不来自接口)
 */
public class HighFrequencyRecordsEntity {

    /**
     * Sent in the request body under "records"; the field names are the keys.
     */
    public static class RecordsBean implements Serializable {
        private int userId;
        private int subjectLevelThreeId;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setSubjectLevelThreeId(int subjectLevelThreeId) {
            this.subjectLevelThreeId = subjectLevelThreeId;
        }
    }
}
