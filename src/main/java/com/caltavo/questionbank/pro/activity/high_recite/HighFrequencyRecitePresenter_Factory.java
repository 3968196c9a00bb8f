/*
 * Supplies recite presenters for injection. Callers share one factory instance, held in a nested
 * class created on first use, while get makes a new presenter on each call.
 */
package com.caltavo.questionbank.pro.activity.high_recite;

import dagger.internal.Factory;

public final class HighFrequencyRecitePresenter_Factory implements Factory<HighFrequencyRecitePresenter> {

    @Override
    public HighFrequencyRecitePresenter get() {
        return newInstance();
    }

    public static HighFrequencyRecitePresenter_Factory create() {

        return InstanceHolder.INSTANCE;
    }

    public static HighFrequencyRecitePresenter newInstance() {

        return new HighFrequencyRecitePresenter();
    }

    private static final class InstanceHolder {

        private static final HighFrequencyRecitePresenter_Factory INSTANCE = new HighFrequencyRecitePresenter_Factory();
    }
}
