/*
 * Wrapper reply whose inner data field holds the top-level subject nodes. Reach deeper levels
 * through each node's own child list.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:按一级科目查询的科目树
 */
public class SubjectTypeByLevelListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SubjectTypeByLevelEntity> data;

        public List<SubjectTypeByLevelEntity> getData() {
            return data;
        }
    }
}
