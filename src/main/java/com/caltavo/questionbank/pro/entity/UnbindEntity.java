package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:第三方账号绑定/解绑
 */
public class UnbindEntity implements Serializable {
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

    /**
     * platformType: 1 WeChat, 2 QQ.
     */
    public static class DataBean {
        private int platformType;

        public int getPlatformType() {
            return platformType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }
    }
}
