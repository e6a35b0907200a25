/*
 * Lists the steps of one work, fetched from the server for the workId intent extra. initView
 * attaches an empty WorkStepItemAdapter to the list, initData starts the request, and the response
 * callback fills that adapter, so the adapter must exist before a response arrives. A null or
 * empty result shows the empty-content view instead.
 */
package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.NetworkUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.WorkStepItemAdapter;
import com.garvito.azwfq.bean.WorkStep;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkStepActivity extends BaseActivity {

    private WorkStepItemAdapter workStepItemAdapter;

    @Bind(R.id.lv_work_step)
    ListView lv_work_step;

    @Bind(R.id.tv_empty_content)
    TextView tv_empty_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_work_step);
    }

    @Override
    public void initData() {
        String workId = getIntent().getStringExtra("workId");
        loadWorkStep(workId);

        // 事件跟踪
        EventTracker.track(this, "1004");
    }

    @Override
    public void initView() {
        titleSet(R.string.title_work_step);
        workStepItemAdapter = new WorkStepItemAdapter(this, R.layout.adapter_work_step_item, new ArrayList<WorkStep>());
        lv_work_step.setAdapter(workStepItemAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls onBackPressed and reports the item as handled; other items return the base
        // class result.
        boolean ret = true;
        switch (item.getItemId()) {
            // 返回上级
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    private void loadWorkStep(String workId) {
        // Without a network only a toast is shown: no request is sent and no dialog is opened.
        if (!NetworkUtils.isNetworkAvailable(this)) { // 无网络连接
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
        } else {
            // 设置请求参数
            HashMap<String, String> paramsMap = new HashMap<>();
            // The id is sent under the key workId as a parameter of the POST.
            paramsMap.put("workId", workId);

            // 显示对话框
            showProcessDialog(0);

            // 访问服务
            ApiClient.post(WorkStepActivity.this, "http://service.example:22009/F-ZoneService/workStep", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Json转成ArrayList
                    ArrayList<WorkStep> list = JsonUtils.getInstance().fromJsonList(response, new TypeToken<ArrayList<WorkStep>>() {
                    }.getType());

                    // New steps are appended to whatever the adapter already holds, then a single
                    // notifyDataSetChanged refreshes the list.
                    if (list != null && list.size() != 0) {
                        tv_empty_content.setVisibility(View.GONE);

                        for (WorkStep workStep : list) {
                            workStepItemAdapter.add(workStep);
                        }
                        workStepItemAdapter.notifyDataSetChanged();
                    } else {
                        // 无数据，显示空白页
                        tv_empty_content.setVisibility(View.VISIBLE);
                        // The empty view is attached only on this path, so the list shows it while
                        // the adapter holds no rows.
                        lv_work_step.setEmptyView(tv_empty_content);
                    }

                    // 隐藏对话框
                    serverComplete();
                }
            }, new Response.ErrorListener() {
                // Failures go to serverError, while the success callback above calls
                // serverComplete after both the filled and the empty paths.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // 错误时处理
                    serverError();
                }
            }, paramsMap, null, null);

        }
    }
}
