/*
 * Lets the user pick a nearby place on a map and return it as a chat location message. A network
 * location fix feeds a search for up to ten places within 500 metres, and each time the map stops
 * moving the search reruns around the new camera centre. Results fill the list, and the first one
 * becomes the pending message until the user taps another row. The send menu item hands that
 * message to the application's location callback and closes the screen.
 */
package com.garvito.azwfq.activity;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.StringUtils;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.LocationAdapter;

import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
	/**
	 * Kept from onCreate because initData, not onCreate, creates the map view and must pass it
	 * this bundle.
	 */
	private Bundle savedInstanceState;
	private MapView mapView;
	private AMap aMap;
	private LocationManagerProxy mLocationManagerProxy;
	@Bind(R.id.lv_list)
	ListView lv_list;
	private LocationAdapter locationAdapter;
	/**
	 * The message that send delivers; null until a search result or a tapped row has been turned
	 * into one, and while null, send reports failure instead.
	 */
	private LocationMessage mMsg;
	/**
	 * City code from the latest good fix, scoping every place search; an empty value makes
	 * onLocationChanged ask for another fix instead of searching.
	 */
	private String cityCode;

	private void creatLocMsg(PoiItem poiitem) {
		LatLonPoint latlng = poiitem.getLatLonPoint();
		// The markers and location parameters are both written longitude first, whereas obtain
		// below takes latitude first.
		Uri uri = Uri.parse("http://restapi.amap.com/v3/staticmap").buildUpon().appendQueryParameter("key", "YOUR_AMAP_KEY")
				.appendQueryParameter("size", "350*200").appendQueryParameter("zoom", "14")
				.appendQueryParameter("markers", "mid,,:" + latlng.getLongitude() + "," + latlng.getLatitude())
				.appendQueryParameter("location", latlng.getLongitude() + "," + latlng.getLatitude()).build();
		mMsg = LocationMessage.obtain(latlng.getLatitude(), latlng.getLongitude(), poiitem.getTitle(), uri);
	}

	public void findLocation() {
		// 初始化定位，只采用网络定位
		if (mLocationManagerProxy == null) {
			mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		}
		// 设置定位监听
		mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
	}

	@Override
	public void initData() {
		titleSet(R.string.title_map_location);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
			// The my-location layer is fed the app-wide last fix on activation rather than a live
			// feed, so deactivate has nothing to stop.
			aMap.setLocationSource(new LocationSource() {
				@Override
				public void deactivate() {
				}

				@Override
				public void activate(OnLocationChangedListener mListener) {
					mListener.onLocationChanged(mainApp.currentLocation);
				}
			});
			// 设置定位蓝色圆点
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.loc_blue));
			myLocationStyle.strokeWidth(0);
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.getUiSettings().setMyLocationButtonEnabled(true);// 允许点击定位按钮
			aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
			// Only the end of a pan or zoom triggers a search, so dragging does not send a request
			// per camera step.
			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
				@Override
				public void onCameraChangeFinish(CameraPosition camerapostion) {
					startSearchResult(camerapostion.target.latitude, camerapostion.target.longitude);
				}

				@Override
				public void onCameraChange(CameraPosition position) {
				}
			});
			// The marker is pinned to screen pixels so it stays put while the map moves under it:
			// centred horizontally and a quarter of the way down the height left after removing
			// 48dp. On a 1080x1920 screen where 48dp is 144px it sits at (540, 444).
			Marker marker = aMap.addMarker(new MarkerOptions());
			marker.setPositionByPixels(MainApp.screenWidth / 2, (MainApp.screenHeight - StringUtils.dpToPx(this, 48)) / 4);
		}
		locationAdapter = new LocationAdapter(this, R.layout.location_item, new ArrayList<PoiItem>(), 0);
		lv_list.setAdapter(locationAdapter);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped row is marked checked in the adapter and becomes the message to send.
				PoiItem item = (PoiItem) parent.getItemAtPosition(position);
				if (item != null) {
					locationAdapter.setCheckPos(position);
					creatLocMsg(item);
				}
			}
		});
		findLocation();
	}

	@Override
	public void initView() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		setContentView(R.layout.bhsb_map_location);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_one, menu);
		menu.getItem(0).setTitle("发送");
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocationManagerProxy != null) {
			// Updates are removed before the proxy is destroyed, and the field is nulled so
			// findLocation would build a new proxy instead of reusing the destroyed one.
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
			mLocationManagerProxy = null;
		}
		if (mapView != null) {
			mapView.onDestroy();
		}

	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A fix counts only when an exception object is present and carries code 0; a null
		// location or null exception is reported as a failure.
		if (location != null && location.getAMapException() != null && location.getAMapException().getErrorCode() == 0) {
			mainApp.currentLocation = location;
			cityCode = location.getCityCode();
			if (StringUtils.isEmpty(cityCode)) {
				findLocation();
			} else {
				startSearchResult(location.getLatitude(), location.getLongitude());
			}
		} else {
			showMsg("定位失败！");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.action_one:
			// With no chosen place the callback gets a failure and the screen stays open; after a
			// success the callback is cleared so it fires once.
			if (mMsg != null) {
				mainApp.locationCallback.onSuccess(mMsg);
				mainApp.locationCallback = null;
				finish();
			} else {
				mainApp.locationCallback.onFailure("定位失败");
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

	}

	// 获取点周围的poi回调
	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// Code 0 with at least one place replaces the whole list and preselects the first place as
		// the message; code 0 with no places asks the user to retry, and other codes get fixed
		// messages, with the raw code shown for unlisted ones.
		if (rCode == 0) {
			if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
				List<PoiItem> poiItems = poiResult.getPois();

				if (poiItems != null && poiItems.size() > 0) {
					locationAdapter.clear();
					locationAdapter.addAll(poiItems);
					creatLocMsg(poiItems.get(0));
				}

			} else {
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

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * 开始搜索
	 */
	public void startSearchResult(double latitude, double longitude) {
		// Searches with an empty keyword in the address category within the current city code,
		// first page of ten. The 500 metre radius applies only when both coordinates exceed 0.1,
		// so a point at 0,0 or with a non-positive latitude or longitude searches the whole city.
		PoiSearch.Query query = new PoiSearch.Query("", "地名地址信息", cityCode);
		query.setPageSize(10);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		if (latitude > 0.1 && longitude > 0.1) {
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
		}
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

}
