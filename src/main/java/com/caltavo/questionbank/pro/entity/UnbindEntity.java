/*
 * Reply to binding or unbinding a third-party account. data.platformType tells which platform the
 * call affected, using the codes listed on DataBean.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:第三方账号绑定/解绑
 */
public class UnbindEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * platformType: 1 WeChat, 2 QQ.
     */
    public static class DataBean {
        private int platformType;

        public int getPlatformType() {
            return platformType;
        }
    }
}
