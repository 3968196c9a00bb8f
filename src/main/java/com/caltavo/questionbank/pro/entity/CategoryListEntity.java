/*
 * Describes the structured categories. data.menuList lists the top-level categories, each with
 * second-level ChildStructureListBean entries. MenuListBean implements the picker library's
 * IPickerViewData, so menu entries can be handed to a picker directly.
 */
package com.caltavo.questionbank.pro.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:结构化分类
 */
public class CategoryListEntity implements Serializable {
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
         * The picker shows getPickerViewText(), the name.
         */
        public static class MenuListBean implements IPickerViewData {
            private int id;
            private String name;
            private List<ChildStructureListBean> childStructureList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildStructureListBean> getChildStructureList() {
                return childStructureList;
            }

            @Override
            public String getPickerViewText() {
                // The picker text is exactly name; the id is not part of it.
                return name;
            }
        }
    }
}
