/*
 * Pairs the register screen with its presenter. The presenter sends the code and register
 * requests, and the view receives each server reply as a raw JSON string.
 */
package com.caltavo.questionbank.pro.activity.register;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface RegisterContract {

    interface View extends BaseView {

        void sendCodeResult(String s);

        void appRegisterResult(String s);
    }

    interface Presenter extends BasePresenter<RegisterContract.View> {

        void sendCodeOfLogins(String phone, String encode);

        void appRegister(String phone, String password, String code);
    }
}
