/*
 * Presenter contract that binds to a BaseView of type T and releases it.
 */
package com.caltavo.questionbank.base.mvp;

public interface BasePresenter <T extends BaseView>{
    void attachView(T view);
    void detachView();
}
