/*
 * Declares the MVP pair for login: the presenter takes a username and password, or an openid with
 * a platform type, and the view receives each call's raw response string.
 */
package com.caltavo.questionbank.pro.activity.login;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter<View> {
        void login(String username, String password);

        /**
         * 三方APP登录
         *
         * @param openid       openid
         * @param platformtype 平台类型
         */
        void appTripleLogin(String openid, int platformtype);
    }

    interface View extends BaseView {
        void loginView(String response);

        void appTripleLoginView(String response);
    }
}
