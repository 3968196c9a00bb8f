/*
 * Favourite toggle reply: msg holds the server's message and data.state the resulting flag. The
 * state after the call therefore comes from the server, not from the app.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:收藏/取消收藏
 */
public class StateEntity implements Serializable {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * state: 1 saved to favourites, 0 not.
     */
    public static class DataBean {
        private int state;

        public int getState() {
            return state;
        }
    }
}
