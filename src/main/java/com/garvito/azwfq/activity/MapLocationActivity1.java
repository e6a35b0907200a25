/*
 * Shows a location on a map: either a LocationMessage passed in the intent extra "location", or
 * the device's own position. When the extra is present, the linearLayout1 panel is hidden, and a
 * marker and a zoom-14 camera are placed on the message's coordinates. Otherwise the map's
 * location source drives fixes: activate stores the map's listener and calls findLocation, and
 * each good fix is forwarded to that listener.
 */
package com.garvito.azwfq.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.garvito.azwfq.R;

import io.rong.message.LocationMessage;

public class MapLocationActivity1 extends BaseActivity implements AMapLocationListener {
	private Bundle savedInstanceState;
	private MapView mapView;
	private AMap aMap;
	private LocationManagerProxy mLocationManagerProxy;
	@Bind(R.id.linearLayout1)
	LinearLayout linearLayout1;
	private LocationMessage mMsg;
	/**
	 * Set by activate; onLocationChanged forwards fixes here, so it relies on activate having run
	 * before any fix arrives.
	 */
	LocationSource.OnLocationChangedListener listener;
	/**
	 * findLocation ignores its first call and requests a fix on every call after that; the field
	 * never returns to 0.
	 */
	int initialLocateSkipped = 0; // the first locate request is skipped

	private void changeCamera(CameraUpdate update) {
		aMap.moveCamera(update);
	}

	public void findLocation() {
		if (initialLocateSkipped == 0) {
			initialLocateSkipped = 1;
		} else {
			// 初始化定位，只采用网络定位
			if (mLocationManagerProxy == null) {
				mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			}
			// 设置定位监听
			mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
		}
	}

	@Override
	public void initData() {
		titleSet(R.string.title_map_location);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setLocationSource(new LocationSource() {
			@Override
			public void deactivate() {
			}

			@Override
			public void activate(OnLocationChangedListener mlistener) {
				listener = mlistener;
				findLocation();
			}
		});
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.loc_blue));
		myLocationStyle.strokeColor(0);
		myLocationStyle.strokeWidth(0);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 允许点击定位按钮
		aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// Added without a position, and placed only when a message is supplied.
		Marker marker = aMap.addMarker(new MarkerOptions().draggable(false));
		if (getIntent().hasExtra("location")) {
			mMsg = getIntent().getParcelableExtra("location");
		}
		// 查看消息中的地理位置
		if (mMsg != null) {
			linearLayout1.setVisibility(View.GONE);
			marker.setPosition(new LatLng(mMsg.getLat(), mMsg.getLng()));
			changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMsg.getLat(), mMsg.getLng()), 14));
		}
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
	public void onDestroy() {
		super.onDestroy();
		// Stops updates before destroying the proxy; the mapView check covers a destroy before
		// initData assigned it.
		if (mLocationManagerProxy != null) {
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
		// Only a fix with a present exception object whose code is 0 is saved app-wide and shown;
		// anything else shows a failure message.
		if (location != null && location.getAMapException() != null && location.getAMapException().getErrorCode() == 0) {
			mainApp.currentLocation = location;
			listener.onLocationChanged(location);
		} else {
			showMsg("定位失败！");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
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

}
