/*
 * Two-level category tree for trial lectures. The menu list holds the first-level categories, and
 * each category carries its own list of second-level children. A picker can list the categories
 * directly, since MenuListBean implements IPickerViewData.
 */
package com.caltavo.questionbank.pro.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:试讲分类
 */
public class TrialspeechCategoryListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MenuListBean> menuList;

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        /**
         * A first-level category; the picker shows its name.
         */
        public static class MenuListBean implements IPickerViewData {
            private int id;
            private String name;
            private List<ChildListBean> childList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * May be null if the reply left this field out, so check it before building a second
             * level from it.
             */
            public List<ChildListBean> getChildList() {
                return childList;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
