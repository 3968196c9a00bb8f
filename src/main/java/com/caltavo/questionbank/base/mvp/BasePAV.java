package com.caltavo.questionbank.base.mvp;

/**
 * Base of every presenter: holds the attached view in mView.
 */
public abstract class BasePAV<T extends BaseView> implements BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
