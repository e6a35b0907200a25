/*
 * Lists the user's orders in a ListView through a BaseAdapter. It also handles paying and
 * cancelling unpaid orders straight from each row. getView reuses rows through a ButterKnife
 * holder kept in the row tag, then shows the order's id, creation time, duration, amount and a
 * coloured pay-status label. For unpaid orders, the pay button reloads the order from the API and
 * starts AliPayActivity with the order and pay settings in a Bundle. The cancel button posts a
 * cancel request and, on success, marks the order as cancelled in beanList and redraws. Both
 * buttons record an analytics event when clicked.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DateUtils;
import app.util.JsonUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.AliPayActivity;
import com.garvito.azwfq.bean.OrderTO;
import com.garvito.azwfq.bean.ResultTO;

import analytics.EventTracker;

import java.util.List;
import java.util.Map;

public class MyOrderAdapter extends BaseAdapter {

    private List<OrderTO> beanList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * s0 to s4 hold the label colours for pay statuses 0 to 4, read once in the constructor.
     */
    private int s0;
    private int s1;
    private int s2;
    private int s3;
    private int s4;
    /**
     * Shared by all rows: each cancel click replaces it, and the response callbacks dismiss
     * whatever dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;

    /**
     * The context must be an Activity, because the inflater comes from a cast; any other Context
     * throws ClassCastException.
     */
    public MyOrderAdapter(Context context, List<OrderTO> beanList) {
        this.mContext = context;
        this.beanList = beanList;
        this.s0 = mContext.getResources().getColor(R.color.s0);
        this.s1 = mContext.getResources().getColor(R.color.s1);
        this.s2 = mContext.getResources().getColor(R.color.s2);
        this.s3 = mContext.getResources().getColor(R.color.s3);
        this.s4 = mContext.getResources().getColor(R.color.s4);
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Standard row reuse: a new row gets a holder stored in its tag, and a recycled row gets its
     * holder back from the tag.
     */
    @Override
    public View getView(final int position, View rowView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (rowView == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            rowView = inflater.inflate(R.layout.adapter_my_order_item, null);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final OrderTO bean = beanList.get(position);
        holder.tv_billnum.setText(bean.getId());
        holder.tv_cdate.setText(DateUtils.formatDate(bean.getCreateDate(), "yyyy-MM-dd HH:mm"));
        // A quantity of 3 shows as "3 个月", and an amount shows with the yuan suffix.
        holder.tv_buytime.setText(bean.getQuantity() + " 个月");
        holder.tv_price.setText(bean.getAmount() + " 元");
        // Only status 0 shows the pay and cancel buttons. Statuses 1 to 4 hide them and pick a
        // colour and label. Any other value hides the buttons but leaves the status text and
        // colour from the row's last use.
        if (bean.getPayStatus() == 0) {
            holder.tv_status.setTextColor(s0);
            holder.tv_status.setText("未支付");
            holder.tv_pay.setVisibility(View.VISIBLE);
            holder.tv_cancel.setVisibility(View.VISIBLE);
        } else {
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_cancel.setVisibility(View.GONE);
            if (1 == bean.getPayStatus()) {
                holder.tv_status.setTextColor(s1);
                holder.tv_status.setText("已支付");
            } else if (2 == bean.getPayStatus()) {
                holder.tv_status.setTextColor(s2);
                holder.tv_status.setText("已取消");
            } else if (3 == bean.getPayStatus()) {
                holder.tv_status.setTextColor(s3);
                holder.tv_status.setText("退款中");
            } else if (4 == bean.getPayStatus()) {
                holder.tv_status.setTextColor(s4);
                holder.tv_status.setText("已退款");
            }
        }
        // A new listener is set on every bind, so it always captures this row's position and bean
        // rather than those of an earlier use of the recycled view.
        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position is stored in MainApp.pendingCount before the request goes out.
                MainApp.pendingCount = position;
                // Reloads the order by id so the pay screen gets the server's current quantity,
                // amount, description and pay settings.
                String pay_url = String.format("https://api.service.example/order/%1$s/get", bean.getId());
                ApiClient.get(mContext, pay_url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                ResultTO<OrderTO> rt = JsonUtils.getInstance().fromJsonType(s, new TypeToken<ResultTO<OrderTO>>() {
                                }.getType());
                                // A response that does not parse is treated as code 0 and falls
                                // through to the default error toast.
                                switch (rt == null ? 0 : rt.code) {
                                    case 200:
                                        OrderTO ob = rt.result;
                                        Map<String, String> payConf = ob.getPayConf();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("order_long", ob.getQuantity());
                                        bundle.putDouble("order_price", ob.getAmount());
                                        bundle.putString("order_desc", ob.getContent());
                                        bundle.putString("order_no", ob.getId());
                                        // Without pay settings, a toast is shown and
                                        // AliPayActivity is not started, even though the order
                                        // fields were already put in the bundle.
                                        if (payConf == null) {
                                            ActivityNavigator.showToast(mContext, "帐号数据异常");
                                            break;
                                        }
                                        bundle.putString("appId", payConf.get("appId"));
                                        bundle.putString("secret", payConf.get("secret"));
                                        bundle.putString("account", payConf.get("account"));
                                        bundle.putString("callbackUrl", payConf.get("callbackUrl"));
                                        ActivityNavigator.startActivity(mContext, AliPayActivity.class, bundle);
                                        break;
                                    // Codes 400 and 403 show the server's own message; 500 and any
                                    // other code show the generic server error text.
                                    case 400:
                                        ActivityNavigator.showToast(mContext, rt.msg);
                                        break;
                                    case 403:
                                        ActivityNavigator.showToast(mContext, rt.msg);
                                        break;
                                    case 500:
                                        ActivityNavigator.showToast(mContext, "服务器抽风,请稍候再试");
                                        break;
                                    default:
                                        ActivityNavigator.showToast(mContext, "服务器抽风,请稍候再试");
                                        break;
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError requestError) {
                                ActivityNavigator.showToast(mContext, "服务器抽风，请稍候再试");
                            }
                        }, null, null, null);
                // Recorded as soon as the request is queued, whatever the outcome.
                EventTracker.track(mContext, "3002");
            }
        });

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request and is dismissed in both the success and
                // the error callbacks.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setTitle("正在取消订单...");
                progressDialog.show();
                String cancel_url = String.format("https://api.service.example/order/pay/cancel/%1$s", bean.getId());
                ApiClient.post(mContext, cancel_url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ResultTO<Object> rt = JsonUtils.getInstance().fromJsonType(s, new TypeToken<ResultTO<Object>>() {
                        }.getType());
                        if (rt != null && rt.code == 200) {
                            // On code 200, the order at this position is set to status 2, the
                            // cancelled state. The redraw then shows its label and hides the
                            // buttons.
                            beanList.get(position).setPayStatus(2);
                            notifyDataSetChanged();
                        } else {
                            // An unparsable response shows the generic text, and a non-200 code
                            // shows the server's message.
                            ActivityNavigator.showToast(mContext, rt == null ? "服务器抽风，请稍候再试" : rt.msg);
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError requestError) {
                        ActivityNavigator.showToast(mContext, "服务器抽风，请稍候再试");
                        progressDialog.dismiss();
                    }
                }, null, null, null);
                // Recorded when the cancel request is queued, not when it finishes.
                EventTracker.track(mContext, "3003");
            }
        });
        return rowView;
    }

    public List<OrderTO> getBeanList() {
        return beanList;
    }

    /**
     * Unlike the beauty adapter, this does not refresh the list; callers must call
     * notifyDataSetChanged to redraw.
     */
    public void setBeanList(List<OrderTO> beanList) {
        this.beanList = beanList;
    }

    /**
     * Static, so it holds no adapter reference. It is stored in the row's tag and filled by the
     * generated ViewBinder through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tv_billnum)
        TextView tv_billnum;
        @Bind(R.id.tv_cdate)
        TextView tv_cdate;
        @Bind(R.id.tv_buytime)
        TextView tv_buytime;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_cancel)
        TextView tv_cancel;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.tv_pay)
        TextView tv_pay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
