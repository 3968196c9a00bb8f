/*
 * Fragment that owns a presenter. The subclass's initInject fills mPresenter, which is attached to
 * this view in onCreate, before any view hook runs. It is detached in onDestroy so the presenter
 * drops its reference to the fragment.
 */
package com.caltavo.questionbank.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.dragger.component.DaggerFragmentComponent;
import com.caltavo.questionbank.dragger.component.FragmentComponent;
import com.caltavo.questionbank.dragger.module.FragmentModule;

/**
 * Fragment with a presenter, injected and attached in onCreate (before initView) and detached in
 * onDestroy.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseGLFragment {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If initInject leaves mPresenter null, both attaching and detaching are skipped.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initInject();

    protected FragmentComponent getFragmentComponent() {
        // A new component is built on each call. requireActivity throws if the fragment is not
        // attached, and the application must be a MyApp.
        return DaggerFragmentComponent.builder()
                .myAppComponent(((MyApp) requireActivity().getApplication()).getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
