/*
 * Shows previously viewed works as picture tiles in a RecyclerView. getItem inflates
 * adapter_child_item2 into a VItemHolder1, and bindViewData maps the adapter position onto
 * beanList using the needHeader flag inherited from MyRecyclerAdapter, then loads that bean's
 * image. Tapping the image opens ViewPicActivity for the bean's work id. setBeanList swaps the
 * whole list and redraws it.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.bean.HistoryLooked;

import java.util.List;

public class HistoryLookedAdapter extends MyRecyclerAdapter {

    private Context context;
    private List<HistoryLooked> beanList;

    public HistoryLookedAdapter(Context context, List<HistoryLooked> beanList, boolean needHeader) {
        this.context = context;
        this.beanList = beanList;
        this.needHeader = needHeader;
    }

    @Override
    public void bindHeaderView(VHeaderHolder holder, int position) {

    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int position) {
        // With a header, adapter position 1 maps to bean 0; without one, positions map to beans
        // directly.
        int realPos = needHeader ? position - 1 : position;
        final HistoryLooked bean = beanList.get(realPos);
        if (bean != null) {
            VItemHolder1 vItemHolder = (VItemHolder1) holder;
            vItemHolder.iv_work_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ViewPicActivity.class);
                    intent.putExtra("workid", bean.getWorkid());
                    v.getContext().startActivity(intent);
                }
            });
            String imageUrl = bean.getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                // The requested width is a third of the screen, e.g. 1080 px gives 360; an empty
                // URL skips loading and leaves the view's current image in place.
                ImageHelper.loadResized(context, imageUrl, vItemHolder.iv_work_icon, ActivityNavigator.getScreenWidth(context) / 3, 0, R.drawable.icon_nopic, null);
            }
            // Tagging the row with its bean lets code that only has the view get the bean back.
            holder.itemView.setTag(bean);
        }
    }

    public List<HistoryLooked> getBeanList() {
        return beanList;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child_item2, parent, false);
        return new VItemHolder1(view);
    }

    @Override
    public int getItemCount() {
        if (beanList == null) return 0;
        // Adds one slot past the list, plus one more for the header: 5 beans give 7 with a header
        // and 6 without, and a null list gives 0.
        return needHeader ? beanList.size() + 2 : beanList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setBeanList(List<HistoryLooked> beanList) {
        // The list is kept by reference, so later changes to it are shown only after another
        // notify call.
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public class VItemHolder1 extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_work_icon)
        ImageView iv_work_icon;

        public VItemHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
