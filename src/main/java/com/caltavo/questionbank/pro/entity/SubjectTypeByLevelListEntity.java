package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:按一级科目查询的科目树
 */
public class SubjectTypeByLevelListEntity implements Serializable {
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
        private List<SubjectTypeByLevelEntity> data;

        public List<SubjectTypeByLevelEntity> getData() {
            return data;
        }

        public void setData(List<SubjectTypeByLevelEntity> data) {
            this.data = data;
        }
    }
}
