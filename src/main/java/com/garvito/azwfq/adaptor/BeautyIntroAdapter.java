/*
 * Shows Resume records in a RecyclerView as cards. Each card has a name, hair length, height,
 * phone, a sex label, up to three photos, a numbered title and a radio button that mirrors the
 * record's check flag. getItem inflates the card layout into a VItemHolder1, and bindViewData
 * fills it, shifting the adapter position by one when needHeader is set. getItemCount reports the
 * list size plus one, or plus two with a header. The edit icon opens BeautyInsertActivity with the
 * record's list index and JSON form, and setBeanList swaps the whole list and redraws.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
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
public class BeautyIntroAdapter extends MyRecyclerAdapter {

    /**
     * Used for image loading and for starting the edit activity from click handlers.
     */
    private Context context;
    private List<Resume> beanList;   //数据集

    public BeautyIntroAdapter(Context context, List<Resume> beanList, boolean needHeader) {
        this.context = context;
        this.beanList = beanList;
        this.needHeader = needHeader;
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int position) {
        // Adapter positions count the header row, so with needHeader row 1 becomes list index 0.
        // pos keeps the shifted index for the title and the edit bundle.
        if (needHeader) position--;
        final int pos = position;
        // A null entry skips all binding, so a recycled holder keeps the content of the row it
        // last showed.
        final Resume bean = beanList.get(position);
        if (bean != null) {
            VItemHolder1 holder_ = (VItemHolder1) holder;
            StringUtils.setTextOrDefault(holder_.tv_name, bean.getRealname(), "匿名");

            StringUtils.setTextOrDefault(holder_.tv_hair, bean.getHairLength(), "");
            StringUtils.setTextOrDefault(holder_.tv_phone, bean.getMobile(), "");
            // Height 165 shows "165cm"; a missing height shows the unknown text.
            StringUtils.setTextOrUnknown(holder_.tv_tall, bean.getHeight() == null ? "" : bean.getHeight() + "cm");

            // Sex 1 shows only the boy label and sex 2 only the girl label. Any other value hides
            // both labels.
            switch (bean.getSex()) {
                case 1:
                    holder_.tv_boy.setVisibility(View.VISIBLE);
                    holder_.tv_girl.setVisibility(View.GONE);
                    break;
                case 2:
                    holder_.tv_boy.setVisibility(View.GONE);
                    holder_.tv_girl.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder_.tv_boy.setVisibility(View.GONE);
                    holder_.tv_girl.setVisibility(View.GONE);
                    break;
            }


            // A new listener replaces the old one on every bind, so a recycled row always edits
            // the record it currently shows. The bundle carries isResume, the list index and the
            // record serialized by Gson.
            holder_.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();

                    bundle.putBoolean("isResume", true);
                    bundle.putInt("position", pos);
                    bundle.putString("strResume", JsonUtils.getInstance().getGson().toJson(bean));

                    ActivityNavigator.startActivity(context, BeautyInsertActivity.class, bundle);
                }
            });

            // Titles count from 1, so list index 0 shows 简历1.
            holder_.tv_intro.setText("简历" + (pos + 1));
            holder_.rb_intro.setChecked(bean.isCheck());

            // All three slots are hidden first because the holder may come from a row with more
            // photos. INVISIBLE keeps their space in the layout.
            holder_.iv_img1.setVisibility(View.INVISIBLE);
            holder_.iv_img2.setVisibility(View.INVISIBLE);
            holder_.iv_img3.setVisibility(View.INVISIBLE);

            final List<Image> imgs = bean.getImages();
            if (imgs != null && imgs.size() > 0) {
                // i counts only non-null images, so for images [null, a, b] image a fills slot 1
                // and b fills slot 2. Images past the third are still iterated but not shown.
                int i = 0;
                for (Image img : imgs) {
                    if (img == null) continue;
                    if (i == 0) {
                        ImageHelper.loadResized(context, img.getUrl(), holder_.iv_img1, 200, 200, R.drawable.icon_nopic, null);
                        holder_.iv_img1.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        ImageHelper.loadResized(context, img.getUrl(), holder_.iv_img2, 200, 200, R.drawable.icon_nopic, null);
                        holder_.iv_img2.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        ImageHelper.loadResized(context, img.getUrl(), holder_.iv_img3, 200, 200, R.drawable.icon_nopic, null);
                        holder_.iv_img3.setVisibility(View.VISIBLE);
                    }
                    i++;
                }
            }

            // Stores the record as the row's tag so code holding the view can read the Resume
            // back.
            holder.itemView.setTag(bean);
        }
    }

    public List<Resume> getBeanList() {
        return beanList;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_beauty_intro_item, parent, false);

        return new VItemHolder1(v);
    }

    @Override
    public int getItemCount() {
        // With 3 records the count is 5 with a header and 4 without; a null list gives 0.
        return beanList == null ? 0 : needHeader ? beanList.size() + 2 : beanList.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change when rows are inserted or removed.
        return i;
    }

    /**
     * Replaces the list reference rather than its contents, then redraws every row.
     */
    public void setBeanList(List<Resume> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.rb_intro) RadioButton rb_intro;
        @Bind(R.id.tv_intro) TextView tv_intro;

        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_hair) TextView tv_hair;
        @Bind(R.id.tv_tall) TextView tv_tall;
        @Bind(R.id.tv_phone) TextView tv_phone;
        @Bind(R.id.iv_edit) ImageView iv_edit;

        @Bind(R.id.iv_img1) ImageView iv_img1;
        @Bind(R.id.iv_img2) ImageView iv_img2;
        @Bind(R.id.iv_img3) ImageView iv_img3;

        @Bind(R.id.tv_boy) TextView tv_boy;
        @Bind(R.id.tv_girl) TextView tv_girl;

        public VItemHolder1(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
