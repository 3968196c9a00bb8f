/*
 * Dagger factory for ResetPasswordPresenter. create returns one shared factory held by
 * InstanceHolder. Each get call builds a new presenter, because the constructor takes no
 * dependencies.
 */
package com.caltavo.questionbank.pro.activity.forget;

import dagger.internal.Factory;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
    @Override
    public ResetPasswordPresenter get() {
        return newInstance();
    }

    public static ResetPasswordPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ResetPasswordPresenter newInstance() {
        return new ResetPasswordPresenter();
    }

    /**
     * Nested holder class, so the shared factory is built only when create first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final ResetPasswordPresenter_Factory INSTANCE = new ResetPasswordPresenter_Factory();
    }
}
