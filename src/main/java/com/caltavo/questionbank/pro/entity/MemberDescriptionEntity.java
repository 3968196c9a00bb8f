package com.caltavo.questionbank.pro.entity;

import java.util.List;

/**
 * 描述:会员模块说明(VIP 模块 description 字段里的 JSON 文本,无 msg/code 外壳)
 */
public class MemberDescriptionEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row of the member comparison: a name and the ids of the benefits it has (1..5).
     */
    public static class ListBean {
        private String name;
        private List<Integer> idList;

        public String getName() {
            return name;
        }

        public List<Integer> getIdList() {
            return idList;
        }
    }
}
