/*
 * Defines the MVP pair for the list screen: the Presenter sends the subject menu, paged list and
 * item detail requests, and the View gets each answer as a raw response string through a matching
 * Result method.
 */
package com.caltavo.questionbank.pro.activity.yati_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface YatiListContract {
    interface Presenter extends BasePresenter<View> {
        void queryMenuByLevelOneId(int id);

        void getTitlePage(int firstId, int secondId, int thirdId, int page);

        void selectTitleAndTypeById(int yaTiId, int isError);
    }

    interface View extends BaseView {
        void queryMenuByLevelOneIdResult(String result);

        void getTitlePageResult(String result);

        SmartRefreshLayout getRefreshLayout();

        void selectTitleAndTypeByIdResult(String result);
    }
}
