/*
 * Lists the three RxJava schedulers callers ask for: computation, I/O and the UI thread.
 */
package com.norvavel.kaomoji.util.schedulers;

import rx.Scheduler;

public interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
