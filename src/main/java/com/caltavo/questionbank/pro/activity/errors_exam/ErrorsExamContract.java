/*
 * Defines the calls between the error-book screen and its presenter. The presenter requests a page
 * of wrong questions or removes a list of ids, and the view receives the raw JSON text of each
 * successful reply.
 */
package com.caltavo.questionbank.pro.activity.errors_exam;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

import java.util.List;

public interface ErrorsExamContract {

    interface View extends BaseView {
        /**
         * 错题集分页
         *
         * @param data
         */
        void getUserWrongPageResult(String data);

        /**
         * 移除错题
         *
         * @param data
         */
        void removeUserWrongBatchResult(String data);
    }

    interface Presenter extends BasePresenter<ErrorsExamContract.View> {

        /**
         * 错题集分页
         *
         * @param currPage
         */
        void getUserWrongPage(int currPage);

        /**
         * 移除错题
         *
         * @param integers
         */
        void removeUserWrongBatch(List<Integer> integers);
    }
}
