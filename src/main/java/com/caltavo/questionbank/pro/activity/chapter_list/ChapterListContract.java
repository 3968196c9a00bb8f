/*
 * Defines the contract between the chapter-list screen and its presenter. Each presenter request
 * has a View callback that receives the raw JSON reply body as a string.
 */
package com.caltavo.questionbank.pro.activity.chapter_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface ChapterListContract {

    interface View extends BaseView {
        void queryMenuByLevelOneIdResult(String result);
        void selectByIdResult(String result);
        void queryChapterAndQuestionNumResult(String result);
        void queryChapterAndQuestionNum4Result(String result);

        /**
         * Lets callers reach the screen's pull-to-refresh layout.
         */
        SmartRefreshLayout getRefreshLayout();
    }

    interface Presenter extends BasePresenter<ChapterListContract.View> {
        void queryMenuByLevelOneId(int id);
        void selectById(int id);
        /**
         * level3 is the level-3 subject id, and isVip is forwarded from the activity unchanged.
         */
        void queryChapterAndQuestionNum(int level3, int isVip);
        void queryChapterAndQuestionNum4(int level3, int isVip);
    }
}
