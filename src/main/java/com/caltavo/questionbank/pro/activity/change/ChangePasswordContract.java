package com.caltavo.questionbank.pro.activity.change;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

/**
 * MVP contract between the change-password screen and its presenter.
 */
public interface ChangePasswordContract {

    interface View extends BaseView {

        /**
         * Both results receive the raw response body, and only when its code is 1.
         */
        void sendCodeResult(String result);
        void changePasswordResult(String result);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Sends a verification code to the phone; uGraduate is the Des3Util result of the phone.
         */
        void sendCode(String phone, String uGraduate);

        void changePassword(String phone, String password, String code);

    }

}
