package com.caltavo.questionbank.pro.activity.binding;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface BindingContract {
    /**
     * Results arrive as raw JSON strings, and the view parses them itself.
     */
    interface View extends BaseView {

        //获取验证码的结果
        void sendCodeOfLoginOneResult(String json);

        /**
         * Called only for response code 1. The JSON then holds the token and the user data.
         */
        void appTripleRegisterResult(String json);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取验证码
         *
         * @param uPhone    手机号
         * @param uGraduate 加密后的手机号
         */
        void sendCodeOfLoginOne(String uPhone, String uGraduate);

        /**
         * 三方注册
         *
         * @param phone    手机号
         * @param verify   验证码
         * @param usrId    第三方唯一标识
         * @param plat     第三方登录平台
         * @param icon     头像
         * @param nickname 昵称
         * @param sex      性别
         */
        void appTripleRegister(String phone,
                               String verify,
                               String usrId,
                               int plat,
                               String icon,
                               String nickname,
                               String sex);

    }
}
