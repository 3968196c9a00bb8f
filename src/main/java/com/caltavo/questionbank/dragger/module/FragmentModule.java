package com.caltavo.questionbank.dragger.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.caltavo.questionbank.dragger.FragmentScope;

import dagger.Provides;

/**
 * Supplies the activity hosting the fragment a FragmentComponent is built for.
 */
@dagger.Module
public class FragmentModule {
  private final Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }

  @Provides
  @FragmentScope
  Activity provideActivity() {
    return fragment.getActivity();
  }

}
