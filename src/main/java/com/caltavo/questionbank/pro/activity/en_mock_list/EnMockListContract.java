/*
 * Pairs the mock-list view with its presenter. Neither interface adds a method to BaseView or
 * BasePresenter, and the presenter is typed to this View.
 */
package com.caltavo.questionbank.pro.activity.en_mock_list;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface EnMockListContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<EnMockListContract.View> {


    }
}
