package com.caltavo.questionbank.dragger.component;

import android.app.Activity;

import com.caltavo.questionbank.dragger.FragmentScope;
import com.caltavo.questionbank.dragger.module.FragmentModule;
import com.caltavo.questionbank.pro.fragment.books.BooksFragment;
import com.caltavo.questionbank.pro.fragment.home.HomeFragment;
import com.caltavo.questionbank.pro.fragment.mine.MineFragment;

import dagger.Component;

/**
 * Scoped to one fragment; like ActivityComponent it needs the MyAppComponent to be built.
 */
@FragmentScope
@Component(modules = FragmentModule.class, dependencies = MyAppComponent.class)
public interface FragmentComponent {

    /**
     * The activity hosting the fragment, cached per component.
     */
    Activity getActivity();

    void inject(HomeFragment homeFragment);
    void inject(BooksFragment booksFragment);
    void inject(MineFragment mineFragment);
}
