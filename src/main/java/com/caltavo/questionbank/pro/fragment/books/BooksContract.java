/*
 * Pairs the books screen's view callbacks with its presenter requests: each request takes an int
 * id, and each result comes back to the view as a raw string.
 */
package com.caltavo.questionbank.pro.fragment.books;

import com.caltavo.questionbank.base.mvp.BasePersenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface BooksContract {


    interface View extends BaseView{
        void queryMenuByLevelOneIdResult(String result);
        void getUserBookResult(String result);
    }

    interface Presenter extends BasePersenter<View>{
        void queryMenuByLevelOneId(int id);
        void getUserBook(int id);
    }
}
