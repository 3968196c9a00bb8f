/*
 * Defines the exchange for the past-year list: the presenter loads a page, and the view receives
 * the result as a string and exposes its refresh layout so the presenter can end the indicators.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface EnPastyearListContract {

    interface View extends BaseView {

        /**
         * The presenter checks this for null before calling finishRefresh and finishLoadMore, so
         * returning null makes it skip those calls.
         */
        SmartRefreshLayout getRefreshLayout();

        /**
         * Receives the unparsed response body text of one page.
         */
        void getEnglishExamPaperPageResult(String pageResult);

    }

    interface Presenter extends BasePresenter<EnPastyearListContract.View> {


        /**
         * levelTwoId is sent as subjectLevelTwoId, and currPage is sent as the page number.
         */
        void getEnglishExamPaperPage(int levelTwoId, int currPage);

    }
}
