/*
 * A compact resume list where each row shows only a numbered title and the first photo of a
 * Resume. Tapping anywhere on the row opens BeautyInsertActivity for that record. bindViewData
 * shifts the position by one when needHeader is set, and getItemCount reports the list size plus
 * one, or plus two with a header. No header view is built here: getHeaderItem returns null and
 * bindHeaderView does nothing.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.BeautyInsertActivity;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Resume;

import java.util.List;

/**
 * Description: 美色-简介
 */
public class BeautyIntroAdapter1 extends MyRecyclerAdapter {

    private Context context;
    private List<Resume> beanList;   //数据集

    public BeautyIntroAdapter1(Context context, List<Resume> beanList, boolean needHeader) {
        this.context = context;
        this.beanList = beanList;
        this.needHeader = needHeader;
    }

    @Override
    public void bindHeaderView(VHeaderHolder holder, int position) {

    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int position) {
        // When a header occupies position 0, row 1 maps to list index 0.
        if (needHeader) position--;
        final int pos = position;
        final Resume bean = beanList.get(position);
        if (bean != null) {
            VItemHolder1 holder_ = (VItemHolder1) holder;

            // The title counts from 1, so list index 2 shows 简历3.
            StringUtils.setTextOrUnknown(holder_.tv_name, "简历" + (pos + 1));

            final List<Image> imgs = bean.getImages();
            // Only the first image is loaded, at 100x100. With no images, the image view is
            // hidden.
            if (imgs != null && imgs.size() > 0) {
                ImageHelper.loadResized(context, imgs.get(0).getUrl(), holder_.iv_img, 100, 100, R.drawable.icon_nopic, null);
                holder_.iv_img.setVisibility(View.VISIBLE);
            } else {
                holder_.iv_img.setVisibility(View.GONE);
            }

            // 点击信息栏
            holder_.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same bundle keys as the edit icon in BeautyIntroAdapter: isResume, the list
                    // index and the record as Gson JSON.
                    Bundle bundle = new Bundle();

                    bundle.putBoolean("isResume", true);
                    bundle.putInt("position", pos);
                    bundle.putString("strResume", JsonUtils.getInstance().getGson().toJson(bean));

                    ActivityNavigator.startActivity(context, BeautyInsertActivity.class, bundle);

                }
            });
            // Stores the record as the row's tag so code holding the view can read the Resume
            // back.
            holder.itemView.setTag(bean);
        }
    }


    public List<Resume> getBeanList() {
        return beanList;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup parent) {
        // No header holder is created here, even though the needHeader flag from the constructor
        // still shifts positions.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_beauty_intro_item_2, parent, false);
        return new VItemHolder1(v);
    }

    @Override
    public int getItemCount() {
        // For 2 records the count is 4 with a header and 3 without; a null list gives 0.
        return beanList == null ? 0 : needHeader ? beanList.size() + 2 : beanList.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setBeanList(List<Resume> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    // 单个视图模型
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.iv_img) ImageView iv_img;

        public VItemHolder1(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
