/*
 * Lists activities tied to the user, each row showing the activity type's name, description,
 * creation time and image. getView reuses rows through the ViewHolder kept in each view's tag and
 * hands the row to loadItem, which fills the views from the TypeUser at that position and sets a
 * click handler. Tapping a row opens H5Activity with the type name as the title and the item's
 * h5Url, then records a tracking event.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.bean.Type;
import com.garvito.azwfq.bean.TypeUser;

import analytics.EventTracker;

import java.util.ArrayList;

public class MyActivityAdapter extends ArrayAdapter<TypeUser> {

    private Context mContext;
    private int layoutResourceId;
    private LayoutInflater inflater;
    public MyActivityAdapter(Context context, int resourceId, ArrayList<TypeUser> datas) {
        super(context, resourceId, datas);
        this.layoutResourceId = resourceId;
        this.mContext = context;
        // The context must be an Activity, since its inflater is used; any other context makes
        // this cast throw.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    private void loadItem(int position, ViewHolder holder) {
        final TypeUser activity = getItem(position);
        // A null item sets nothing, so the views keep whatever they held before.
        if (activity != null) {
            final Type type = activity.type;
            StringUtils.setTextOrUnknown(holder.tv_title, type.typeName);
            // An empty description falls back to a fixed default string instead of the unknown
            // marker used for title and time.
            StringUtils.setTextOrDefault(holder.tv_content, type.typeContent, "无活动内容介绍");
            StringUtils.setTextOrUnknown(holder.tv_time, DateUtils.formatDate(activity.createDate, "yyyy-MM-dd HH:mm:ss"));
            // The image is requested at a fixed width of 320, with the icon_nopic drawable passed
            // alongside.
            ImageHelper.loadResized(mContext, type.typeImage, holder.iv_head, 320, 0, R.drawable.icon_nopic, null);
            // The listener is replaced on each bind, so a recycled row opens the item it now shows
            // rather than an earlier one.
            holder.rl_mess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", type.typeName);
                    bundle.putString("url", activity.h5Url);
                    ActivityNavigator.startActivity(mContext, H5Activity.class, bundle);
                    // The event is sent after the start call, and only when the row is tapped.
                    EventTracker.track(mContext, "6004");
                }
            });
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        loadItem(position, holder);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rl_mess)
        RelativeLayout rl_mess;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.iv_head)
        ImageView iv_head;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
