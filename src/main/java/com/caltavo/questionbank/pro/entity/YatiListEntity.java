package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:考前押题列表
 */
public class YatiListEntity implements Serializable {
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
        private List<YaTiTitleVoListBean> yaTiTitleVoList;
        /**
         * When the next paper opens; sent with code 1006.
         */
        private String next_start_time;

        public List<YaTiTitleVoListBean> getYaTiTitleVoList() {
            return yaTiTitleVoList;
        }

        public void setYaTiTitleVoList(List<YaTiTitleVoListBean> yaTiTitleVoList) {
            this.yaTiTitleVoList = yaTiTitleVoList;
        }

        public String getNext_start_time() {
            return next_start_time;
        }

        public void setNext_start_time(String next_start_time) {
            this.next_start_time = next_start_time;
        }

        /**
         * One paper: status 0..3 decides how it opens.
         */
        public static class YaTiTitleVoListBean {
            private int id;
            private String name;
            private int number;
            private int status;
            private int jumpId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getJumpId() {
                return jumpId;
            }

            public void setJumpId(int jumpId) {
                this.jumpId = jumpId;
            }
        }
    }
}
