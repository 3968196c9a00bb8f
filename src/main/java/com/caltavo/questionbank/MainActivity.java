/*
 * Main tab screen. The status bar is styled before the layout is returned, and getFragmentList and
 * getItems supply the pages and their labels.
 */
package com.caltavo.questionbank;

import androidx.fragment.app.Fragment;

import com.caltavo.questionbank.base.BaseTabActivity;
import com.caltavo.questionbank.pro.fragment.books.BooksFragment;
import com.caltavo.questionbank.pro.fragment.home.HomeFragment;
import com.caltavo.questionbank.pro.fragment.mine.MineFragment;
import com.caltavo.questionbank.util.StatusBarUtils;

/**
 * The main screen: three tabs, Home, Books and Mine.
 */
public class MainActivity extends BaseTabActivity {

    @Override
    protected int initLayout() {
        // This runs inside initLayout, so the bar mode and colour are set before BaseGActivity
        // calls setContentView.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return super.initLayout();
    }

    @Override
    protected Fragment[] getFragmentList() {
        // The fragments are listed in the same order as the labels in getItems. Only Home gets the
        // argument "main".
        return new Fragment[]{
                HomeFragment.newInstance("main"),
                BooksFragment.newInstance(""),
                MineFragment.newInstance("")};
    }

    @Override
    protected String[] getItems() {
        return new String[]{"首页", "教材", "我的"};
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }
}
