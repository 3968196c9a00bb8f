/*
 * Base fragment that inflates and binds its view, then runs the subclass setup hooks in a fixed
 * order once the view exists. The BaseView callbacks for loading and failure are handed to the
 * host, so the host must be a BaseGActivity. When the fragment has no activity, those callbacks do
 * nothing.
 */
package com.caltavo.questionbank.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.caltavo.questionbank.base.mvp.BaseView;

/**
 * Base of every fragment: inflates initLayout(), binds the views, then runs initBundle, initView,
 * initListener and loadData. Loading and failures are shown by the host activity.
 */
public abstract class BaseGLFragment extends Fragment implements BaseView {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run only after the view is created and bound. loadData comes last, so the
        // views and listeners are ready when it starts.
        initBundle();
        initView();
        initListener();
        loadData();
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void loadData();

    @Override
    public BaseGActivity getBaseActivity() {
        // This throws ClassCastException if the host is not a BaseGActivity. It returns null while
        // the fragment is not attached.
        return (BaseGActivity) getActivity();
    }

    @Override
    public void showLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading();
        }
    }

    @Override
    public void closeLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().closeLoading();
        }
    }

    @Override
    public void onNetError() {
        onFail();
    }

    @Override
    public void onFail() {
        if (getBaseActivity() != null) {
            getBaseActivity().onFail();
        }
    }

    @Override
    public void onReLoad() {
    }

    @Override
    public void onSuccess(int requestCode, String json) {
    }
}
