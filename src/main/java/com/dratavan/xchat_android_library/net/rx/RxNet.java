package com.dratavan.xchat_android_library.net.rx;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit factory of the app. Each API is created against UriProvider.JAVA_WEB_URL as it
 * stands at creation time; every request carries the signed-in user's uid and ticket.
 */
public final class RxNet {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(RxNet::addAccount)
            .build();

    private RxNet() {
    }

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(UriProvider.JAVA_WEB_URL)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Adds "uid" and "ticket" query parameters once signed in; a call that names them itself keeps
     * its own values.
     */
    private static Response addAccount(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String ticket = AuthModel.get().getTicket();
        if (TextUtils.isEmpty(ticket)) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        if (request.url().queryParameter("uid") == null) {
            url.addQueryParameter("uid", String.valueOf(AuthModel.get().getCurrentUid()));
        }
        if (request.url().queryParameter("ticket") == null) {
            url.addQueryParameter("ticket", ticket);
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
