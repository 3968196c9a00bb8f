/*
 * Presenter contract: attach a view of type T, and later detach it.
 */
package com.caltavo.questionbank.base.mvp;

public interface BasePersenter<T extends BaseView> {
    void attachView(T view);
    void detachView();
}
