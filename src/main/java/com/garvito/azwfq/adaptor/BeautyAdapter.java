/*
 * Backs a RecyclerView list of designer models, with an optional header that holds an ad slider
 * and a notice line. The inherited needHeader flag shifts data positions by one, and bindViewData
 * undoes that shift before it reads beanList. The header reads advList and notice, which callers
 * set through setters. Only setNotice refreshes the list; other changes appear on the next bind.
 * Tapping an ad or the notice can open H5Activity with a url and title bundle. A notice without a
 * url opens a local dialog instead.
 */
package com.garvito.azwfq.adaptor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.DesignerModel;
import com.garvito.azwfq.bean.Mess;
import com.garvito.azwfq.bean.Tag;
import com.garvito.azwfq.bean.Type;

import java.util.List;

public class BeautyAdapter extends MyRecyclerAdapter {

    private Context context;
    /**
     * These are the data rows. When the list is null, getItemCount returns 0 and no rows are
     * shown.
     */
    private List<DesignerModel> beanList;
    /**
     * Each Type becomes one slider page. A null or empty list hides the slider.
     */
    private List<Type> advList;
    /**
     * The notice appears in the header only when its content is non-empty.
     */
    private Mess notice;

    /**
     * The header flag is stored in the inherited needHeader field, which getItemCount and
     * bindViewData both read.
     */
    public BeautyAdapter(Context context, List<DesignerModel> beanList, boolean isShowHeader) {
        this.context = context;
        this.beanList = beanList;
        this.needHeader = isShowHeader;
    }

    /**
     * Builds one slider page that shows the type's image. On a click it opens the type's h5Url
     * when h5Status is 1.
     */
    private DefaultSliderView addadview(final Type type) {
        DefaultSliderView slider = new DefaultSliderView(context);
        slider
                .image(type.typeImage)
                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // The default of 2 is the "do nothing" state. It stays in place if reading
                        // the field fails.
                        int h5Status = 2;
                        try {
                            h5Status = type.h5Status;// 开关
                        } catch (Exception e) {
                        }
                        // Any status other than 1 or 2 also does nothing, because only status 1 is
                        // handled below.
                        if (h5Status == 2) {
                            return;
                        }
                        // h5打开
                        if (h5Status == 1) {
                            try {
                                String h5Url = type.h5Url;
                                String title = type.typeName;
                                // The page opens only when both the title and the url are
                                // non-empty, for example title "Sale" with a url. An empty title
                                // means no navigation at all.
                                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(h5Url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", h5Url);
                                    bundle.putString("title", title);
                                    ActivityNavigator.startActivity(context, H5Activity.class,
                                            bundle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });


        return slider;
    }



    /**
     * Fills the header on every bind. Each visibility is first reset to GONE, so a recycled header
     * never keeps a stale slider or notice.
     */
    @Override
    public void bindHeaderView(VHeaderHolder holder, int position) {
        VHeaderItemHolder vholder = (VHeaderItemHolder) holder;
        vholder.ad_view.setVisibility(View.GONE);
        if (null != advList && advList.size() > 0) {
            vholder.ad_view.setVisibility(View.VISIBLE);
            // Old pages are removed first so that rebinding does not add duplicate pages.
            vholder.ad_view.removeAllSliders();
            for (Type model : advList) {
                vholder.ad_view.addSlider(addadview(model));
            }
            // 只有一张时隐藏指示器
            if (advList.size() == 1) {
                // With a single ad, auto-cycling is stopped, so the one page stays still.
                vholder.ad_view.stopAutoCycle();
                vholder.ad_view.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }
        }
        // 公告
        vholder.ll_signature.setVisibility(View.GONE);
        // The notice line shows only when the notice has content. A notice with just a title stays
        // hidden.
        if (null != notice && !StringUtils.isEmpty(notice.getContent())) {
            vholder.ll_signature.setVisibility(View.VISIBLE);

            // The title is preferred as the one-line text, and the content is the fallback when
            // there is no title.
            if (StringUtils.isEmpty(notice.getTitle())) {
                vholder.tv_signature.setText(notice.getContent());
            } else {
                vholder.tv_signature.setText(notice.getTitle());
            }
            // The listener reads the notice field when the user taps, not when the row is bound,
            // so it uses whatever setNotice stored most recently.
            vholder.tv_signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no url, the full title and content open in a dialog. Otherwise the url
                    // opens in H5Activity under a fixed notice title.
                    if (StringUtils.isEmpty(notice.getUrl())) {
                        showPop(notice.getTitle(), notice.getContent());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", notice.getUrl());
                        bundle.putString("title", "公告");
                        ActivityNavigator.startActivity(context, H5Activity.class, bundle);
                    }
                }
            });
        }

    }

    /**
     * Shows a modal notice dialog built from dialog_push_msg. Both buttons only dismiss it.
     */
    private void showPop(String title, String content) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_push_msg, null);
        dialog.setContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = (TextView) popupView.findViewById(R.id.title);
        TextView messageView = (TextView) popupView.findViewById(R.id.message);
        Button positiveButton = (Button) popupView.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) popupView.findViewById(R.id.negativeButton);
        // An empty title is replaced with a fixed system-notice title.
        if (StringUtils.isEmpty(title)) {
            titleView.setText("系统公告");
        } else {
            titleView.setText(title);
        }
        messageView.setText(content);
        positiveButton.setText("知道了");
        negativeButton.setText("取消");

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Binds one data row. It maps the adapter position to a beanList index, and it sets each field
     * or visibility on every pass so recycled rows do not keep values from an earlier bean.
     */
    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int position) {

        // With a header, position 1 maps to index 0 and position 3 maps to index 2. Without a
        // header, the position is used as the index unchanged.
        int iposition = needHeader ? position - 1 : position;
        DesignerModel bean = beanList.get(iposition);
        // A null entry leaves the row exactly as its last bind left it.
        if (bean != null) {
            VItemHolder1 vholder = (VItemHolder1) holder;
            Designer designer = bean.getDesigner();
            if (designer != null) {
                // A designer with no name shows an anonymous placeholder instead.
                StringUtils.setTextOrDefault(vholder.tv_designer, designer.getName(), "匿名");
                // The avatar is loaded at 100 by 100, with icon_nopic as the fallback image.
                ImageHelper.loadResized(context, designer.getAvatar(), vholder.iv_head, 100, 100,
                        R.drawable.icon_nopic, null);
                // A missing shop throws here. The exception is swallowed and tv_shopname is
                // cleared for this row.
                try {
                    StringUtils.setTextOrDefault(vholder.tv_shopname,
                            designer.getShop().getName(),
                            "");
                } catch (Exception e) {
                    vholder.tv_shopname.setText("");
                    System.out.println("门店名空");
                }
                // The city is made visible first, so a row hidden by an earlier failure can
                // reappear. It is hidden again if reading the region throws.
                vholder.tv_city.setVisibility(View.VISIBLE);
                try {
                    StringUtils.setTextOrDefault(vholder.tv_city, designer.getRegion().getCityName(),
                            "上海");
                } catch (Exception e) {
                    vholder.tv_city.setVisibility(View.GONE);
                }
                // Only an auth status of exactly 1 shows the VIP badge. Every other value hides
                // it.
                if (1 == designer.getAuthStatus()) {
                    vholder.iv_vip.setVisibility(View.VISIBLE);
                } else {
                    vholder.iv_vip.setVisibility(View.GONE);
                }
            }
            StringUtils.setTextOrDefault(vholder.tv_content, bean.getContent(), "");
            // The creation date is formatted as month-day, for example "03-07".
            StringUtils.setTextOrDefault(vholder.tv_dtime,
                    DateUtils.formatDate(bean.getCreateDate(), "MM-dd"),
                    "");
            // A height of 170 shows as "170cm+"; a missing height shows the unknown text.
            StringUtils.setTextOrUnknown(vholder.tv_tall, StringUtils.isEmpty(bean.getHeight()) ? "" : bean.getHeight() + "cm+");
            // The model count always gets the unit suffix appended. A count of 5 is shown with the
            // suffix after the 5.
            StringUtils.setTextOrUnknown(vholder.tv_count, bean.getModelCount() + "个");

            vholder.ll_usecount.setVisibility(View.GONE);
            // The user-count row appears only for positive counts. With 0 it stays hidden after
            // the reset above.
            if (bean.getUserCount() > 0L) {
                StringUtils.setTextOrUnknown(vholder.tv_usecount, bean.getUserCount() + "");
                vholder.ll_usecount.setVisibility(View.VISIBLE);
            }

            // Only the first style tag is shown, and only when its name is non-empty. Otherwise
            // the style label stays hidden.
            List<Tag> tadgs = bean.getStyleTags();
            vholder.tv_style.setVisibility(View.GONE);
            if (null != tadgs && tadgs.size() > 0) {
                Tag tag = tadgs.get(0);
                if (!StringUtils.isEmpty(tag.getTagName())) {
                    vholder.tv_style.setVisibility(View.VISIBLE);
                    StringUtils.setTextOrUnknown(vholder.tv_style, tag.getTagName());
                }
            }

            // Sex 1 shows the boy label. Any other value, including 0, shows the girl label.
            switch (bean.getSex()) {
                case 1:
                    vholder.tv_boy.setVisibility(View.VISIBLE);
                    vholder.tv_girl.setVisibility(View.GONE);
                    break;
                default:
                    vholder.tv_boy.setVisibility(View.GONE);
                    vholder.tv_girl.setVisibility(View.VISIBLE);
                    break;

            }
            // The current bean is attached to the row view each time, so a recycled row carries
            // its own bean and not an earlier one.
            vholder.itemView.setTag(bean);
        }
    }


    /**
     * Returns the list object itself, not a copy.
     */
    public List<DesignerModel> getBeanList() {
        return beanList;
    }


    /**
     * Inflates the header layout. ButterKnife binding happens in the VHeaderItemHolder
     * constructor.
     */
    @Override
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_beauty_header,
                parent, false);
        return new VHeaderItemHolder(v);
    }

    /**
     * Inflates one row, and the VItemHolder1 constructor binds its fourteen views.
     */
    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_beauty_item,
                parent, false);
        VItemHolder1 holder = new VItemHolder1(v);

        return holder;
    }

    /**
     * The count is beans + 2 with a header and beans + 1 without. With 10 beans and a header that
     * makes 12: position 0 is the header, positions 1 to 10 are beans, and one more position lies
     * past the last bean.
     */
    @Override
    public int getItemCount() {
        if (beanList == null) {
            return 0;
        } else {
            return needHeader ? beanList.size() + 2 : beanList.size() + 1;
        }
    }

    /**
     * The item id is the adapter position, so ids move whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Unlike setNotice, this does not notify, so the slider changes on the next header bind.
     */
    public void setAdvList(List<Type> advList) {
        this.advList = advList;
    }

    /**
     * This swaps the list reference without notifying. getItemCount reads the new list on its next
     * call.
     */
    public void setBeanList(List<DesignerModel> beanList) {
        this.beanList = beanList;
    }

    /**
     * Stores the notice and refreshes every row, so the header rebinds with the new notice.
     */
    public void setNotice(Mess notice) {
        this.notice = notice;
        notifyDataSetChanged();
    }

    /**
     * Changes the position mapping without notifying. Rows already bound keep their old offset
     * until they are rebound.
     */
    @Override
    public void setShowHeader(boolean isShowHeader) {
        this.needHeader = isShowHeader;
    }

    /**
     * Header holder with three fields, filled in its constructor by
     * BeautyAdapter$VHeaderItemHolder$$ViewBinder.
     */
    public class VHeaderItemHolder extends VHeaderHolder {

        @Bind(R.id.slider)
        SliderLayout ad_view;
        @Bind(R.id.tv_signature)
        TextView tv_signature;
        @Bind(R.id.ll_signature)
        LinearLayout ll_signature;

        public VHeaderItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Row holder whose views ButterKnife binds in its constructor. bindViewData casts every
     * non-header holder to this type.
     */
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.iv_vip)
        ImageView iv_vip;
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
        @Bind(R.id.ll_usecount)
        LinearLayout ll_usecount;
        @Bind(R.id.tv_usecount)
        TextView tv_usecount;

        public VItemHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
