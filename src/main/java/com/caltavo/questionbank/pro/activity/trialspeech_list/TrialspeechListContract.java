/*
 * Pairs a view that receives the raw JSON of the category-tree and item-list responses with a
 * presenter that sends those two requests, the list request for a given parent and child id.
 */
package com.caltavo.questionbank.pro.activity.trialspeech_list;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface TrialspeechListContract {

    interface View extends BaseView {

        void queryTreeInterviewListResult(String str);

        void interviewListResult(String str);
    }

    interface Presenter extends BasePresenter<View> {
        void queryTreeInterviewList();

        void interviewList(int categoryType1Id,int categoryType2Id);
    }
}
