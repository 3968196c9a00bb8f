/*
 * Holds a login response: a message, a numeric code, and a data block with a user's account and
 * profile fields, a token and three integer values. Every String getter in the data block returns
 * an empty string in place of null, so callers can use the result directly. The setters store
 * whatever they are given, null included. The int fields need no such guard because they default
 * to 0.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;

/**
 * 描述:登录实体类
 */
public class LoginEntity implements Serializable {
    /**
     * No null guard here: the outer getters return fields as stored, unlike the inner block's
     * String getters.
     */
    private String msg;
    private int code;
    /**
     * Null until setData is called, so getData can return null even though the inner getters never
     * do.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All fields are stored raw; null-to-empty conversion happens only when a String getter is
     * called. For example, setuPhone(null) followed by getuPhone() gives "", which reads the same
     * as setuPhone("").
     */
    public static class DataBean implements Serializable {
        private int uId;
        private String uUsername;
        private String uPassword;
        private String uName;
        private String uSex;
        private String uIdcard;
        private String uBirth;
        private String uCreatetime;
        private String uPhone;
        private String uEmail;
        private String uNikename;
        private String uGraduate;
        private String uEducation;
        private String uPicurl;
        private String token;
        private int wechat;
        private int qq;
        private int mac;


        /**
         * A primitive, so an absent id reads as 0.
         */
        public int getuId() {
            return uId;
        }

        public void setuId(int uId) {
            this.uId = uId;
        }

        /**
         * Same pattern as every String getter in this block: a stored null is reported as "", so
         * the result is never null, but the field itself still holds null.
         */
        public String getuUsername() {
            if (uUsername==null){
                return "";
            }
            return uUsername;
        }

        public void setuUsername(String uUsername) {
            this.uUsername = uUsername;
        }

        public String getuPassword() {
            if (uPassword==null){
                return "";
            }
            return uPassword;
        }

        public void setuPassword(String uPassword) {
            this.uPassword = uPassword;
        }

        public String getuName() {
            if (uName==null){
                return "";
            }
            return uName;
        }

        public void setuName(String uName) {
            this.uName = uName;
        }

        public String getuSex() {
            if (uSex==null){
                return "";
            }
            return uSex;
        }

        public void setuSex(String uSex) {
            this.uSex = uSex;
        }

        public String getuIdcard() {
            if (uIdcard==null){
                return "";
            }
            return uIdcard;
        }

        public void setuIdcard(String uIdcard) {
            this.uIdcard = uIdcard;
        }

        public String getuBirth() {
            if (uBirth==null){
                return "";
            }
            return uBirth;
        }

        public void setuBirth(String uBirth) {
            this.uBirth = uBirth;
        }

        public String getuCreatetime() {
            if (uCreatetime==null){
                return "";
            }
            return uCreatetime;
        }

        public void setuCreatetime(String uCreatetime) {
            this.uCreatetime = uCreatetime;
        }

        public String getuPhone() {
            if (uPhone==null){
                return "";
            }
            return uPhone;
        }

        public void setuPhone(String uPhone) {
            this.uPhone = uPhone;
        }

        public String getuEmail() {
            if (uEmail==null){
                return "";
            }
            return uEmail;
        }

        public void setuEmail(String uEmail) {
            this.uEmail = uEmail;
        }

        public String getuNikename() {
            if (uNikename==null){
                return "";
            }
            return uNikename;
        }


        public void setuNikename(String uNikename) {
            this.uNikename = uNikename;
        }


        public String getuGraduate() {
            if (uGraduate==null){
                return "";
            }
            return uGraduate;
        }

        public void setuGraduate(String uGraduate) {
            this.uGraduate = uGraduate;
        }

        public String getuEducation() {
            if (uEducation==null){
                return "";
            }
            return uEducation;
        }

        public void setuEducation(String uEducation) {
            this.uEducation = uEducation;
        }

        public String getuPicurl() {
            if (uPicurl==null){
                return "";
            }
            return uPicurl;
        }

        public void setuPicurl(String uPicurl) {
            this.uPicurl = uPicurl;
        }

        /**
         * Returns "" when no token was stored, so an empty check, rather than a null check, is the
         * way to detect a missing token.
         */
        public String getToken() {
            if (token==null){
                return "";
            }
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * These three are primitive ints with no guard; unset values read as 0, and no meaning is
         * attached to them here.
         */
        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public int getMac() {
            return mac;
        }

        public void setMac(int mac) {
            this.mac = mac;
        }

    }

}
