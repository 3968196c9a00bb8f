/*
 * Minimal reply with only a result code and a message. code reads 0 if absent.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:只看 code 和 msg 的返回
 */
public class StringEntity implements Serializable {
    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
