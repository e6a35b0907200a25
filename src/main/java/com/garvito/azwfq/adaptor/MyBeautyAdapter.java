/*
 * Shows a RecyclerView list of beauty activity entries built from ActivityUserTO beans, with
 * layout and row counting shared with MyRecyclerAdapter. getItem inflates a row whose holder
 * fields are filled by ButterKnife. bindViewData then maps the adapter position to a bean index,
 * shifting by one when needHeader is set. It fills the designer, content, date, height, model
 * count, style tag, sex and status views from the bean's DesignerModel. For status 3 it wires the
 * share and like views to the shared PositionClickListener, tagging each with the bean index and
 * an action type. The click listener reads those tags to tell the rows and actions apart.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import listener.PositionClickListener;

import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ActivityUserTO;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.DesignerModel;
import com.garvito.azwfq.bean.Tag;

import java.util.List;

/**
 * Keeps its own bean list, and reads the needHeader flag from the base class to decide the row
 * count and the position shift.
 */
public class MyBeautyAdapter extends MyRecyclerAdapter {

    private Context context;
    private List<ActivityUserTO> beanList;
    /**
     * One listener instance serves every row; rows are told apart only by the view tags set in
     * bindViewData.
     */
    private  PositionClickListener clickLitener;

    /**
     * needHeader is stored on the inherited field and drives both getItemCount and the index shift
     * in bindViewData.
     */
    public MyBeautyAdapter(Context context, List<ActivityUserTO> beanList, boolean needHeader, PositionClickListener clickLitener) {
        this.context = context;
        this.beanList = beanList;
        this.needHeader = needHeader;
        this.clickLitener = clickLitener;
    }

    @Override
    public int getItemCount() {
        if (beanList == null) {
            return 0;
        }
        // Reports one row more than the bean count, or two more with a header. For example, 3
        // beans with needHeader give 5, and without it give 4. A null list gives 0.
        return needHeader ? beanList.size() + 2 : beanList.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        // Inflates with the parent for layout params but does not attach the view (false), leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_beauty_item, parent, false);
        return new VItemHolder1(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder h, int i) {
        // positions are shifted by one when a header row is shown
        if (needHeader) {
            i = i - 1;
        }
        // With a header, position 1 reads bean 0. An index outside the list throws here, so
        // callers must only bind positions that map to beans.
        ActivityUserTO bean = beanList.get(i);
        // A null bean or a null model returns before any view is touched, so the holder keeps
        // whatever it showed last.
        if (bean == null){
            return;
        }
        DesignerModel vm = bean.getDesignerModel();
        if (vm == null){
            return;
        }
        VItemHolder1 holder = (VItemHolder1) h;
        Designer ds = vm.getDesigner();
        // With a designer, the name falls back to the anonymous placeholder when empty. The avatar
        // is loaded at 100x100, with icon_nopic as its resource.
        if (ds != null) {
            StringUtils.setTextOrDefault(holder.tv_designer, ds.getName(), "匿名");
            ImageHelper.loadResized(context, ds.getAvatar(), holder.iv_head, 100, 100, R.drawable.icon_nopic, null);
            // getShop() may return null. The catch turns any failure reading the shop name into
            // the same placeholder text.
            try {
                StringUtils.setTextOrDefault(holder.tv_shopname, ds.getShop().getName(), "匿名");
            }catch (Exception e){
                System.out.println("门店名空");
                holder.tv_shopname.setText("匿名");
            }
        } else {
            holder.tv_designer.setText("匿名");
            // Without a designer, a null image address is still passed so the loader resets this
            // recycled ImageView, again with icon_nopic.
            ImageHelper.loadResized(context, null, holder.iv_head, 100, 100, R.drawable.icon_nopic, null);
            holder.tv_shopname.setText("匿名");
        }
        StringUtils.setTextOrDefault(holder.tv_content, vm.getContent(), "");
        // The shop time is shown as month-day, e.g. "03-15", and is empty when the formatter
        // returns nothing.
        StringUtils.setTextOrDefault(holder.tv_dtime, DateUtils.formatDate(vm.getShopTime(), "MM-dd"), "");
        // A height of 170 shows as "170cm+"; a missing height shows the unknown text.
        StringUtils.setTextOrUnknown(holder.tv_tall, StringUtils.isEmpty(vm.getHeight()) ? "" : vm.getHeight() + "cm+");
        // A count of 3 shows as "3个"; the number is always appended, so the text is never empty
        // here.
        StringUtils.setTextOrUnknown(holder.tv_count, vm.getModelCount() + "个");
        List<Tag> tag = vm.getStyleTags();
        // Hidden first because holders are reused. It becomes visible only when the first style
        // tag has a non-empty name; later tags are ignored.
        holder.tv_style.setVisibility(View.GONE);
        if (tag != null && tag.size() > 0) {
            Tag tag1 = tag.get(0);
            if (!StringUtils.isEmpty(tag1.getTagName())) {
                holder.tv_style.setVisibility(View.VISIBLE);
                StringUtils.setTextOrUnknown(holder.tv_style, tag1.getTagName());
            }
        }
        // Only sex value 1 shows the boy marker; 0, 2 or any other value shows the girl marker.
        switch (vm.getSex()) {
            case 1:
                holder.tv_boy.setVisibility(View.VISIBLE);
                holder.tv_girl.setVisibility(View.GONE);
                break;
            default:
                holder.tv_boy.setVisibility(View.GONE);
                holder.tv_girl.setVisibility(View.VISIBLE);
        }

        holder.iv_call.setVisibility(View.GONE);

        // Status, share and like views are reset to hidden before the status checks. Statuses
        // other than 1, 2, 3, -2 and -3 leave all three hidden.
        holder.iv_status.setVisibility(View.GONE);
        holder.tv_share.setVisibility(View.GONE);
        holder.tv_zan.setVisibility(View.GONE);
        if (bean.getStatus() == 1) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.icon_status_waiting);
        }
        if (bean.getStatus() == 2) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.icon_status_pass);
        }
        if (bean.getStatus() == 3) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.icon_status_finish);

            holder.tv_share.setVisibility(View.VISIBLE);
            holder.tv_zan.setVisibility(View.VISIBLE);
            // The tag stores the bean index, not the adapter position, so the listener can index
            // beanList directly. Type 2 marks share and type 1 marks like.
            holder.tv_share.setTag(R.id.tag_position, i);
            holder.tv_share.setTag(R.id.tag_type, 2);
            holder.tv_share.setOnClickListener(clickLitener);

            holder.tv_zan.setTag(R.id.tag_position, i);
            holder.tv_zan.setTag(R.id.tag_type, 1);
            holder.tv_zan.setOnClickListener(clickLitener);

            // A liked value of exactly 1 shows the filled hand; any other value shows the empty
            // one.
            if (vm.getLiked() == 1) {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hand_full, 0, 0, 0);
            } else {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hand_empty, 0, 0, 0);
            }
        }
        if (bean.getStatus() == -2) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.icon_status_deny);
        }
        if (bean.getStatus() == -3) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.icon_status_over);
        }
        // The row view carries its DesignerModel as a tag, so code holding the itemView can reach
        // the data behind it.
        holder.itemView.setTag(vm);
    }

    @Override
    public void bindHeaderView(VHeaderHolder holder, int i) {

    }

    public List<ActivityUserTO> getBeanList() {
        return beanList;
    }

    /**
     * Replaces the list and redraws every row; getItemCount reads the new list immediately.
     */
    public void setBeanList(List<ActivityUserTO> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * An inner class tied to an adapter instance; ButterKnife.bind fills its fields through the
     * generated ViewBinder.
     */
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_designer)
        TextView tv_designer;
        @Bind(R.id.tv_shopname)
        TextView tv_shopname;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_dtime)
        TextView tv_dtime;
        @Bind(R.id.tv_city)
        TextView tv_city;
        @Bind(R.id.tv_tall)
        TextView tv_tall;
        @Bind(R.id.tv_style)
        TextView tv_style;
        @Bind(R.id.tv_count)
        TextView tv_count;
        @Bind(R.id.tv_girl)
        TextView tv_girl;
        @Bind(R.id.tv_boy)
        TextView tv_boy;
        @Bind(R.id.iv_call)
        ImageView iv_call;
        @Bind(R.id.iv_status)
        ImageView iv_status;
        @Bind(R.id.tv_share)
        TextView tv_share;
        @Bind(R.id.tv_zan)
        TextView tv_zan;

        public VItemHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
