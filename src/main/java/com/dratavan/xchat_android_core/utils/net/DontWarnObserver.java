package com.dratavan.xchat_android_core.utils.net;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A SingleObserver that hands both outcomes to one callback: the value with a null error, or a
 * null value with the error's message.
 */
public abstract class DontWarnObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
        accept(t, null);
    }

    @Override
    public void onError(Throwable e) {
        accept(null, e.getMessage());
    }

    /** Does nothing here; subclasses handle the outcome (and may call it first). */
    public void accept(T t, String error) {
    }
}
