/*
 * Declares the view and presenter roles for high-frequency reciting; both add nothing to their
 * base types.
 */
package com.caltavo.questionbank.pro.activity.high_recite;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

/**
 * description ：将逻辑Presenter和UI视图View绑定到一起
 */

public interface HighFrequencyReciteContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<HighFrequencyReciteContract.View> {

    }
}
