/*
 * Wraps the server's HTTP API for the app's screens: each public method builds one call on the
 * mServletApi inherited from BaseRestModel and hands it, with the caller's RxJava Observer, to
 * toSubscribe, so results and errors reach the caller only through that observer. Request beans
 * are flattened by Util.objectToMap before the call, except where fields are passed one by one.
 * Instances are obtained through getInstance rather than built directly.
 */
package com.ixvelor.fufuapp.model;

import com.ixvelor.fufuapp.base.BaseRestModel;
import com.ixvelor.fufuapp.httpapi.BaseResponse;
import com.ixvelor.fufuapp.model.bean.Alarm;
import com.ixvelor.fufuapp.model.bean.ClientVersion;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.DistrictNode;
import com.ixvelor.fufuapp.model.bean.GetAlarmReq;
import com.ixvelor.fufuapp.model.bean.GetCloudMoveReq;
import com.ixvelor.fufuapp.model.bean.GetCloudRecordReq;
import com.ixvelor.fufuapp.model.bean.GetDevListReq;
import com.ixvelor.fufuapp.model.bean.GetDevUrlReq;
import com.ixvelor.fufuapp.model.bean.NewResponse;
import com.ixvelor.fufuapp.model.bean.Record;
import com.ixvelor.fufuapp.model.bean.TokenBean;
import com.ixvelor.fufuapp.utils.Base64;
import com.ixvelor.fufuapp.utils.Util;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class RestModel extends BaseRestModel {

    /**
     * Returns whatever BaseRestModel.getPresent yields for RestModel.class.
     */
    public static RestModel getInstance(){
        return BaseRestModel.getPresent(RestModel.class);
    }

    public void login(String username,String password,Observer<TokenBean> observer){
        // The password is Base64-encoded as UTF-8 before sending, and the literal "password" goes
        // along as the third argument; the server's answer arrives at the observer as a TokenBean.
        toSubscribe(mServletApi.getToken(username, Base64.encode(password,"utf-8"),"password"),observer);
    }

    public void getDevList(GetDevListReq param,Observer<BaseResponse<ArrayList<Device>>> observer){
        toSubscribe(mServletApi.getDevList(Util.objectToMap(param)),observer);
    }
    public void getDevUrl(GetDevUrlReq param,Observer<BaseResponse<String>> observer){
        toSubscribe(mServletApi.getDevUrl(Util.objectToMap(param)),observer);
    }
    /**
     * Takes a raw Observer, so the type of the response is not checked at compile time.
     */
    public void ptz(GetCloudMoveReq param, Observer observer){
        toSubscribe(mServletApi.ptz(Util.objectToMap(param)),observer);
    }
    public void getFileRecord(GetCloudRecordReq param, Observer<BaseResponse<List<Record>>> observer){
        // Passes the query's fields as separate arguments instead of a map, so a field added to
        // GetCloudRecordReq is not sent unless it is also added here.
        toSubscribe(mServletApi.getFileRecord(param.getDeviceNum(), param.getStartTime(), param.getEndTime(), param.getResultType()),observer);
    }
    public void getDevListTree(int districtId, String deviceNum, Observer<BaseResponse<DistrictNode>> observer) {
        toSubscribe(mServletApi.getDevListTree(districtId, deviceNum), observer);
    }

    public void getAlarm(GetAlarmReq param,Observer<BaseResponse<List<Alarm>>> observer){
        toSubscribe(mServletApi.getAlarm(Util.objectToMap(param)),observer);
    }

    public void setAlarmRead(String deviceAlarmId,Observer<BaseResponse> observer){
        toSubscribe(mServletApi.setAlarmRead(deviceAlarmId),observer);
    }

    public void getClientVersion(Observer<BaseResponse<ClientVersion>> observer){
        // Asks for version info with the same fixed key string on every call; the caller supplies
        // only the observer.
        toSubscribe(mServletApi.getClientVersion("ANDROID_GLOBAL_EYE_KEY"),observer);
    }
    public void checkVersion(String userId, String versionId, Observer<NewResponse> observer){
        toSubscribe(mServletApi.checkVersion(userId,versionId),observer);
    }

    public void getAccessUrl(String accessPlatform, Observer<NewResponse> observer){
        toSubscribe(mServletApi.getAccessUrl(accessPlatform),observer);
    }
}
