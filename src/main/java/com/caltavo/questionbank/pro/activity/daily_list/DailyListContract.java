/*
 * Declares the calls between the daily list screen and its presenter. The presenter makes the
 * requests and hands raw JSON strings back to the view.
 */
package com.caltavo.questionbank.pro.activity.daily_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface DailyListContract {

    /**
     * Results arrive as unparsed response bodies. getRefreshLayout lets the presenter stop the
     * refresh indicators.
     */
    interface View extends BaseView {
        void queryMenuByLevelOneIdResult(String result);
        void selectDailyResult(String result);
        SmartRefreshLayout getRefreshLayout();
    }

    interface Presenter extends BasePresenter<View> {
        void queryMenuByLevelOneId(int subjectType1);
        /**
         * currPage is 1-based, and the ids select the subject at each of three levels.
         */
        void selectDaily(int subjectType1, int subjectType2, int subjectType3, int currPage, SmartRefreshLayout smartRefreshLayout);
    }
}
