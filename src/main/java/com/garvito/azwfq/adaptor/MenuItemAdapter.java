/*
 * Shows a menu of icons, one per Common item, in an adapter view backed by ArrayAdapter. getView
 * recycles rows through the MenuViewHolder kept in each view's tag and sets the icon decoded from
 * the item's iconResId.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.util.ImageHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Common;

import java.util.ArrayList;

public class MenuItemAdapter extends ArrayAdapter<Common> {

    private Context context;
    private int layoutResourceId;
    private LayoutInflater inflater;
    public MenuItemAdapter(Context context, int layoutResourceId, ArrayList<Common> datas) {
        super(context, layoutResourceId, datas);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // Inflation uses the Activity's inflater, so the context passed in must be an Activity or
        // this cast throws.
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new MenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        Common common = getItem(position);

        // The icon is decoded from its raw resource on every call, including when a recycled row
        // is bound again.
        holder.iv_item_icon.setImageBitmap(ImageHelper.decodeRawResource(context, common.iconResId));
        return convertView;
    }

    static class MenuViewHolder {
        @Bind(R.id.iv_item_icon)
        ImageView iv_item_icon;

        public MenuViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
