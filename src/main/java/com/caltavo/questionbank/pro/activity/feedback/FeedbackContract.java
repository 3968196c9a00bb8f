/*
 * Pairs the feedback presenter's two requests, category lookup and submission, with view callbacks
 * that receive the raw JSON response text on success.
 */
package com.caltavo.questionbank.pro.activity.feedback;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

/**
 * 意见反馈
 */
public interface FeedbackContract {
    interface Presenter extends BasePresenter<View> {
        void selectAdviceType();

        void addAdviceType(String adt,String content);
    }

    interface View extends BaseView {
        void selectAdviceTypeResult(String data);

        void addAdviceTypeResult(String data);
    }
}
