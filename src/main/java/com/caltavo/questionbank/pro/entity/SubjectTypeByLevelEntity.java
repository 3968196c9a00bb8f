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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubjectTypeByLevelEntity> getChildSubjectTypeList() {
        return childSubjectTypeList;
    }

    public void setChildSubjectTypeList(List<SubjectTypeByLevelEntity> childSubjectTypeList) {
        this.childSubjectTypeList = childSubjectTypeList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
