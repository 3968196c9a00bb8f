/*
 * Pairs the collection list screen with its presenter: the presenter makes the two requests, and
 * it passes each successful response body to the matching view method as the raw JSON text.
 */
package com.caltavo.questionbank.pro.activity.collect_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface CollectListContract {

    interface View extends BaseView {
        /**
         * 获取【用户收藏】分页列表
         **/
        void getUserCollectPageResult(String result);

        /**
         * 添加/取消收藏
         **/
        void addOrCancelResult(String result);

        /**
         * Gives the presenter the refresh layout whose refresh and load-more states it ends.
         */
        SmartRefreshLayout getRefreshLayout();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取【用户收藏】分页列表
         **/
        void getUserCollectPage(int currPage);

        /**
         * 添加/取消收藏
         **/
        void addOrCancel(int questionId, int isState);
    }
}
