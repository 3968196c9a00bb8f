package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:会员模块开关
 */
public class GetVipMoudleEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DictionaryDataBean dictionaryData;

        public DictionaryDataBean getDictionaryData() {
            return dictionaryData;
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

            public String getDescription() {
                return description;
            }
        }
    }
}
