// Stands in for the RetrofitUrlManager library (me.jessyan.retrofiturlmanager): only the
// "Domain-Name" header switch the app uses.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager sInstance = new RetrofitUrlManager();
    private final Map<String, HttpUrl> mDomains = new ConcurrentHashMap<>();

    public static RetrofitUrlManager getInstance() {
        return sInstance;
    }

    public void putDomain(String domainName, String domainUrl) {
        mDomains.put(domainName, HttpUrl.get(domainUrl));
    }

    /**
     * Adds the interceptor that sends a request with "Domain-Name: name" to the URL stored for
     * that name (its path put before the request's path) and drops the header.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            String name = request.header(DOMAIN_NAME);
            if (name != null) {
                Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
                HttpUrl domain = mDomains.get(name);
                if (domain != null) {
                    HttpUrl.Builder url = domain.newBuilder().encodedQuery(request.url().encodedQuery());
                    for (String segment : request.url().encodedPathSegments()) {
                        url.addEncodedPathSegment(segment);
                    }
                    newRequest.url(url.build());
                }
                request = newRequest.build();
            }
            return chain.proceed(request);
        });
    }
}
