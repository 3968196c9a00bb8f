package com.caltavo.questionbank.pro.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:结构化分类
 */
public class CategoryListEntity implements Serializable {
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
        private List<MenuListBean> menuList;

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        /**
         * The picker shows getPickerViewText(), the name.
         */
        public static class MenuListBean implements IPickerViewData {
            private int id;
            private String name;
            private List<ChildStructureListBean> childStructureList;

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

            public List<ChildStructureListBean> getChildStructureList() {
                return childStructureList;
            }

            public void setChildStructureList(List<ChildStructureListBean> childStructureList) {
                this.childStructureList = childStructureList;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
