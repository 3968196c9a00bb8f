package com.caltavo.questionbank.versionmanager;

/**
 * 描述:版本更新
 */
public class VersionManagerEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The latest version code.
         */
        private int fnum;
        private int num;
        /**
         * Where the APK is downloaded from.
         */
        private String url;
        private boolean forceUpdate;
        /**
         * Release notes; may hold the two characters \n for a line break.
         */
        private String content;
        /**
         * The version name shown as "V" + appNo.
         */
        private String appNo;

        public int getFnum() {
            return fnum;
        }

        public int getNum() {
            return num;
        }

        public String getUrl() {
            return url;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getContent() {
            return content;
        }

        public String getAppNo() {
            return appNo;
        }
    }
}
