/*
 * Pairs each presenter request with a View callback that receives the raw response string, leaving
 * code checks and parsing to the View. The View also exposes the refresh layout.
 */
package com.caltavo.questionbank.pro.activity.pastyear_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

/**
 * List requests take the level-one id, both subject ids and a one-based page number.
 */
public interface PastyearListContract {
    // View
    interface View extends BaseView {
        // 获取子科目
        void queryMenuByLevelOneIdResult(String result);
        // 获取历年真题列表
        void selectPastExamPaperResult(String result);
        // 获取真题详情
        void selectPastExamPaperDetilsResult(String result);
        // 获取刷新对象
        SmartRefreshLayout getRefreshLayout();
    }

    // Presenter
    interface Presenter extends BasePresenter<View> {
        // 获取子科目
        void queryMenuByLevelOneId(int subjectType1Id);
        // 获取历年真题列表
        void selectPastExamPaper(int subjectType1Id, int subjectType2Id, int subjectType3Id,
                                 int currPage);
        // 获取真题详情
        void selectPastExamPaperDetils(int pastExamPaperId);
    }
}
