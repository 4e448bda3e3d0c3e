/*
 * Builds the Retrofit service for the server and runs its requests. create returns an ApiService
 * whose calls give RxJava observables parsed by Gson. request subscribes to one of those
 * observables and splits the result by the envelope's status into a data callback or an error
 * callback. A new Retrofit instance is built on every create call, and nothing is shared between
 * calls.
 */
package com.zalvavia.shoppingguide.network;

import com.zalvavia.shoppingguide.model.response.BaseResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Makes the server's client. The system property api.server, when set, names the server that
 * answers in place of the host a caller gives (the stand-in server in stubs/).
 */
public final class ApiClient {

    public static final String MAPI_HOST = "https://mapi.guide.example/";
    public static final String SERVER_PROPERTY = "api.server";

    private ApiClient() {
    }

    public static ApiService create(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        // The property is read on every call, so an empty or missing value falls back to the
        // caller's base URL.
        return new Retrofit.Builder()
                .baseUrl(server == null || server.isEmpty() ? baseUrl : server)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Runs a request off the main thread and hands its data to onData on the main thread; a failed
     * request or a status other than 0 goes to onError.
     */
    public static <T> void request(Observable<? extends BaseResponse<T>> request, final Action1<T> onData,
                                   final Action1<Throwable> onError) {
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // may touch views directly.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<T>>() {
                    @Override
                    public void call(BaseResponse<T> response) {
                        // Transport and parse failures skip this check and go straight to onError;
                        // a status such as 3 arrives there as an IllegalStateException with the
                        // message status 3.
                        if (response.getStatus() == 0) {
                            onData.call(response.getData());
                        } else {
                            onError.call(new IllegalStateException("status " + response.getStatus()));
                        }
                    }
                }, onError);
    }
}
