/*
 * Lists map points of interest as one-line addresses, with a mark on the selected row. getView
 * reuses rows through the ViewHolder stored in each view's tag and builds the address from the
 * PoiItem's region names, snippet and title. It shows iv_ only on the row at checkPos. setCheckPos
 * moves the mark and redraws the list.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.garvito.azwfq.R;

import java.util.List;

public class LocationAdapter extends ArrayAdapter<PoiItem> {

    private int checkPos;
    private int layoutResourceId;
    private LayoutInflater inflater;
    public LocationAdapter(Context context, int resourceId, List<PoiItem> datas, int checkPos) {
        super(context, resourceId, datas);
        this.layoutResourceId = resourceId;
        this.checkPos = checkPos;
        // The context must be an Activity, or this cast throws.
        inflater = ((Activity) context).getLayoutInflater();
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
        PoiItem item = getItem(position);
        String address;
        String provinceCode = item.getProvinceCode();
        // For these province code prefixes, the province name is left out of the address.
        if (provinceCode.startsWith("11") || provinceCode.startsWith("12") || provinceCode.startsWith("31") || provinceCode.startsWith("50")) {
            //直辖市特别处理
            address = item.getCityName() + item.getAdName() + item.getSnippet() + item.getTitle();
        } else {
            address = item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet() + item.getTitle();
        }
        // Collapses a district name written twice in a row: with district D and a snippet starting
        // with D, the joined text holds DD, which is cut back to D.
        address = address.replace(item.getAdName() + item.getAdName(), item.getAdName());
        holder.title.setText(address);
        // Hiding the mark first keeps a recycled row from carrying the mark of the row it showed
        // before.
        holder.iv_.setVisibility(View.GONE);
        if (position == checkPos) {
            holder.iv_.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setCheckPos(int pos){
        // A position that no row has, such as -1, leaves every row unmarked.
        this.checkPos = pos;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.iv_)
        ImageView iv_;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
