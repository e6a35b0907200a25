/*
 * A payment screen with two buttons. The WeChat button posts a fixed order to the order endpoint.
 * On a successful result, it copies the returned payConf entries into a PayReq and sends it
 * through the WeChat API object. That object is created in initData and must exist before any
 * order response arrives.
 */
package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ApiClient;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.OrderTO;
import com.garvito.azwfq.bean.ResultTO;

import com.tencent.mm.opensdk.modelpay.PayReq;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in initData. The success callback uses it to send the payment request.
     */
    private IWXAPI api;
    @Bind(R.id.b_alipay)
    Button b_alipay;
    @Bind(R.id.b_wxpay)
    Button b_wxpay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_wxpay);
    }

    private void toAliPay() {

    }

    private void toWXPay() {

        ApiClient.postBody(this, "http://api.app.example/order/add", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<OrderTO>>() {
                }.getType(), new ResultCallback<OrderTO>() {

                    @Override
                    public void success(OrderTO data) {

                        // Each PayReq field is read from payConf by its lower-case key, and a
                        // missing key leaves that field null.
                        Map<String, String> payConf = data.getPayConf();
                        PayReq payReq = new PayReq();
                        payReq.appId = payConf.get("appid");
                        payReq.partnerId = payConf.get("partnerid");
                        payReq.prepayId = payConf.get("prepayid");
                        payReq.nonceStr = payConf.get("noncestr");
                        payReq.timeStamp = payConf.get("timestamp");
                        payReq.packageValue = payConf.get("package");
                        payReq.sign = payConf.get("sign");
                        // The toast is shown before the request is handed to WeChat.
                        Toast.makeText(WXPayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                        api.sendReq(payReq);
                    }

                    @Override
                    public void failed() {
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, "{'amount':0.01, 'product':'volume','payType':2, 'content':'下单'}", null, null, null);

    }

    @Override
    public void initData() {
        getIntent();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    @Override
    public void initView() {
        b_alipay.setOnClickListener(this);
        b_wxpay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the two bound buttons are handled. Any other view id does nothing.
        case R.id.b_wxpay:
            toWXPay();
            break;
        case R.id.b_alipay:
            toAliPay();
            break;
        default:
            break;

        }
    }

    /**
     * The back key leaves the screen instead of being passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled: it calls onBackPressed and returns false. Repeated
        // back events and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();

            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

}
