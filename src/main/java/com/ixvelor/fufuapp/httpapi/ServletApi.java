/*
 * Declares every request the app makes, as Retrofit methods that return RxJava Observables. Each
 * method becomes an HTTP call when it is subscribed, usually through BaseRestModel.toSubscribe.
 * Only the header on a method decides whether RetrofitUrlManager moves the call to the province
 * host.
 */
package com.ixvelor.fufuapp.httpapi;

import com.ixvelor.fufuapp.model.bean.Alarm;
import com.ixvelor.fufuapp.model.bean.ClientVersion;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.DistrictNode;
import com.ixvelor.fufuapp.model.bean.NewResponse;
import com.ixvelor.fufuapp.model.bean.Record;
import com.ixvelor.fufuapp.model.bean.TokenBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The platform's REST calls. Those with the "province" domain header go to the access URL of the
 * chosen province (RetrofitUrlManager), the others to the base URL.
 */
public interface ServletApi {
    /**
     * RetrofitUrlManager reads this header, removes it and puts in the URL registered under
     * "province"; a method without it goes to base.url.
     */
    String PROVINCE = "Domain-Name: province";

    /**
     * Sends the credentials as a form body; the reply is a bare TokenBean, not wrapped in
     * BaseResponse.
     */
    @Headers(PROVINCE)
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<TokenBean> getToken(@Field("username") String username, @Field("password") String password,
                                   @Field("grant_type") String grantType);

    /**
     * The map keys become query parameters, so their names must match what the server expects.
     */
    @Headers(PROVINCE)
    @GET("device/list")
    Observable<BaseResponse<ArrayList<Device>>> getDevList(@QueryMap Map<String, Object> params);

    @Headers(PROVINCE)
    @GET("device/url")
    Observable<BaseResponse<String>> getDevUrl(@QueryMap Map<String, Object> params);

    /**
     * Raw BaseResponse, because only status and message are read.
     */
    @Headers(PROVINCE)
    @POST("device/ptz")
    Observable<BaseResponse> ptz(@QueryMap Map<String, Object> params);

    /**
     * The four parameters follow GetCloudRecordReq's getters in order.
     */
    @Headers(PROVINCE)
    @GET("record/cloud")
    Observable<BaseResponse<List<Record>>> getFileRecord(@Query("deviceNum") String deviceNum, @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime, @Query("resultType") int resultType);

    @Headers(PROVINCE)
    @GET("device/tree")
    Observable<BaseResponse<DistrictNode>> getDevListTree(@Query("districtId") int districtId, @Query("deviceNum") String deviceNum);

    @Headers(PROVINCE)
    @GET("alarm/list")
    Observable<BaseResponse<List<Alarm>>> getAlarm(@QueryMap Map<String, Object> params);

    @Headers(PROVINCE)
    @POST("alarm/read")
    Observable<BaseResponse> setAlarmRead(@Query("deviceAlarmId") String deviceAlarmId);

    @Headers(PROVINCE)
    @GET("client/version")
    Observable<BaseResponse<ClientVersion>> getClientVersion(@Query("keyName") String keyName);

    /**
     * No province header, so this call and getAccessUrl go to base.url and reply in the
     * NewResponse shape.
     */
    @GET("app/checkVersion")
    Observable<NewResponse> checkVersion(@Query("userId") String userId, @Query("versionId") String versionId);

    @GET("app/accessUrl")
    Observable<NewResponse> getAccessUrl(@Query("accessPlatform") String accessPlatform);
}
