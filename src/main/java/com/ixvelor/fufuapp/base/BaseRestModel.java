/*
 * Builds one Retrofit ServletApi per model class and caches each model instance by class. Every
 * request passes through an interceptor that adds the stored token, and RetrofitUrlManager can
 * rewrite its host. Results arrive on the main thread through toSubscribe.
 */
package com.ixvelor.fufuapp.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvelor.fufuapp.httpapi.ServletApi;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the REST models: one shared instance per class, a ServletApi on the base URL of
 * server.properties, the "province" domain through RetrofitUrlManager and the stored token.
 */
public class BaseRestModel {
    /**
     * Cache of one instance per subclass; it is only read and written inside the synchronized
     * getPresent.
     */
    private static final Map<Class<?>, BaseRestModel> sModels = new HashMap<>();
    protected ServletApi mServletApi;

    /**
     * Reads base.url from server.properties on the classpath; a read failure turns into
     * IllegalStateException, so no model can exist without a base URL.
     */
    protected BaseRestModel() {
        Properties properties = new Properties();
        try (InputStream in = BaseRestModel.class.getClassLoader().getResourceAsStream("server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Wrapping the builder lets RetrofitUrlManager swap the host of calls that carry a
        // Domain-Name header before they are sent.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(chain -> {
                    // Context-free lookup: the util keeps the context it was last given
                    SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(null);
                    Request request = chain.request();
                    // Adds the header only when a token is stored; the value is token type, one
                    // space, then the token, for example "bearer abc".
                    if (!Util.isEmpty(sp.getAccessToken())) {
                        request = request.newBuilder()
                                .header("Authorization", sp.getTokenType() + " " + sp.getAccessToken())
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Date fields in the JSON are parsed and written with this exact pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        mServletApi = new Retrofit.Builder()
                .baseUrl(properties.getProperty("base.url"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServletApi.class);
    }

    /**
     * Creates the model lazily through its no-argument constructor on first request and returns
     * the cached one after that; a failed construction becomes IllegalStateException and nothing
     * is cached.
     */
    public static synchronized <T extends BaseRestModel> T getPresent(Class<T> cls) {
        BaseRestModel model = sModels.get(cls);
        if (model == null) {
            try {
                model = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            sModels.put(cls, model);
        }
        return cls.cast(model);
    }

    /**
     * Runs the request on the io scheduler and hands the results to the observer on the main thread.
     */
    protected <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
