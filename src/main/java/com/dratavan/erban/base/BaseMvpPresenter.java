package com.dratavan.erban.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.xchat_android_library.base.BaseView;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.OutsideLifecycleException;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A presenter of an MVP screen. The screen's base creates it from the screen's @CreatePresenter,
 * attaches the screen as its view and calls onCreatePresenter; on the screen's destruction it
 * calls onDestroyPresenter and detaches the view. Streams bound with bindToLifecycle or
 * bindUntilEvent(PresenterEvent.DESTROY) end then.
 */
public class BaseMvpPresenter<V extends BaseView> implements LifecycleProvider<PresenterEvent> {

    private final BehaviorSubject<PresenterEvent> lifecycle = BehaviorSubject.create();
    private V mvpView;

    /**
     * A new presenter of the class the screen's @CreatePresenter names, or null without one.
     */
    @SuppressWarnings("unchecked")
    static <P extends BaseMvpPresenter<?>> P create(Class<?> screenClass) {
        CreatePresenter annotation = screenClass.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            return (P) annotation.value().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + annotation.value(), e);
        }
    }

    void attachMvpView(V view) {
        mvpView = view;
    }

    void detachMvpView() {
        mvpView = null;
    }

    /**
     * The screen, or null once it is destroyed.
     */
    public V getMvpView() {
        return mvpView;
    }

    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        lifecycle.onNext(PresenterEvent.CREATE);
    }

    public void onDestroyPresenter() {
        lifecycle.onNext(PresenterEvent.DESTROY);
    }

    @NonNull
    @Override
    public Observable<PresenterEvent> lifecycle() {
        return lifecycle.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycle, event -> {
            if (event == PresenterEvent.CREATE) {
                return PresenterEvent.DESTROY;
            }
            throw new OutsideLifecycleException("bound after the presenter was destroyed");
        });
    }
}
