package com.ixlero.wraplab.Api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit service for the restaurant server at BASE_URL. JSONObject bodies go as their
 * JSON text, and answers come back on the main thread.
 */
public class ApiClient {
    /** The server's address; the start and the tests point it at the server they run. */
    public static String BASE_URL = "http://localhost:8080/";

    private static ApiInterface apiInterface;
    private static String builtFor;

    public static ApiInterface getClient() {
        if (apiInterface == null || !BASE_URL.equals(builtFor)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            apiInterface = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                            if (type != JSONObject.class)
                                return null;
                            return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), value.toString());
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiInterface.class);
            builtFor = BASE_URL;
        }
        return apiInterface;
    }
}
