/*
 * Either shows an already filed report or lets the user file a new one for the id passed as dmid.
 * initData picks the mode: a JSON report extra is parsed and shown in the result panel; otherwise
 * dmid is required, and the screen closes without it. report() takes a reason from the radio
 * buttons and an optional detail text, fills the result views and posts both as JSON. On success
 * it swaps the form panel for the result panel and sets the report_beauty preference to 1.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ApiClient;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Report;
import com.garvito.azwfq.bean.ResultTO;

import java.util.HashMap;
import java.util.Map;

public class BeautyReportActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_report)
    LinearLayout ll_report;
    @Bind(R.id.ll_result)
    LinearLayout ll_result;
    // 举报原因
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_4)
    RadioButton rb_4;
    @Bind(R.id.rb_5)
    RadioButton rb_5;
    // 举报详情
    @Bind(R.id.et_signature)
    EditText et_signature;
    @Bind(R.id.b_submit)
    Button b_submit;

    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_rtime)
    TextView tv_rtime;

    /**
     * dmid is only read when no report extra is present; bean holds a parsed existing report.
     */
    String dmid;
    Report bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_beauty_report);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String strreport = intent.getStringExtra("report");
        // An existing report takes precedence, so dmid is not read and the form is not used.
        if (!StringUtils.isEmpty(strreport)) {
            bean = JsonUtils.getInstance().fromJson(strreport, Report.class);
            showData();
        } else {
            dmid = intent.getStringExtra("dmid");
            // Without either extra the screen shows a message and finishes.
            if (StringUtils.isEmpty(dmid)) {
                showMsg("参数异常");
                finish();
            }
        }
    }

    @Override
    public void initView() {
        titleSet(R.string.title_beauty_report);
        b_submit.setOnClickListener(this);
    }

    /**
     * 已经举报完毕
     */
    private void showData() {
        // A null bean leaves the form panel visible.
        if (bean != null) {
            tv_reason.setText(bean.getReason());
            StringUtils.setTextOrDefault(tv_detail,
                    bean.getDetailReason(), "无");
            tv_rtime.setText(DateUtils
                    .formatDate(bean.getCreateDate(),
                            "yyyy-MM-dd HH:mm:ss"));
            ll_report.setVisibility(View.GONE);
            ll_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_submit:
                report();
                break;
            default:
                break;
        }
    }

    private void report() {
        // Each checked button overwrites reason, so if several were checked the later one, up to
        // rb_5, wins; with none checked reason stays empty and the user is asked to pick one.
        String reason = "";
        if (rb_1.isChecked()) {
            reason = rb_1.getText().toString();
        }
        if (rb_2.isChecked()) {
            reason = rb_2.getText().toString();
        }
        if (rb_3.isChecked()) {
            reason = rb_3.getText().toString();
        }
        if (rb_4.isChecked()) {
            reason = rb_4.getText().toString();
        }
        if (rb_5.isChecked()) {
            reason = rb_5.getText().toString();
        }
        if (StringUtils.isEmpty(reason)) {
            showMsg("请选择原因");
        } else {
            String detail = et_signature.getText().toString();
            // Detail is optional and only its length is limited, e.g. 200 characters pass and 201
            // are rejected.
            if (!StringUtils.isEmpty(detail) && detail.length() > 200) {
                showMsg("举报内容字数太多，请删减");
            } else {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("reason", reason);
                params.put("detailReason", detail);
                // The result views are filled before the request, with the local submission time,
                // so they are ready when success reveals the result panel; on failure they stay
                // hidden behind the form.
                tv_reason.setText(reason);
                StringUtils.setTextOrDefault(tv_detail,
                        et_signature.getText().toString(), "无");
                tv_rtime.setText(DateUtils
                        .currentTimestamp());
                // The body is a JSON object with reason and detailReason, and dmid goes in the
                // path.
                ApiClient.postBody(
                        BeautyReportActivity.this,
                        "http://api.salon.example/activity/designer/report/" + dmid,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(
                                    String response) {
                                getResult(
                                        response,
                                        new TypeToken<ResultTO<Object>>() {
                                        }.getType(),
                                        new ResultCallback<Object>() {
                                            @Override
                                            public void success(
                                                    Object data) {
                                                BeautyReportActivity.this
                                                        .showMsg("举报成功！我们会尽快处理您的投诉，谢谢您的支持！");
                                                // report_beauty is set to 1 in preferences before
                                                // the panels are swapped.
                                                PrefsUtils.putInt2("report_beauty",
                                                        1,
                                                        BeautyReportActivity.this);
                                                ll_report
                                                        .setVisibility(View.GONE);
                                                ll_result
                                                        .setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void failed() {
                                                BeautyReportActivity.this
                                                        .showMsg("举报失败");
                                            }
                                        });
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(
                                    VolleyError error) {
                                // Transport errors only show a message; the form stays visible so
                                // the user can submit again.
                                BeautyReportActivity.this
                                        .showMsg("网络异常");
                            }
                        }, JsonUtils.getInstance().getGson()
                                .toJson(params),
                        null, "application/json", null);
            }
        }
    }
}
