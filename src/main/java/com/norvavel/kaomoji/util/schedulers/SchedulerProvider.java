/*
 * Supplies the standard RxJava computation and I/O schedulers and the Android main-thread
 * scheduler through one lazily created shared instance.
 */
package com.norvavel.kaomoji.util.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SchedulerProvider implements BaseSchedulerProvider {

    private static SchedulerProvider INSTANCE;

    private SchedulerProvider() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        // A hook registered through RxAndroidPlugins can replace this scheduler, as TestSupport
        // does with an immediate one.
        return AndroidSchedulers.mainThread();
    }
}
