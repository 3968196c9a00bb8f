package com.caltavo.questionbank.base.mvp;

import android.os.Bundle;

import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.dragger.component.ActivityComponent;
import com.caltavo.questionbank.dragger.component.DaggerActivityComponent;
import com.caltavo.questionbank.dragger.module.ActivityModule;

/**
 * Screen with a presenter. The presenter is injected and attached before the base class builds
 * the screen, so initView and every click can use mPresenter; it is detached in onDestroy.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseGActivity {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract void initInject();

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .myAppComponent(((MyApp) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
