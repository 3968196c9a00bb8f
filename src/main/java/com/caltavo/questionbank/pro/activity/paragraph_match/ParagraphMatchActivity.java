/*
 * Screen that shows the paragraph-match layout under a navigation bar tinted with the primary
 * colour, with white title text and a white back icon. The title text comes from specialName.
 * Dependencies are injected through the activity component, and the bundle, view, data and
 * listener hooks do nothing.
 */
package com.caltavo.questionbank.pro.activity.paragraph_match;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;

public class ParagraphMatchActivity extends BaseMvpActivity<ParagraphMatchPresenter> implements ParagraphMatchContract.View {

    /**
     * Marked with IntentData; initTitle uses it as the navigation-bar title text.
     */
    @IntentData
    String specialName;

    @Override
    protected int initLayout() {
        return R.layout.activity_paragraph_match;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // The base class's initTitle builds the bar. Its container, title view and left icon are
        // then restyled one after another.
        DefaultNavigationBar mDefaultNavigationBar = initTitle(specialName);

        RelativeLayout relativeLayoutTitle = mDefaultNavigationBar.getRl();
        relativeLayoutTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        TextView textViewTitle = mDefaultNavigationBar.getTitle();
        textViewTitle.setTextColor(getResources().getColor(R.color.c_fff));

        ImageView imageViewBack = mDefaultNavigationBar.getLeftIcon();
        imageViewBack.setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
