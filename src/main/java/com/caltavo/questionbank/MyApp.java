package com.caltavo.questionbank;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.radish.baselibrary.base.BaseApplication;
import com.radish.baselibrary.utils.ActivityCollector;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.dragger.component.DaggerMyAppComponent;
import com.caltavo.questionbank.dragger.component.MyAppComponent;
import com.caltavo.questionbank.dragger.module.MyAppModule;
import com.caltavo.questionbank.http.ApiService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the app-level Dagger component and hands out the Retrofit services.
 */
public class MyApp extends BaseApplication {

    /**
     * The Java system property that overrides the server address (ApiService.ServiceUrl).
     */
    private static final String API_PROPERTY = "questionbank.api";

    /** One Retrofit per base URL, so a changed setting takes effect on the next call. */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private MyAppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // What utilcode's own manifest provider does; library manifests are not merged here.
        Utils.init(this);
        appComponent = DaggerMyAppComponent.builder()
                .myAppModule(new MyAppModule(this))
                .build();
    }

    public MyAppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * A Retrofit service on the current base URL. Bodies are sent as JSON and every request
     * carries the stored token in the header "token".
     */
    public static <T> T apiService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty(API_PROPERTY, ApiService.ServiceUrl);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = SharedPreferencesHelper.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Closes the app: finishes every open screen.
     */
    public static void close() {
        ActivityCollector.finishAll();
    }
}
