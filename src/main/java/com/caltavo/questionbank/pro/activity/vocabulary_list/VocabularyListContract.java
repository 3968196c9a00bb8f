/*
 * Defines the two sides of the vocabulary screen: the presenter issues the word-type list request
 * and the per-type detail request, and the view receives each response as a raw JSON string.
 */
package com.caltavo.questionbank.pro.activity.vocabulary_list;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface VocabularyListContract {
    interface Presenter extends BasePresenter<View> {
        void getWordType();

        void getByType(int type,int subjectLevelTwoId);
    }

    interface View extends BaseView {
        void getWordTypeResult(String result);
        void getByTypeResult(String result);
    }

}
