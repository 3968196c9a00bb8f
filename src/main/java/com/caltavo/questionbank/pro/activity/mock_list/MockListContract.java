/*
 * Pairs the screen's three presenter requests with view callbacks, and each callback receives the
 * matching raw JSON reply as a string.
 */
package com.caltavo.questionbank.pro.activity.mock_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface MockListContract {

    interface View extends BaseView {
        SmartRefreshLayout getRefreshLayout();
        void queryMenuByLevelOneIdResult(String result);//查询三级分类
        void selectMnStResult(String result);//列表
        void selectMnStDetilsResult(String result);//模拟试题详情
    }
    interface Presenter extends BasePresenter<View> {
        void queryMenuByLevelOneId(int id);//查询三级分类
        /**
         * currPage counts from 1, which the activity uses for every reload.
         */
        void selectMnSt(int levelOneId, int levelTwoId, int levelThreeId, int currPage);//列表
        void selectMnStDetils(int mnStId);//模拟试题
    }
}
