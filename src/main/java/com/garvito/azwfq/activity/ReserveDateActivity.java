/*
 * Lets a logged-in user pick a day and a time slot, then posts a reservation for the shop and
 * designer passed in the Intent. The server returns a list of dates. For each date that has at
 * least one slot, one RadioButton is added to rg_title, and its formatted "MM-dd" date, week label
 * and "HH:mm" slots are written back into the ReserveDate. Clicking a date button runs
 * DateClickListener, which sets the shared nowIndex, nowdate, timels and a default nowtime. The
 * arrow buttons and the calendar dialog pick a date by calling performClick on a button.
 * addReserve turns nowdate and nowtime back into epoch milliseconds and sends the Reserve as JSON.
 */
package com.garvito.azwfq.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import utils.DateFormatUtils;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ReserveTimeAdapter;
import com.garvito.azwfq.bean.Reserve;
import com.garvito.azwfq.bean.ReserveDate;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Tag;

import analytics.EventTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReserveDateActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.tv_show_date)
	TextView tv_show_date;
	@Bind(R.id.tv_show_time)
	TextView tv_show_time;

	@Bind(R.id.tv_show_week)
	TextView tv_show_week;

	@Bind(R.id.iv_left)
	ImageView iv_left;
	@Bind(R.id.iv_right)
	ImageView iv_right;
	@Bind(R.id.iv_calendar)
	ImageView iv_calendar;
	@Bind(R.id.scrollview1)
	HorizontalScrollView scrollview1;
	@Bind(R.id.rg_title)
	RadioGroup rg_title;
	/**
	 * Width of one date button, also used as the scroll margin in DateClickListener.
	 */
	int flagWidth;
	@Bind(R.id.gv_order_time)
	GridView gv_order_time;
	@Bind(R.id.btn_choose)
	Button btn_choose;
	@Bind(R.id.et_ask)
	EditText et_ask;

	/**
	 * Selected day as "MM-dd", matched against ReserveDate.getFdate(). A null or empty value makes
	 * addReserve refuse to submit.
	 */
	private String nowdate;

	/**
	 * Selected slot as "HH:mm". An empty value means no slot is chosen.
	 */
	private String nowtime;

	private List<ReserveDate> dateList = new ArrayList<ReserveDate>();

	private ReserveTimeAdapter reserveTimeAdapter;

	private String designerName;

	private String designerId;
	private String shopId;
	/**
	 * Position of the selected button in rg_title, moved by the arrow buttons.
	 */
	private int nowIndex;
	/**
	 * Formatted slots of the selected day. The grid accepts a tap only on one of these.
	 */
	private List<String> timels;
	private String shopName;

	private String workId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_reserve_date);
		EventTracker.track(this, "2000");
	}

	@Override
	public void initData() {
		// (screen width − 120dp) / 3. For example, a 1080px screen at density 3 gives (1080 − 360)
		// / 3 = 240px, so three buttons fit beside the 120dp.
		flagWidth =
				(mainApp.screenWidth - StringUtils.dpToPx(this, 120)) / 3;
		Intent intent = getIntent();
		this.shopId = intent.getStringExtra("shopId");
		this.shopName = intent.getStringExtra("shopName");
		this.designerId = intent.getStringExtra("designerId");
		this.designerName = intent.getStringExtra("designerName");
		this.workId = intent.getStringExtra("workId");
		// The adapter starts with no slot list. It only receives slots once a date button is
		// clicked.
		reserveTimeAdapter = new ReserveTimeAdapter(this, this.nowtime,
				null);
		gv_order_time.setAdapter(reserveTimeAdapter);
		gv_order_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Items with id -1 are ignored. nowtime is cleared before the check, so tapping
				// text that is not in timels leaves no slot chosen.
				if (id != -1) {
					nowtime = "";
					String time = (String) parent.getItemAtPosition(position);
					if (!StringUtils.isEmpty(time)
							&& timels != null
							&& timels.size() > 0
							&& timels.contains(time)) {
						nowtime = time;
						tv_show_time.setText(nowtime);
						reserveTimeAdapter.setNowtime(time);
						reserveTimeAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		loadDateTime();
	}

	@Override
	public void initView() {
		// finish() does not return, so the rest of this method still runs.
		if (!ApiClient.isLoggedIn(ReserveDateActivity.this)) {
			showMsg("请先登录，才可以进行预约");
			ActivityNavigator.startActivity(ReserveDateActivity.this,
					LoginActivity.class);
			finish();
		}
		titleSet("预约");
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		btn_choose.setOnClickListener(this);
		iv_calendar.setOnClickListener(this);
		nowdate = null;
		nowtime = null;
	}

	/**
	 * Pads 1 to 9 with a leading zero so the result matches the "MM-dd" fdate strings. For
	 * example, 3 gives "03" and 12 gives "12". Zero and negative values stay unpadded.
	 */
	String formatDateAdd0(int val) {
		if (val > 0 && val < 10) {
			return "0" + val;
		} else {
			return val + "";
		}

	}

	/**
	 * Lets the user jump to a date through a dialog limited to the span of the loaded dates. The
	 * chosen day must equal a button's fdate.
	 */
	private void chooseDate() {
		if (dateList == null || dateList.isEmpty()) {
			showMsg("暂无可预约时间");
			return;
		}
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dlg = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker dp, int year,
										  int monthOfYear, int dayOfMonth) {
						boolean in = false;
						// The picker's month is zero-based, so May 7 arrives as 4 and 7 and
						// becomes "05-07".
						String dateSelect =
								formatDateAdd0(monthOfYear + 1) + "-"
										+ formatDateAdd0(dayOfMonth);
						// tmpIndex counts only entries that have an fdate. Those are exactly the
						// entries that got a button, so the count equals the button's position in
						// rg_title.
						int tmpIndex = 0;
						for (ReserveDate rd : dateList) {
							if (rd != null
									&& !StringUtils
									.isEmpty(rd.getFdate())) {
								if (dateSelect.equals(rd.getFdate())) {
									in = true;
									nowIndex = tmpIndex;
									rg_title.getChildAt(nowIndex)
											.performClick();
									break;
								}
								tmpIndex++;
							}
						}
						if (!in) {
							showMsg("所选日期不在预约范围内");
						}
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
		DatePicker dpat = dlg.getDatePicker();
		// The bounds come from the first and last entries' millisecond dates.
		dpat.setMinDate(dateList.get(0).getDate());
		dpat.setMaxDate(dateList
				.get(dateList.size() - 1).getDate());
		dlg.show();
	}

	private void loadDateTime() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ActivityNavigator.showToast(this,
					R.string.faild_network_connected);
			return;
		}
		showProcessDialog(0);
		// A missing shop or designer id is sent as "-1".
		String url = String.format(
				"https://api.salon.example/reserve/date/s/%1$s/d/%2$s",
				StringUtils.isEmpty(shopId) ? "-1"
						: shopId,
				StringUtils.isEmpty(designerId) ? "-1"
						: designerId);
		ApiClient.get(this, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						serverComplete();
						// Old buttons are removed so that a reload does not add duplicates.
						rg_title.removeAllViews();
						ResultTO<ArrayList<ReserveDate>> rt =
								JsonUtils.getInstance().fromJsonType(s,
										new TypeToken<ResultTO<ArrayList<ReserveDate>>>() {
										}.getType());
						// The list is used only when the code is 200 and the result is not empty.
						// Otherwise the submit button is disabled.
						if (rt != null && rt.code == 200
								&& rt.result.size() > 0) {
							dateList = rt.result;
							int i = 0;
							boolean first = false;
							for (ReserveDate rd : dateList) {
								// Dates without slots get no button. i counts buttons only and is
								// used as the button's tag and listener index.
								if (rd != null
										&& rd.getTimes().size() > 0) {
									RadioButton rb = (RadioButton) getLayoutInflater()
											.inflate(
													R.layout.order_list_date_radio_title,
													null);
									String dateval = DateUtils.formatDate(
											rd.getDate(),
											"MM-dd");
									String weekval = DateFormatUtils.formatWeek(
											new Date(rd.getDate()));
									rb.setText(dateval + "\n" + weekval);
									rb.setWidth(flagWidth);
									rb.setTag(i);
									rb.setOnClickListener(
											new DateClickListener(i,
													dateval, weekval));
									rg_title.addView(rb);
									// The formatted date and week are stored so that later lookups
									// can match on the "MM-dd" string.
									rd.setFdate(dateval);
									rd.setWeek(weekval);
									i++;
									List<String> ltStr = new ArrayList<>();
									for (long v : rd.getTimes()) {
										ltStr.add(DateUtils.formatDate(
												v, "HH:mm"));
									}
									rd.setFtimes(ltStr);
									// Only the first dated button is checked and clicked. Its
									// listener fills timels and the default slot.
									if (first) {
										rb.setChecked(false);
									} else {
										rb.setChecked(true);
										rb.performClick();
										first = true;
									}
								}
							}
							// No date had a slot, so the screen closes.
							if (i == 0) {
								ActivityNavigator.showToast(ReserveDateActivity.this,
										"暂无可预约时间");
								finish();
							}
						} else {
							btn_choose
									.setBackgroundResource(R.drawable.btn_bg_yellow);
							btn_choose.setEnabled(false);
							ActivityNavigator.showToast(ReserveDateActivity.this,
									"暂无可预约时间");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
					}
				}, null,
				null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_calendar:
				this.chooseDate();
				break;
			case R.id.iv_left:
				// Clicking the neighbouring button runs its DateClickListener, which also resets
				// the selected slot to that day's default.
				if (this.nowIndex > 0) {
					this.nowIndex--;
					rg_title.getChildAt(this.nowIndex).performClick();
				} else {
					showMsg("已是第一天");
				}
				break;
			case R.id.iv_right:
				if (this.nowIndex < rg_title.getChildCount() - 1) {
					this.nowIndex++;
					rg_title.getChildAt(this.nowIndex).performClick();
				} else {
					showMsg("已是最后一天");
				}
				break;
			case R.id.btn_choose:
				this.addReserve();
				break;
			default:
				break;
		}
	}

	/**
	 * Checks the selection, then finds the entry whose fdate equals nowdate. It joins that entry's
	 * "yyyy-MM-dd" with nowtime, for example "10:30" becomes "… 10:30:00", and parses the result
	 * in the default time zone.
	 */
	private void addReserve() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ActivityNavigator.showToast(this,
					R.string.faild_network_connected);
			return;
		}
		if (nowdate == null || "".equals(nowdate) || nowtime == null
				|| "".equals(nowtime)) {
			ActivityNavigator.showToast(this, "请选择预约时间");
			return;
		}
		long date = 0l;
		for (ReserveDate rd : dateList) {
			if (nowdate.equals(rd.getFdate())) {
				try {
					SimpleDateFormat sp = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					date = sp.parse(
							DateUtils.formatDate(rd.getDate(),
									"yyyy-MM-dd") + " " + nowtime
									+ ":00")
							.getTime();
				} catch (Exception e) {
					date = 0l;
				}
				break;
			}
		}
		// If no entry matched or parsing failed, date stays 0, and this check stops the
		// submission.
		if (date < 10) {
			showMsg("预约时间错误，请重新选择");
			return;
		}
		List<Tag> ts = new ArrayList<>();
		ts.add(new Tag("5", "造型"));

		Reserve rsv = new Reserve();
		if (!StringUtils.isEmpty(workId)) {
			rsv.setWorkId(workId);
		}
		rsv.setShopId(shopId);
		rsv.setShopName(shopName);
		// The user fields come from mainApp.currentUser.
		rsv.setUserId(mainApp.currentUser.getId());
		rsv.setUserRealName(mainApp.currentUser.getName());
		rsv.setUserMobile(mainApp.currentUser.getMobile());
		rsv.setUserSex(mainApp.currentUser.getSex());
		rsv.setTags(ts);
		rsv.setDesignerId(designerId);
		rsv.setDesignerName(designerName);
		rsv.setReserveDate(date);
		rsv.setSource("volume");
		String ask = et_ask.getText().toString();
		if (!StringUtils.isEmpty(ask)) {
			rsv.setOtherContent(ask);
		}
		showProcessDialog(3);
		EventTracker.track(this, "2002");
		ApiClient.postBody(ReserveDateActivity.this,
				"https://api.salon.example/reserve/add",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// On success, getResult shows a confirmation and closes the screen. A
						// failure only dismisses the progress dialog below.
						getResult(s,
								new TypeToken<ResultTO<Object>>() {
								}.getType(),
								new ResultCallback() {
									@Override
									public void success(Object result) {
										ActivityNavigator.showToast(
												ReserveDateActivity.this,
												"预约成功，请到预约查询预约详情");
										finish();
									}

									@Override
									public void failed() {
									}
								});
						serverComplete();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
					}
				},
				JsonUtils.getInstance().getGson().toJson(rsv),
				null,
				"application/json", null);
	}

	/**
	 * Holds one button's index, "MM-dd" date and week label, and makes that day the current
	 * selection.
	 */
	class DateClickListener implements View.OnClickListener {

		int curIndex;
		String curDate;

		String curWeek;

		DateClickListener(int curIndex, String curDate,
						  String curWeek) {
			this.curIndex = curIndex;
			this.curDate = curDate;
			this.curWeek = curWeek;
		}

		@Override
		public void onClick(View v) {
			// If no fdate matches, timels keeps its previous value.
			for (ReserveDate rd : dateList) {
				if (curDate.equals(rd.getFdate())) {
					timels = rd.getFtimes();
					break;
				}
			}

			nowIndex = curIndex;
			nowdate = curDate;

			// preselect the first time slot from 10:00 on
			int hour = 0;
			// Each slot must start with a two-digit hour. A slot that cannot be parsed sets
			// nowtime to "" and the loop moves on. If no slot is at 10:00 or later, nowtime stays
			// "".
			nowtime = "";
			for (String t : timels) {
				try {
					// "09:30" gives 9 and is skipped. "10:00" gives 10 and is chosen.
					hour = Integer.parseInt(t.substring(0, 2));
					if (hour >= 10) {
						nowtime = t;
						break;
					}
				} catch (Exception e) {
					nowtime = "";
				}
			}

			reserveTimeAdapter.setNowtime(nowtime);
			reserveTimeAdapter.setReserveTimes(timels);
			reserveTimeAdapter.notifyDataSetChanged();

			tv_show_date.setText(nowdate);
			tv_show_time.setText(nowtime);
			tv_show_week.setText(curWeek);
			// The scroll distance is the button's offset from the visible left edge minus one
			// button width. For example, left 720, scrollX 0 and width 240 scroll by 480, which
			// leaves the button at x = 240.
			int scrollX = scrollview1.getScrollX();
			int rbLeft = v.getLeft();
			int offsetX = rbLeft - scrollX;
			scrollview1.smoothScrollBy(offsetX
					- flagWidth, 0);
		}
	}
}
