/*
 * Pairs a view callback that receives the raw JSON of a successful case lookup with the presenter
 * request that produces it.
 */
package com.caltavo.questionbank.pro.activity.special_practice_two;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface SpecialPracticeTwoContract {
    interface View extends BaseView {
        void getByIdSelectResult(String result);
    }

    interface Presenter extends BasePresenter<SpecialPracticeTwoContract.View> {
        /**
         * 专项练习二
         * @param specialCaseId
         */
        void getByIdSelect(int specialCaseId);
    }
}
