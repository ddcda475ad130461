package com.bravelia.menu.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests on one shared OkHttpClient; the request and the body read run on OkHttp's thread,
 * the callback on the main thread.
 */
public class OkHttpUtils {
    /**
     * One client shares its connection pool and threads across all requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * A reply that is not 2xx goes to onFailure as an IOException naming the code.
     */
    public static void get(String url, final ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // For example, a 404 reply reaches onFailure as "Unexpected code 404".
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // The whole body is read here on OkHttp's thread, before the finally block
                    // closes the response.
                    final String body = response.body().string();
                    // Posts to the main looper so that callbacks can touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    postFailure(callback, e);
                } finally {
                    // Closes the response on every path, including non-2xx replies and failed
                    // reads.
                    response.close();
                }
            }
        });
    }

    private static void postFailure(final ResultCallback<String> callback, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Receives a request's outcome on the main thread.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
