/*
 * Read-only holder of a reply: with no setters, msg and code are set only by reflection-based
 * parsing.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:只有msg和code的返回
 */
public class EmptyEntity implements Serializable {
    private String msg;
    /**
     * Keeps the int default 0 when the reply has no code.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
