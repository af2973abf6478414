/*
 * Province picker. It loads the province list from city.json in assets, shows it sorted by pinyin,
 * and lets the side letter bar jump to a letter's first entry. At the same time it asks for coarse
 * location and uses AMap to find the device's province for the locate row. When the activity was
 * opened with isMapData, a tap saves the name and closes. Otherwise the tap looks up the province
 * id, asks the server for an access URL, and on success saves name, code and URL and registers the
 * URL as the "province" domain before closing. mProvinceList links the loaded data to the later id
 * lookup.
 */
package com.ixvelor.fufuapp.features.city;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.city.adapter.CityListAdapter;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.NewResponse;
import com.ixvelor.fufuapp.model.city.AreasBean;
import com.ixvelor.fufuapp.model.city.City;
import com.ixvelor.fufuapp.model.city.CityPickerBean;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.GsonUtil;
import com.ixvelor.fufuapp.utils.LightStatusBarUtils;
import com.ixvelor.fufuapp.utils.PinyinUtils;
import com.ixvelor.fufuapp.utils.ReadAssetsFileUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.city.SideLetterBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CityActivity extends FragmentActivity  {

    private static final String TAG = CityActivity.class.getSimpleName();
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private CityListAdapter mCityAdapter;
    private ListView mListView;
    private SideLetterBar mLetterBar;
    /**
     * Read from the launching intent; it is used only when a city is tapped, so reading it after
     * initData is early enough.
     */
    private boolean isMapData;
    /**
     * Filled by getCityData from the raw assets data, names not yet cleaned, and searched later by
     * getProviceCode.
     */
    private List<AreasBean> mProvinceList =  new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        LightStatusBarUtils.setLightStatusBar(this,true);
        // initView must run before initData, because getCityData and the click listener setup both
        // use mCityAdapter.
        initView();
        initData();
        requestPermissions();
        Intent intent = getIntent();
        if(intent!=null){
            isMapData = intent.getBooleanExtra("isMapData",false);
        }
    }

    protected void initView() {

        TextView tvTitle = findViewById(R.id.common_left_second);
        TextView tvBack = findViewById(R.id.common_left_first);
        tvTitle.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("省份选择");
        tvBack.setOnClickListener(view -> onBackPressed());

        mListView = findViewById(R.id.listview_all_city);
        TextView tvOverlay = findViewById(R.id.tv_letter_overlay);
        mLetterBar = findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(tvOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Turns the letter into an adapter row through CityListAdapter, then scrolls the
                // list so that row is at the top.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
    }

    public void getCityData(){
        String json = ReadAssetsFileUtil.getJson(this, "city.json");
        CityPickerBean cityPickerBean = GsonUtil.getBean(json, CityPickerBean.class);
        mProvinceList = cityPickerBean.data.areas;
        List<City> cityBeans = new ArrayList<City>();
        for (AreasBean areasBean : cityPickerBean.data.areas){
            // Strips ideographic spaces (U+3000) from names, which also makes the pinyin and the
            // later code lookup see the cleaned name.
            String name = areasBean.name.replace("\u3000", "");
            boolean isHot = areasBean.is_hot == 1;// 是否是热门城市
            cityBeans.add(new City(areasBean.id, name, PinyinUtils.getPinYin(name), isHot));
        }
        // Passing through a HashSet drops entries that City's equals treats as the same and loses
        // file order; the sort below sets the final order.
        List<City> citys = new ArrayList<>(new HashSet<City>(cityBeans));
        Collections.sort(citys, new Comparator<City>() {

            @Override
            public int compare(City lhs, City rhs) {
                // Ascending pinyin order, which is the order the side letter bar's jumps depend
                // on.
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        mCityAdapter.setData(citys);
    }

    protected void initData() {

        getCityData();

        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                if(isMapData){
                    SharedPreferenceUtil.getInstance(CityActivity.this).setSelectedProvince(name);
                    finish();
                }else {
                   // Not finished here; the activity closes only when the server returns a usable
                   // URL.
                   getResponse(name);
                }

            }

            @Override
            public void onLocateClick() {
                // 111：定位中
                mCityAdapter.updateLocateState(111, null);
                // Asks again for the permission; if it is granted this starts a fresh location
                // request.
                requestPermissions();
            }
        });
    }

    //声明定位回调监听器
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    if(null == amapLocation.getCity() || amapLocation.getCity().equals("")) {
                        mCityAdapter.updateLocateState(666, null);
                    } else {
                        // Hands the province, not the city, to the locate row, since the list
                        // holds provinces.
                        mCityAdapter.updateLocateState(888, amapLocation.getProvince());
                    }
                    // Stops only after a usable result; the failure branch leaves the client
                    // running.
                    mLocationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    mCityAdapter.updateLocateState(666, null);
                    Log.e("高德地图", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    //开始定位
    private void getLocation() {
        //释放上一次的定位客户端
        if(null != mLocationClient){
            // Frees the old client so repeated locate taps leave only one client running.
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Frees the location client when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mLocationClient){
            mLocationClient.onDestroy();
        }
    }

    private String getProviceCode(String provice){
       for (int i=0;i<mProvinceList.size();i++){
           // The raw name is cleaned of U+3000 as for display, so a shown name finds its code.
           // An unknown name gives an empty code.
           if(provice.equals(mProvinceList.get(i).name.replace("\u3000", ""))){
               return String.valueOf(mProvinceList.get(i).id);
           }
       }
       // Returned after the loop when no province matches, so an empty code is sent to the server
       // in that case.
       return "";
    }

    private void getResponse(final String province) {
        final String code = getProviceCode(province);
        RestModel.getInstance().getAccessUrl(code, new Observer<NewResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored under a fixed key in RxApiManager, which keeps the subscription's
                // Disposable.
                RxApiManager.get().add("getAccessUrl", d);
            }

            @Override
            public void onNext(NewResponse response) {
                // Needs both a zero code and a non-empty URL; anything else shows the server's own
                // message instead.
                if (response.getCode() == 0 && !Util.isEmpty(response.getAccessLoginUrl())) {
                    setProvince(response.getAccessLoginUrl(), code, province);
                } else {
                    showMsg(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures show a fixed message and leave the activity open for
                // another try.
                showMsg("获取地址错误！");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showMsg(String msg){
        CommonUtil.showToast(this,msg);
    }

    private void setProvince(String url,String code,String province){
        SharedPreferenceUtil.getInstance(this).setSelectedProvinceName(province);
        SharedPreferenceUtil.getInstance(this).setSelectedProvinceCode(code);
        SharedPreferenceUtil.getInstance(this).setSelectedProvinceUrl(url);
        // Adds a trailing slash, since Retrofit expects a base URL to end with one; requests using
        // the "province" domain then go to the saved URL.
        RetrofitUrlManager.getInstance().putDomain("province", url + "/");
        finish();
    }

    private void requestPermissions(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // Location starts only when permission is granted. On denial the locate row shows the
        // failure, so a tap on it asks again.
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted){
                    getLocation();
                    Log.d(TAG,permission.name+" is granted.");
                }else{
                    mCityAdapter.updateLocateState(666, null);
                    if (permission.shouldShowRequestPermissionRationale){
                        Log.d(TAG,permission.name+" is denied. More info should be provided.");
                    }else{
                        Log.d(TAG,permission.name+" is denied.");
                    }
                }
            }
        });
    }
}
