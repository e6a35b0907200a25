/*
 * Lists Tag records in a RecyclerView with one row per tag, each showing the tag's name. The row
 * at position 0 hides its image view, and every later row shows it. The constructor fixes
 * needHeader to false, so adapter positions index the list directly.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Tag;

import java.util.List;

public class BeautyMoveAdapter extends MyRecyclerAdapter {

    private Context context;
    private List<Tag> beanList;   //数据集

    public BeautyMoveAdapter(Context context, List<Tag> beanList) {
        this.context = context;
        this.beanList = beanList;
        // Without a header, bindViewData uses position as the list index without shifting it.
        this.needHeader = false;
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int position) {
        final Tag bean = beanList.get(position);
        if (bean != null) {
            VItemHolder1 holder_ = (VItemHolder1) holder;

            // Both branches are needed because recycled holders keep their last visibility, so a
            // holder reused away from position 0 must show iv_ again.
            if (position == 0) {
                holder_.iv_.setVisibility(View.GONE);
            } else {
                holder_.iv_.setVisibility(View.VISIBLE);
            }
            StringUtils.setTextOrDefault(holder_.tv_, bean.getTagName(), "");
            holder.itemView.setTag(bean);
        }
    }
    public List<Tag> getBeanList() {
        return beanList;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_beauty_move_item, parent, false);

        return new VItemHolder1(v);
    }

    @Override
    public int getItemCount() {
        // needHeader is false from the constructor, so three tags give a count of 4. The plus-two
        // branch applies only if needHeader is changed.
        return beanList == null ? 0 : needHeader ? beanList.size() + 2 : beanList.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setBeanList(List<Tag> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    /**
     * Holds one tag row's image and name views, filled by ButterKnife.bind from v.
     */
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_) ImageView iv_;
        @Bind(R.id.tv_) TextView tv_;

        public VItemHolder1(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
