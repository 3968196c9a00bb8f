/*
 * Pairs the view and presenter of the wrong-answer list. The presenter issues the page,
 * batch-delete and clear-all requests, and the view receives each reply as the raw JSON string and
 * exposes its refresh layout.
 */
package com.caltavo.questionbank.pro.activity.errors_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

import java.util.List;

public interface ErrorsListContract {
    //View  中定义View能实现的功能
    interface View extends BaseView {
        void getUserWrongPageResult(String data);

        void removeUserWrongBatchResult(String data);

        void removeAllByUserResult(String data);

        SmartRefreshLayout getRefreshLayout();

    }

    //Presenter  中定义想要实现的功能
    interface Presenter extends BasePresenter<View> {
        void getUserWrongPage(int currPage);

        void removeUserWrongBatch(List<Integer> idlist);

        void removeAllByUser();

    }

}
