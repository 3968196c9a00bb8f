/*
 * Defines the home screen's presenter–view contract, in which each of the presenter's five
 * requests has a matching View callback that receives the server's raw JSON response as a string.
 */
package com.caltavo.questionbank.pro.fragment.home;

import com.caltavo.questionbank.base.mvp.BasePersenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface HomeContract {
    /**
     * Each callback gets the unparsed response string, so the view does its own JSON parsing.
     */
    interface View extends BaseView {

        /**
         * 查询用户信息
         *
         * @param methodResultJson
         */
        void selectUserInfoResult(String methodResultJson);

        /**
         * 获取全部分类
         *
         * @param methodResultJson
         */
        void getAllTypeResult(String methodResultJson);

        /**
         * 获取自考章节开关
         *
         * @param methodResultJson
         */
        void getZiKaoChapterSwitchResult(String methodResultJson);

        /**
         * 首页公告
         *
         * @param methodResultJson
         */
        void noticeResult(String methodResultJson);

        /**
         * 根据id查询会员模块
         *
         * @param methodResultJson
         */
        void getVipModuleByIdResult(String methodResultJson);
    }

    /**
     * Binds to HomeContract.View through BasePersenter, so a presenter is attached to exactly this
     * view type.
     */
    interface Presenter extends BasePersenter<HomeContract.View> {
        /**
         * 查询用户信息
         */
        void selectUserInfo();

        /**
         * 获取全部分类
         */
        void getAllType();

        /**
         * 获取自考章节开关
         */
        void getZiKaoChapterSwitch();

        /**
         * 首页公告
         */
        void notice();

        /**
         * 根据id查询会员模块
         *
         * @param id
         */
        void getVipModuleById(int id);
    }
}
