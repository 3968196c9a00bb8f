/*
 * Reply to removing a wrong-answer entry, holding only a result code and a message.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:移除错题
 */
public class WrongEntity implements Serializable {
    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
