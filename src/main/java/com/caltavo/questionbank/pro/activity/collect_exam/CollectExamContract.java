/*
 * Pairs the collection screen's view and presenter: the presenter fetches a page of collected
 * questions or sets a question's collect state, and the view receives each successful reply as raw
 * JSON.
 */
package com.caltavo.questionbank.pro.activity.collect_exam;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface CollectExamContract {

    interface View extends BaseView {

        void getUserCollectPageResult(String result);

        void addOrCancelResult(String result);

        SmartRefreshLayout getRefreshLayout();

    }

    interface Presenter extends BasePresenter<View> {

        void getUserCollectPage(int currPage);

        void addOrCancel(int questionId, int isState);

    }
}
