/*
 * Pairs the past-year exam view with its presenter. Neither interface adds a method to BaseView or
 * BasePresenter, and the presenter is typed to this View.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_exam;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface EnPastyearExamContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<EnPastyearExamContract.View> {


    }
}
