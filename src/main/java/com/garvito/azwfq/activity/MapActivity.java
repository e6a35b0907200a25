/*
 * Draws a route on an AMap map from the device's current location to a shop whose address, city
 * and optional coordinates arrive in the launching Intent. initData checks the extras and starts a
 * location request. onLocationChanged records the address and starts a POI search for the start
 * point, and that result leads either to an end search or, when shop coordinates were given,
 * straight to searchRouteResult. searchRouteResult needs both points and sends a walk, bus or
 * drive query chosen by isWalk, and the matching callback draws the first returned path. The
 * isSame, hasStart and hasEnd flags carry progress between the asynchronous callbacks and are
 * cleared each time a route query is sent.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.garvito.azwfq.R;

import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener,AMapLocationListener, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener{

    /**
     * Kept so that initView can pass the same bundle to mapView.onCreate, because the map view is
     * created there and not in onCreate.
     */
    private Bundle savedInstanceState;
    //地图视图
    @Bind(R.id.map)
    MapView mapView;
    //地图管理器
    private AMap aMap;
    //终点输入 与现实
    private String strStart;
    private String strEnd;
    private String shopcity;
    private String city;
    //是否输入相同
    boolean isSame =false;
    /**
     * Set when a start POI was found; together with hasEnd it decides the fallback in
     * onPoiSearched when a search returns nothing.
     */
    boolean hasStart =false;
    boolean hasEnd =false;
    //1步行 2-公交  3-自驾
    private int isWalk =1;
    //定位管理
    private LocationManagerProxy mLocationManagerProxy;
    //搜索相关
    private PoiSearch.Query startSearchQuery;
    private PoiSearch.Query endSearchQuery;
    private LatLonPoint startPoint = null;  //起点
    private LatLonPoint endPoint = null;//终点

    @Bind(R.id.tv_bywalk)
    TextView tv_bywalk;
    @Bind(R.id.tv_bybus)
    TextView tv_bybus;
    @Bind(R.id.tv_bycar)
    TextView tv_bycar;
    //路线搜索
    private RouteSearch routeSearch;

    /**
     * Shop coordinates from the Intent, where 0 is the default when absent; only when both are
     * above zero is endPoint set directly and the end POI search skipped.
     */
    double lat =0,lng=0;

    @Override
    public void initData() {
          // A missing or empty shopaddr extra shows a message and finishes the activity, because
          // the end search is built from that address.
          Intent intent = getIntent();
        if(intent!=null){
            strEnd = intent.getStringExtra("shopaddr");
            if(StringUtils.isEmpty(strEnd)) {
                showMsg("没有获取到门店地址");
                finish();
                return;
            }
            shopcity = intent.getStringExtra("shopcity");
            if(StringUtils.isEmpty(shopcity))
                shopcity="";
            // For example, lat 31.2 and lng 121.5 give endPoint (31.2, 121.5), while lat 0 or a
            // negative lng leaves endPoint null, so the shop is later found by name.
            lat = intent.getDoubleExtra("lat",0);
            lng = intent.getDoubleExtra("lng",0);
            if(lat>0&&lng>0){
                endPoint= new LatLonPoint(lat, lng);
            }
            if (aMap == null) {
                aMap = mapView.getMap();
            }
            // The route search is created before location is requested, because the location
            // callback chain ends in searchRouteResult, which uses it.
            routeSearch= new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // Paired with serverComplete, which is called when a route query is sent or when
            // location fails.
            showProcessDialog(0);
            findLocation();
        }
        else{
            showMsg("没有获取到门店地址");
            finish();
        }

    }

    @Override
    public void initView() {

        titleSet(R.string.title_map);
        tv_bywalk.setOnClickListener(this);
        tv_bybus.setOnClickListener(this);
        tv_bycar.setOnClickListener(this);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
		setContentView(R.layout.bhsb_map);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's own state is saved alongside the activity's.
        mapView.onSaveInstanceState(outState);
    }

    public void findLocation() {
        // The proxy is created once and reused, so repeat calls from onLocationChanged only issue
        // a new request.
        if (mLocationManagerProxy == null) {
            mLocationManagerProxy = LocationManagerProxy
                    .getInstance(this);
            mLocationManagerProxy.setGpsEnable(true);
        }
        mLocationManagerProxy.requestLocationData(
                "lbs", -1, 15, this);
    }
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Success requires a non-null exception object whose error code is 0; a null location or a
        // null exception falls into the failure branch.
        if (aMapLocation != null
                && aMapLocation.getAMapException() != null
                && aMapLocation.getAMapException().getErrorCode() == 0) {
            mainApp.currentLocation = aMapLocation;

            //当前位置
            strStart = aMapLocation.getAddress();
            city= aMapLocation.getCityCode();
            // An empty address asks for another location fix instead of searching for a blank
            // start, and this happens again on each empty result.
            if(StringUtils.isEmpty(strStart)){
                findLocation();
            }
            else{
            //根据起点输入 获取地址位置
                startSearchResult();
            }

        } else {
            serverComplete();
            showMsg("定位失败！");
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    /*根据起点地址获取该地址的poi点*/
    public void startSearchResult() {
        // A start POI search runs when no start point is known yet or the address is empty;
        // otherwise the known start is kept and the end is searched directly.
        if(startPoint ==null || StringUtils.isEmpty(strStart)){
            startSearchQuery =new PoiSearch.Query(strStart,"","");
            startSearchQuery.setPageNum(0);//设置查询第几页
            startSearchQuery.setPageSize(10);//设置每页几个数据
            PoiSearch poiSearch = new PoiSearch(this, startSearchQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
        else{
            endSearchResult();
        }

    }
    /*根据当前位置获取终点poi*/
    public void endSearchResult() {
        // Marks that the end stage has begun, so onPoiSearched treats any later start-query result
        // as the end.
        isSame = true;

        // With shop coordinates the end point already exists, so the route is requested straight
        // away.
        if(lat>0&&lng>0){
            searchRouteResult();
        }else {
            //如果没有店所在的地理位置信息
            if (StringUtils.isEmpty(shopcity))
                shopcity = city;
            // The shop city falls back to the located city code when empty, and the query text is
            // the shop address taken from the Intent.
            endSearchQuery = new PoiSearch.Query(strEnd, "", shopcity);
            endSearchQuery.setPageNum(0);//设置查询第几页
            endSearchQuery.setPageSize(10);//设置每页几个数据
            PoiSearch poiSearch = new PoiSearch(this, endSearchQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }
    //poi 搜索回调
    @Override
    public void onPoiSearched(PoiResult  result, int rCode) {
        // Only code 0 reads results; codes 27 and 32 get their own messages, and any other code is
        // shown inside the message text.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null && result.getPois()!=null&&result.getPois().size()>0) {// 搜索poi的结果
                // The returned query is compared with the stored ones to tell which search
                // answered, and the first POI of page 0 is taken as the match.
                if (result.getQuery().equals(startSearchQuery)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                  if(poiItems!=null&& poiItems.size()>0) {
                      // Before the end stage, the first hit becomes the start and the end search
                      // follows; once isSame is set, it becomes the end and the route is
                      // requested.
                      if (!isSame) {
                          hasStart =true;
                          startPoint = poiItems.get(0).getLatLonPoint();
                          strStart = poiItems.get(0).getTitle();
                          endSearchResult();
                      } else {
                          hasEnd = true;
                          endPoint = poiItems.get(0).getLatLonPoint();
                          strEnd = poiItems.get(0).getTitle();
                          searchRouteResult();
                      }
                  }
                } else if ((result.getQuery().equals(endSearchQuery))) {
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if( poiItems!=null&& poiItems.size()>0) {
                        hasEnd =true;
                        endPoint = poiItems.get(0).getLatLonPoint();
                        strEnd = poiItems.get(0).getTitle();
                        searchRouteResult();
                    }
                }
            } else if(hasStart){
               if(!hasEnd){
                   showMsg("门店地址搜索失败！");
                   endPoint =startPoint;
                   strEnd =strStart;
                   searchRouteResult();

               }
            } else {
                // With no start found, only the retry message appears; no new search is started
                // here.
                showMsg("搜索失败，请点击重试！");
            }

        } else if (rCode == 27) {
            showMsg("搜索失败,请检查网络连接！");
        } else if (rCode == 32) {
            showMsg("搜索失败,系统Key错误！");
        } else {
            showMsg("未知错误，请稍后重试!错误码为" + rCode);
        }
    }

    public void searchRouteResult() {
        // Returns quietly while either point is missing or the end name is empty, so mode clicks
        // made before both searches finish do nothing.
        if (startPoint == null || endPoint ==null || StringUtils.isEmpty(strEnd))
            return;
        // Clearing the three flags resets search progress, so a later location or POI result
        // starts the start/end sequence again.
        isSame =false;
        hasStart =false;
        hasEnd =false;
        //生成起点相关点和终点相关点
        serverComplete();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // For example, isWalk 2 sends a bus query limited to city, the located city code, and any
        // value besides 1 or 2 sends a drive query.
        if(isWalk==1){  //    如果是步行
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,  RouteSearch.WalkDefault);
            routeSearch.calculateWalkRouteAsyn(query);
        }else if(isWalk==2) //公共汽车
        {
            //同一个城市
            RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo,3,city,0);
            routeSearch.calculateBusRouteAsyn(busRouteQuery);
        }

        else// 驾车
        { //驾车路线规划起点、终点、途经点、驾车模式
            RouteSearch.DriveRouteQuery  query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.tv_bywalk:
                isWalk= 1;
                searchRouteResult();
                break;
            case R.id.tv_bybus:
                // Bus routes are offered only when the located city code equals shopcity. With no
                // city and no coordinates in the Intent, endSearchResult has copied city into
                // shopcity, so the test passes; with coordinates but no city, shopcity stays empty
                // and the test fails unless city is empty too.
                if(city != null && city.equals(shopcity)) {
                    isWalk = 2;
                    searchRouteResult();
                }else
                    showMsg("仅支持本市的公交路线");


                break;
            case R.id.tv_bycar:
                isWalk =3;
                searchRouteResult();
                break;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are removed and the proxy destroyed so that no further fixes are
        // requested for this activity; nulling it lets findLocation build a new one.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
        if(mapView!=null)
            mapView.onDestroy();
    }

    //路线搜索回调
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        try{
        if (errorCode == 0) {
            if (busRouteResult != null && busRouteResult.getPaths() != null&&busRouteResult.getPaths().size()>0) {

                // Only the first path is drawn, and aMap.clear removes whatever an earlier route
                // left on the map before the new overlay is added.
                BusPath path =busRouteResult.getPaths().get(0);
                //清除所有 标注
                aMap.clear();

                BusRouteOverlay walkRouteOverlay = new BusRouteOverlay(this,aMap,path,
                        busRouteResult.getStartPos(),
                        busRouteResult.getTargetPos());
                // The overlay is removed, added, then zoomToSpan fits the camera to the new route.
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();

            } else {
                showMsg("对不起，没有搜索到相关数据！");
            }
        } else if (errorCode == 27) {
            showMsg("搜索失败,请检查网络连接！");
        } else if (errorCode == 32) {
            showMsg("搜索失败,系统Key错误！");
        } else {
            showMsg("未知错误，请稍后重试!错误码为" + errorCode);
        }
        }catch(Exception e){
            System.out.println("设置路线异常");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        try {
            if (errorCode == 0) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {

                    // Same drawing sequence as the bus callback: first path only, map cleared,
                    // overlay re-added and zoomed.
                    DrivePath path = driveRouteResult.getPaths().get(0);
                    //清除所有 标注
                    aMap.clear();
                    DrivingRouteOverlay walkRouteOverlay = new DrivingRouteOverlay(this, aMap, path,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());

                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();

                } else {
                    showMsg("对不起，没有搜索到相关数据！");
                }
            } else if (errorCode == 27) {
                showMsg("搜索失败,请检查网络连接！");
            } else if (errorCode == 32) {
                showMsg("搜索失败,系统Key错误！");
            } else {
                // Unlike the bus and walk callbacks, an unrecognised code here shows a shop lookup
                // message and closes the activity.
                showMsg("门店地址检索失败");
                finish();
            }
        }catch(Exception e){
            System.out.println("设置路线异常");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        try {
            if (errorCode == 0) {
                if (walkRouteResult != null && walkRouteResult.getPaths() != null && walkRouteResult.getPaths().size() > 0) {

                    WalkPath path = walkRouteResult.getPaths().get(0);
                    //清除所有 标注
                    aMap.clear();
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, path, walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else {
                    showMsg("对不起，没有搜索到相关数据！");
                }
            } else if (errorCode == 27) {
                showMsg("搜索失败,请检查网络连接！");
            } else if (errorCode == 32) {
                showMsg("搜索失败,系统Key错误！");
            } else {
                // An unrecognised walk error switches the mode to driving and asks again, so
                // onDriveRouteSearched handles the retry.
                showMsg("距离太远，不支持步行路线");
                isWalk =3;
                searchRouteResult();

            }
        }catch(Exception e){
            System.out.println("设置路线异常");
        }

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }
}
