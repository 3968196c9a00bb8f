package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:会员模块开关
 */
public class GetVipMoudleEntity implements Serializable {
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
        private DictionaryDataBean dictionaryData;

        public DictionaryDataBean getDictionaryData() {
            return dictionaryData;
        }

        public void setDictionaryData(DictionaryDataBean dictionaryData) {
            this.dictionaryData = dictionaryData;
        }

        public static class DictionaryDataBean {
            /**
             * "1" when the member module is on, else "0".
             */
            private String dataValue;
            /**
             * A JSON text of its own (the member page description).
             */
            private String description;

            public String getDataValue() {
                return dataValue;
            }

            public void setDataValue(String dataValue) {
                this.dataValue = dataValue;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
