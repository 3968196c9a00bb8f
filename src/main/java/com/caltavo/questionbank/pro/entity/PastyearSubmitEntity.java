/*
 * Reply to a paper submission, a record save or a server time request. getData() yields the
 * server's nowTime text and status code, with no setters to change them.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:交卷/保存记录/服务器时间的返回
 */
public class PastyearSubmitEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nowTime;
        private int status;

        public String getNowTime() {
            return nowTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
