/*
 * Supplies ChapterExamPresenter instances to Dagger. create returns one shared factory held in a
 * holder class that is initialized lazily, while get and newInstance build a new presenter on
 * every call.
 */
package com.caltavo.questionbank.pro.activity.chapter_exam;

import dagger.internal.Factory;

public final class ChapterExamPresenter_Factory implements Factory<ChapterExamPresenter> {
    @Override
    public ChapterExamPresenter get() {
        return newInstance();
    }

    public static ChapterExamPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChapterExamPresenter newInstance() {
        return new ChapterExamPresenter();
    }

    private static final class InstanceHolder {
        private static final ChapterExamPresenter_Factory INSTANCE = new ChapterExamPresenter_Factory();
    }
}
