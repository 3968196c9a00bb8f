/*
 * Dagger Factory for PastyearPracticePresenter: create hands out one shared factory, and each get
 * call builds a new presenter with the no-argument constructor.
 */
package com.caltavo.questionbank.pro.activity.pastyear_practice;

import dagger.internal.Factory;

public final class PastyearPracticePresenter_Factory implements Factory<PastyearPracticePresenter> {

    @Override
    public PastyearPracticePresenter get() {
        return newInstance();
    }

    public static PastyearPracticePresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PastyearPracticePresenter newInstance() {
        return new PastyearPracticePresenter();
    }

    /**
     * INSTANCE is built when create is first called, and class initialization makes sure only one
     * factory ever exists.
     */
    private static final class InstanceHolder {
        private static final PastyearPracticePresenter_Factory INSTANCE = new PastyearPracticePresenter_Factory();

    }
}
