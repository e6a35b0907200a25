/*
 * Lets the user pick a city from a list parsed from the citys.json asset, a grid of hot cities, a
 * located city or a text search, and saves the choice to preferences. initView builds the list
 * with a header holding the grid and the location row, and wires the side bar, the clicks and the
 * search key. initData starts an AMap location request, reads the caller's fromGirls extra and
 * loads the data. Every pick goes through setCity, which writes the name and code under one of two
 * key pairs chosen by fromGirls, sets a refresh flag and returns to the previous screen.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.CityAdapter;
import com.garvito.azwfq.bean.City;
import com.garvito.azwfq.widget.ClearEditText;
import com.garvito.azwfq.widget.SideBar;

import analytics.EventTracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityActivity extends BaseActivity implements View.OnClickListener,
		AMapLocationListener {

	private ListView sortListView;
	private SideBar sideBar;
	private GridView gridView1;
	private LinearLayout ll_dingwei;
	private TextView tv_dingwei;
	private CityAdapter adapter;
	private ClearEditText mClearEditText;
	/**
	 * Read from the launching intent's extras in initData. A value of 1 sends choices to the
	 * girls_city keys; any other value, including the default 0, sends them to city_name and
	 * city_code.
	 */
	int fromGirls;

	/**
	 * remen and remenCode are parallel arrays indexed by the grid position, so an entry added to
	 * one must go at the same index in the other.
	 */
	private String[] remen = { "上海市", "北京市", "杭州市", "广州市", "南京市", "苏州市", "深圳市",
			"成都市", "重庆市", "天津市", "武汉市", "西安市" };
	private String[] remenCode = { "310000", "110000", "330100", "440100",
			"320100", "320500", "440300", "510100", "500000", "120000",
			"420100", "610100" };

	/**
	 * Null until showData1 parses the asset. filterData and the location row both read it.
	 */
	private List<City> beanList;

	private LocationManagerProxy mAMapLocationManager;

	private void filterData(String filterStr) {
		// Returns early when the data failed to load, because adapter is created only for a
		// non-empty list.
		if (beanList == null || adapter == null) {
			return;
		}
		List<City> filterDateList = new ArrayList<City>();

		// An empty query shows the full list again by passing beanList itself to the adapter.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = beanList;
		} else {
			filterDateList.clear();
			for (City sortModel : beanList) {
				String name = sortModel.getCity();
				String pym = sortModel.getPym();
				String py = sortModel.getPyGroup();
				// A city matches when the query is a substring of its name (case-sensitive) or,
				// ignoring case, of its pym or pyGroup. For example, "hz" matches a city whose pym
				// is "HZ".
				if (name.indexOf(filterStr.toString()) != -1
						|| pym.toUpperCase(Locale.CHINA).indexOf(
								filterStr.toUpperCase(Locale.CHINA)) != -1
						|| py.toUpperCase(Locale.CHINA).indexOf(
								filterStr.toUpperCase(Locale.CHINA)) != -1) {
					filterDateList.add(sortModel);
				}
			}
		}

		adapter.updateListView(filterDateList);
	}

	private void initLoc() {
		mAMapLocationManager = LocationManagerProxy.getInstance(this);
		mAMapLocationManager.setGpsEnable(true);
		// The listener is this activity, so results arrive in onLocationChanged(AMapLocation), and
		// onDestroy removes it.
		mAMapLocationManager.requestLocationData(
				"lbs", -1, 10, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_dingwei:
			try {
				String city = tv_dingwei.getText().toString();
				// Text containing 定位 is skipped, so only a located city name is matched. setCity
				// is called for each entry whose name ends the located text; for example, a
				// located 杭州市 matches the entry 杭州市. A null beanList throws, and the exception is
				// caught below.
				if(!StringUtils.isEmpty(city) && !city.contains("定位")){
					for(City c : beanList){
						if(city.endsWith(c.getCity()))
							setCity(city, c.getAdcode());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	private void setCity(String city, String code) {
		if (fromGirls == 1) {
			PrefsUtils.putString2("girls_city_name", city, this);
			PrefsUtils.putString2("girls_city_code", code, this);
		} else {
			PrefsUtils.putString2("city_name", city, this);
			PrefsUtils.putString2("city_code", code, this);
		}
		// refresh_beauty is set to 1 on every pick, whichever key pair was written.
		PrefsUtils.putInt2("refresh_beauty", 1, this);
		onBackPressed();
		// The slide transition is applied after onBackPressed, so it animates leaving this screen.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city);
	}

	@Override
	public void initView() {
		titleSet(R.string.title_city);
		// The header is inflated without a parent and added to the list, which shifts every list
		// position by one. The side bar handler adds one to compensate.
		ViewGroup headView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.city_head,
				null);
		gridView1 = (GridView) headView.findViewById(R.id.gridView1);
		ll_dingwei = (LinearLayout) headView.findViewById(R.id.ll_dingwei);
		tv_dingwei = (TextView) headView.findViewById(R.id.tv_dingwei);

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.addHeaderView(headView);

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		TextView dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		ll_dingwei.setOnClickListener(this);

		ArrayAdapter<String> gridAdapter = new ArrayAdapter<String>(this,
				R.layout.city_grid_item, R.id.text1, remen);
		gridView1.setAdapter(gridAdapter);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In the grid, position is the hot-city index, so the clicked name and
				// remenCode[position] refer to the same city.
				if (id != -1) {
					String city = (String) parent.getItemAtPosition(position);
					if (!StringUtils.isEmpty(city))
						setCity(city, remenCode[position]);
				}
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				try {
					// 热 jumps to the header at the top. The lookup below still runs and moves the
					// list only if the adapter returns a position other than -1.
					if (s.equals("热")) {
						sortListView.setSelection(0);
					}
					// The lookup uses the first character of the touched letter after uppercasing,
					// so touching "b" looks up 'B'.
					int position = adapter.getPositionForSection(s
							.toUpperCase(Locale.CHINA).charAt(0));
					if (position != -1) {
						try {
							// the list has a header view, so items are shifted by one
							sortListView.setSelection(position + 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		sortListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The header row has id -1, so taps on it are ignored. Other positions are
						// read through the parent, which accounts for the header offset.
						if (id != -1) {
							City city = (City) parent
									.getItemAtPosition(position);
							if (city != null
									&& !StringUtils.isEmpty(city.getCity())) {
								setCity(city.getCity(), city.getAdcode());
							}
						}
					}
				});

		mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Filtering runs only on the keyboard's search action, not as the text changes;
				// returning true consumes that action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					/* 隐藏软键盘 */
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);
					}
					filterData(mClearEditText.getText().toString());
					return true;
				}
				return false;
			}
		});

	}

	@Override
	public void initData() {
		initLoc();
		EventTracker.track(this, "0000");
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// fromGirls keeps 0 when the activity starts without extras.
			fromGirls = bundle.getInt("fromGirls", 0);
		}
		
		String data = readFile();
		// readFile returns null on any read error, which lands here as a retry message instead of
		// an empty list.
		if (StringUtils.isEmpty(data)) {
			ActivityNavigator.showToast(this, "获取城市数据失败，请稍后重试");
		} else {
			showData1(data);

		}

	}

	private String readFile() {
		String content = null;
		try {
			InputStream input = getResources().getAssets().open("citys.json");

			// The buffer is sized from available() and filled by a single read call before the
			// bytes are decoded as UTF-8.
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			content = new String(buffer, "UTF-8");

			input.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;

	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A fix is accepted only when an AMapException object is present and its error code is 0.
		// The location is then shared through mainApp.currentLocation and shown in the location
		// row, which onClick reads back.
		if (location != null && location.getAMapException() != null) {
			if (location.getAMapException().getErrorCode() == 0) {
				mainApp.currentLocation = location;
				tv_dingwei.setText(location.getCity());
			}
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	public void showData1(String result) {
		// The adapter is created only for a non-empty list. Otherwise the list has no adapter, and
		// filterData does nothing.
		beanList = JsonUtils.getInstance().fromJsonType(result,
				new TypeToken<List<City>>() {
				}.getType());
		if (beanList != null && beanList.size() > 0) {
			adapter = new CityAdapter(this, beanList);
			sortListView.setAdapter(adapter);
		}

	}

	@Override
	public void onDestroy() {
		// Removes this listener and destroys the proxy, so no location callback reaches the
		// finished activity.
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
			mAMapLocationManager = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
