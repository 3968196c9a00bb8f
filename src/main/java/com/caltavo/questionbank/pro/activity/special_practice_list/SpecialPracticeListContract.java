/*
 * Pairs a presenter that sends one page request per call with a view that receives the raw
 * response string and hands over its refresh layout.
 */
package com.caltavo.questionbank.pro.activity.special_practice_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface SpecialPracticeListContract {
    interface View extends BaseView {
        void getSpecialCasePageResult(String result);

        SmartRefreshLayout getRefreshLayout();
    }

    interface Presenter extends BasePresenter<View> {
        void getSpecialCasePage(int subjectType2Id, int questionType, int currPage);
    }
}
