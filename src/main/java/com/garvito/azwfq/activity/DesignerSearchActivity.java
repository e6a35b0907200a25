/*
 * Looks up a designer by phone number or designer number and opens that designer's detail screen.
 * initView wires the search button and the keyboard's search action to searching, and opens the
 * soft keyboard shortly after focusing the input. searching checks the network and the input, then
 * sends a GET request. On failure, iv_show and tv_show show an error state; on success they are
 * reset before navigating.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.ResultTO;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class DesignerSearchActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.iv_show)
    ImageView iv_show;
    @Bind(R.id.tv_show)
    TextView tv_show;

    /**
     * Stops with a toast when offline, or with a message when the trimmed text is empty. The
     * progress dialog is shown only after both checks pass.
     */
    private void searching() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showMsg("请输入手机号或发型师号");
            return;
        }
        try {
            // Encoded because the text goes into the URL path, e.g. "138 0000" becomes "138+0000".
            // If encoding throws, the trimmed text is used as is.
            phone = URLEncoder.encode(phone, "utf-8");//编码
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProcessDialog(0);
        String headerUrl = String.format("http://api.service.example/user/designer/mobile/%1$s/get/", phone);
        ApiClient.get(this, headerUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getResult(response, new TypeToken<ResultTO<Designer>>() {
                        }.getType(), new ResultCallback<Designer>() {
                            @Override
                            public void failed() {
                                // Failure state: error image plus visible status text. Success
                                // restores the search image and hides the text.
                                iv_show.setImageResource(R.drawable.load_error);
                                tv_show.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void success(Designer designer) {
                                iv_show.setImageResource(R.drawable.img_search);
                                tv_show.setVisibility(View.GONE);

                                // A response without a designer, or whose designer has no id,
                                // counts as no match and only shows a message.
                                if (designer != null && !StringUtils.isEmpty(designer.getId())) {
                                    // 跳转到发型师详情
                                    Bundle bundle = new Bundle();
                                    // The detail screen receives the id under the key designerId.
                                    bundle.putString("designerId", designer.getId());
                                    ActivityNavigator.startActivity((Context) DesignerSearchActivity.this, DesignerDetailActivity.class, bundle);
                                } else {
                                    showMsg("没有发型师信息");
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport error gives the same failure state as a failed result, after
                        // serverError reports it.
                        serverError();
                        iv_show.setImageResource(R.drawable.load_error);
                        tv_show.setVisibility(View.VISIBLE);
                    }
                }, null, null, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleSet("寻找发型师");
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searching();
            }
        });

        // Only the keyboard's search action triggers a search and is consumed; other actions
        // return false and keep their default handling.
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searching();
                    handled = true;
                }
                return handled;
            }
        });

        // Focus is requested first, and the keyboard is toggled 500 ms later on the timer's
        // thread; toggleSoftInput opens the keyboard when it is closed. Cancelling after the
        // single run stops the timer thread.
        et_phone.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_designer_search);
    }
}
