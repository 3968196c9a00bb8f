/*
 * Dagger Factory for PastyearListPresenter: create hands out one shared factory, and each get call
 * builds a new presenter through the no-argument constructor.
 */
package com.caltavo.questionbank.pro.activity.pastyear_list;

import dagger.internal.Factory;

public final class PastyearListPresenter_Factory implements Factory<PastyearListPresenter> {

    @Override
    public PastyearListPresenter get() {
        return newInstance();
    }

    public static PastyearListPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PastyearListPresenter newInstance() {
        return new PastyearListPresenter();
    }

    /**
     * INSTANCE is created on the first create call, and class initialization keeps it to a single
     * instance across threads.
     */
    private static final class InstanceHolder {
        private static final PastyearListPresenter_Factory INSTANCE = new PastyearListPresenter_Factory();

    }
}
