package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:保存阅读记录
 */
public class SaveBookEntity implements Serializable {
}
