/*
 * Groups questions of one type, labelled by type and dataName. Five list fields each take the
 * question bean of a different entity: ChapterExamEntity, DailyExamEntity, MockExamEntity,
 * PastyearPracticeEntity or YatiExamEntity. One holder class can therefore carry any of these
 * sources. A list that is never set stays null.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:按题型分组的试题(本地数据,不来自接口)
 */
public class AnswerTypeEntity implements Serializable {
    /**
     * Nothing here ties type to the list that is filled, so the caller keeps the two consistent.
     */
    private int type;
    private String dataName;
    /**
     * Each setter stores the list it is given, not a copy, so later changes to that list show
     * through the getter.
     */
    private List<ChapterExamEntity.DataBean.ListBean> examChapter;
    private List<DailyExamEntity.DataBean.QuestionListBean> examDaily;
    private List<MockExamEntity.DataBean.ListBean> examMock;
    private List<PastyearPracticeEntity.DataBean.ListBean> examPastyear;
    private List<YatiExamEntity.DataBean.ListBean> examYati;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public List<ChapterExamEntity.DataBean.ListBean> getExamChapter() {
        return examChapter;
    }

    public void setExamChapter(List<ChapterExamEntity.DataBean.ListBean> examChapter) {
        this.examChapter = examChapter;
    }

    public List<DailyExamEntity.DataBean.QuestionListBean> getExamDaily() {
        return examDaily;
    }

    public void setExamDaily(List<DailyExamEntity.DataBean.QuestionListBean> examDaily) {
        this.examDaily = examDaily;
    }

    public List<MockExamEntity.DataBean.ListBean> getExamMock() {
        return examMock;
    }

    public void setExamMock(List<MockExamEntity.DataBean.ListBean> examMock) {
        this.examMock = examMock;
    }

    public List<PastyearPracticeEntity.DataBean.ListBean> getExamPastyear() {
        return examPastyear;
    }

    public void setExamPastyear(List<PastyearPracticeEntity.DataBean.ListBean> examPastyear) {
        this.examPastyear = examPastyear;
    }

    public List<YatiExamEntity.DataBean.ListBean> getExamYati() {
        return examYati;
    }

    public void setExamYati(List<YatiExamEntity.DataBean.ListBean> examYati) {
        this.examYati = examYati;
    }
}
