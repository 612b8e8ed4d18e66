/*
 * Presenter contract of two argument-less calls, subscribe and unsubscribe, returning nothing.
 */
package com.norvavel.kaomoji;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
