/*
 * Declares the view and presenter roles for paragraph matching; neither adds anything to the base
 * view and presenter types.
 */
package com.caltavo.questionbank.pro.activity.paragraph_match;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface ParagraphMatchContract {
    interface View extends BaseView {

    }

    interface Presenter extends
            BasePresenter<View> {

    }
}
