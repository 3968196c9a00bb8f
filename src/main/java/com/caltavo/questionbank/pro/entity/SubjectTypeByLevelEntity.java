/*
 * One node of a subject tree. childSubjectTypeList holds nodes of this same type, so the tree can
 * nest to any depth. Implementing IPickerViewData lets a picker list the nodes directly.
 */
package com.caltavo.questionbank.pro.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 描述:考试目标科目(树节点)
 * The picker shows getPickerViewText(), the name.
 */
public class SubjectTypeByLevelEntity implements IPickerViewData {
    private int id;
    private String name;
    private List<SubjectTypeByLevelEntity> childSubjectTypeList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubjectTypeByLevelEntity> getChildSubjectTypeList() {
        return childSubjectTypeList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
