/*
 * Pairs the reset-password presenter, which sends the code and reset requests, with the view,
 * which receives the raw JSON text of each successful response.
 */
package com.caltavo.questionbank.pro.activity.forget;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface ResetPasswordContract {

    interface View extends BaseView {

        void forgetSendCodeResult(String result);
        void forgetPasswordResult(String result);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * uGraduate carries the Des3Util-encoded phone that the activity passes.
         */
        void forgetSendCode(String phone, String uGraduate);

        void forgetPassword(String phone, String password, String code);

    }

}
