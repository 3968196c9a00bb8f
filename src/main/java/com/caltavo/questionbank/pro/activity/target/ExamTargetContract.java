/*
 * Pairs the exam-target screen's view and presenter: the presenter queries a tree by type id and
 * returns the raw JSON to the view.
 */
package com.caltavo.questionbank.pro.activity.target;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface ExamTargetContract {

    interface View extends BaseView{
        void queryTreeListResult(String result);
    }

    interface Presenter extends BasePresenter<View>{
        void queryTreeList(int typeId);
    }

}
