package com.dratavan.xchat_android_core.utils.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for server calls: threads (work on io, results on the main thread), network errors,
 * unwrapping ServiceResult (a failed result becomes ServerException) and lifecycle binding.
 */
public class RxHelper {

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> SingleTransformer<T, T> handleSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * handleSchedulers, and an IOException becomes ServerException with code -1.
     */
    public static <T> SingleTransformer<T, T> handleSchAndExce() {
        return upstream -> upstream.compose(RxHelper.<T>handleSchedulers())
                .onErrorResumeNext(RxHelper::networkError);
    }

    /**
     * The data of a successful result; a failed result, or a successful one without data, is an error.
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleBeanData() {
        return upstream -> upstream.flatMap(result -> {
            if (!result.isSuccess()) {
                return Single.error(createThrowable(result));
            }
            if (result.getData() == null) {
                return Single.error(new ServerException("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。", result.getCode()));
            }
            return Single.just(result.getData());
        });
    }

    /**
     * The data string of a successful result, "成功" when it is empty; a failed result is an error.
     */
    public static SingleTransformer<ServiceResult<String>, String> handleStringData() {
        return upstream -> upstream.flatMap(result -> {
            if (!result.isSuccess()) {
                return Single.error(createThrowable(result));
            }
            return Single.just(TextUtils.isEmpty(result.getData()) ? "成功" : result.getData());
        });
    }

    /**
     * handleSchAndExce, and a successful result gives the server's message ("成功" when empty)
     * instead of its data.
     */
    public static <T> SingleTransformer<ServiceResult<T>, String> handleIgnoreData() {
        return upstream -> upstream.compose(RxHelper.<ServiceResult<T>>handleSchAndExce())
                .flatMap(result -> {
                    if (!result.isSuccess()) {
                        return Single.error(createThrowable(result));
                    }
                    return Single.just(TextUtils.isEmpty(result.getMessage()) ? "成功" : result.getMessage());
                });
    }

    /**
     * handleSchAndExce and handleBeanData together.
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon() {
        return upstream -> upstream.compose(RxHelper.<ServiceResult<T>>handleSchAndExce())
                .compose(RxHelper.<T>handleBeanData());
    }

    /**
     * Like handleCommon(), but a successful result without data gives defaultFactory's value.
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon(Callable<T> defaultFactory) {
        return upstream -> upstream.compose(RxHelper.<ServiceResult<T>>handleSchAndExce())
                .flatMap(result -> {
                    if (!result.isSuccess()) {
                        return Single.error(createThrowable(result));
                    }
                    return Single.just(result.getData() != null ? result.getData() : defaultFactory.call());
                });
    }

    /**
     * handleSchedulers, and the call is cancelled when the fragment is destroyed.
     */
    public static <T> SingleTransformer<T, T> bindFragment(Fragment fragment) {
        return bindLifecycle(fragment.getLifecycle());
    }

    /**
     * handleSchedulers, and, when the context has a lifecycle (an activity), the call is cancelled
     * when it is destroyed.
     */
    public static <T> SingleTransformer<T, T> bindContext(Context context) {
        if (context instanceof LifecycleOwner) {
            return bindLifecycle(((LifecycleOwner) context).getLifecycle());
        }
        return handleSchedulers();
    }

    /**
     * The ServerException for a failed result.
     */
    public static ServerException createThrowable(ServiceResult<?> result) {
        return new ServerException(result.getMessage(), result.getCode());
    }

    private static <T> Single<T> networkError(Throwable e) {
        if (e instanceof IOException) {
            return Single.error(new ServerException("网络异常,请检查你的网络再试", -1));
        }
        return Single.error(e);
    }

    private static <T> SingleTransformer<T, T> bindLifecycle(Lifecycle lifecycle) {
        return upstream -> upstream.compose(RxHelper.<T>handleSchedulers())
                .takeUntil(destroyOf(lifecycle));
    }

    /**
     * Emits once when the lifecycle reaches ON_DESTROY. Observers are added and removed on the main
     * thread, as Lifecycle requires.
     */
    private static Single<Lifecycle.Event> destroyOf(Lifecycle lifecycle) {
        return Single.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onSuccess(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
