/*
 * RecyclerView adapter that turns a list of SharePhoto posts into rows showing author, text,
 * relative time, like, comment and visit counts and up to nine thumbnails. getItem inflates a row
 * into a VItemHolder1 and bindViewData fills it, both overriding MyRecyclerAdapter, which also
 * supplies needHeader. When a header is used, each adapter position is shifted down by one before
 * indexing beanList. Like and comment views are tagged with the list index and a type number so
 * one shared PositionClickListener can tell them apart. Each thumbnail gets an imageClick that
 * records a visit through ApiClient and opens ViewPicActivity1 with all of the post's image URLs.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listener.PositionClickListener;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.SharePhoto;
import com.garvito.azwfq.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：种草社区 适配器
 */

public class FashionAdapter extends MyRecyclerAdapter {
    /**
     * Used for image loading, API requests and starting the picture viewer.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<SharePhoto> beanList;
    /**
     * Only attached to views while it is non-null at bind time, so it has to be set before rows
     * are bound.
     */
    private PositionClickListener clickLitener;

    public FashionAdapter(Context context, List<SharePhoto> beanList, boolean needHeader) {
        this.context = context;
        this.beanList = beanList;
        // needHeader is inherited from MyRecyclerAdapter; it drives both the position shift in
        // bindViewData and the extra slot in getItemCount.
        this.needHeader = needHeader;
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int pos1) {
        // pos1 is the adapter position; with a header, position 1 maps to beanList index 0. Only
        // positions that map into beanList may be passed, since get throws for any other index.
        int pos = pos1;
        if (needHeader) {
            pos = pos - 1;
        }
        SharePhoto bean = beanList.get(pos);
        // A null entry leaves the holder exactly as it was, including content from a recycled row.
        if (bean != null) {
            final VItemHolder1 vHolder = (FashionAdapter.VItemHolder1) holder;
            //发表的文字内容
            StringUtils.setTextOrDefault(vHolder.tv_content, bean.getContent(), "");
            //距离发表的时间
            StringUtils.setTextOrDefault(vHolder.tv_dtime, DateUtils.formatRelativeTime(bean.getCreateDate()), "");
            //发表的点赞数量
            StringUtils.setTextOrDefault(vHolder.tv_zan, bean.getLikeCount() + "", "0");
            //发表的评论数量
            StringUtils.setTextOrDefault(vHolder.tv_comment, bean.getCommentCount() + "", "0");
            //发表的浏览数量
            StringUtils.setTextOrUnknown(vHolder.tv_visit, bean.getVisitCount() + "人浏览");
            //是否点赞选中状态
            if (bean.getLiked() == 1) {
                // Only a liked value of exactly 1 shows the filled hand; any other value shows the
                // empty one. Both branches set the icon, so a recycled row never keeps the
                // previous post's state.
                vHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hand_full, 0, 0, 0);
            } else {
                vHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hand_empty, 0, 0, 0);
            }
            if (clickLitener != null) {
                // The stored position is the header-adjusted list index, not the adapter position;
                // with a header, adapter position 3 is tagged 2. tag_type 1 marks the like view
                // and 2 the comment view.
                vHolder.tv_zan.setTag(R.id.tag_position, pos);
                vHolder.tv_zan.setTag(R.id.tag_type, 1);
                vHolder.tv_zan.setOnClickListener(clickLitener);
                vHolder.tv_comment.setTag(R.id.tag_position, pos);
                vHolder.tv_comment.setTag(R.id.tag_type, 2);
                vHolder.tv_comment.setOnClickListener(clickLitener);
            }
            // The delete action is hidden in every row of this list.
            vHolder.tv_delete.setVisibility(View.GONE);

            //发表的用户信息
            User userBean = bean.getUser();
            // Name fallback order: the user's name, then the masked mobile number, then "匿名" when
            // the masked number comes back empty.
            if (userBean != null) {
                //发表用户的昵称或者电话号码
                if (StringUtils.isEmpty(userBean.getName())) {
                    StringUtils.setTextOrDefault(vHolder.tv_name, StringUtils.maskPhone(userBean.getMobile(), ""), "匿名");
                } else {
                    StringUtils.setTextOrUnknown(vHolder.tv_name, userBean.getName());
                }
                //发表用户的头像
                ImageHelper.loadResized(context, userBean.getAvatar(), vHolder.iv_head, 150, 150, R.drawable.icon_nopic, null);
            } else {
                vHolder.tv_name.setText("匿名");
                // Resetting the avatar matters because a recycled holder may still show another
                // user's picture.
                vHolder.iv_head.setImageResource(R.drawable.icon_nopic);
            }
            // 隐藏最外层三个含有ImageView的LinearLayout
            vHolder.ll_img1.setVisibility(View.GONE);
            // All three rows start hidden so a post without images shows no image area.
            vHolder.ll_img2.setVisibility(View.GONE);
            vHolder.ll_img3.setVisibility(View.GONE);

            // 拿到图片的图片列表并赋值给ImageView
            List<Image> images = bean.getImages();
            // INVISIBLE rather than GONE keeps each unused cell's space in its row; image9Click
            // makes only the filled cells visible again.
            if (images != null && images.size() > 0) {
                //隐藏所有的ImageView
                vHolder.iv_img1.setVisibility(View.INVISIBLE);
                vHolder.iv_img2.setVisibility(View.INVISIBLE);
                vHolder.iv_img3.setVisibility(View.INVISIBLE);
                vHolder.iv_img4.setVisibility(View.INVISIBLE);
                vHolder.iv_img5.setVisibility(View.INVISIBLE);
                vHolder.iv_img6.setVisibility(View.INVISIBLE);
                vHolder.iv_img7.setVisibility(View.INVISIBLE);
                vHolder.iv_img8.setVisibility(View.INVISIBLE);
                vHolder.iv_img9.setVisibility(View.INVISIBLE);
                //设置最外层的LinenrLayout显示
                vHolder.ll_img1.setVisibility(View.VISIBLE);
                // 1–3 images show one row, 4–6 add the second, 7 or more add the third; for
                // example, 5 images show ll_img1 and ll_img2.
                if (images.size() > 3) {
                    vHolder.ll_img2.setVisibility(View.VISIBLE);
                }
                if (images.size() > 6) {
                    vHolder.ll_img3.setVisibility(View.VISIBLE);
                }
                // One list is shared by every imageClick of this post and keeps growing during the
                // loop, so by the time a thumbnail is tapped it holds all the post's URLs.
                ArrayList<String> imgList = new ArrayList<>();
                //设置图片的展示效果以及图片的点击事件
                int x = 0;
                for (Image item : images) {
                    if (item == null) {
                        continue;
                    }
                    imgList.add(item.getUrl());
                    // x counts only non-null images, so it always equals the URL's index in
                    // imgList and is passed as the viewer's start index. Images past the ninth are
                    // still added to imgList but get no cell.
                    if (x == 0) {
                        //第一张图
                        image9Click(bean.getId(), vHolder.iv_img1, item.getUrl(), x, imgList);
                    } else if (x == 1) {
                        //第二张图
                        image9Click(bean.getId(), vHolder.iv_img2, item.getUrl(), x, imgList);
                    } else if (x == 2) {
                        //第三张图
                        if (images.size() == 4) {
                            // With exactly four images (counted by images.size(), nulls included),
                            // the third and fourth go to iv_img4 and iv_img5, giving a 2×2 layout
                            // with iv_img3 left empty.
                            image9Click(bean.getId(), vHolder.iv_img4, item.getUrl(), x, imgList);
                        } else {
                            image9Click(bean.getId(), vHolder.iv_img3, item.getUrl(), x, imgList);
                        }
                    } else if (x == 3) {
                        // 第四张图
                        if (images.size() == 4) {
                            image9Click(bean.getId(), vHolder.iv_img5, item.getUrl(), x, imgList);
                        } else {
                            image9Click(bean.getId(), vHolder.iv_img4, item.getUrl(), x, imgList);
                        }
                    } else if (x == 4) {
                        //第五张
                        image9Click(bean.getId(), vHolder.iv_img5, item.getUrl(), x, imgList);
                    } else if (x == 5) {
                        //第六张图
                        image9Click(bean.getId(), vHolder.iv_img6, item.getUrl(), x, imgList);
                    } else if (x == 6) {
                        //第七张图
                        image9Click(bean.getId(), vHolder.iv_img7, item.getUrl(), x, imgList);
                    } else if (x == 7) {
                        //第八张图
                        image9Click(bean.getId(), vHolder.iv_img8, item.getUrl(), x, imgList);
                    } else if (x == 8) {
                        //第九张图
                        image9Click(bean.getId(), vHolder.iv_img9, item.getUrl(), x, imgList);
                    }
                    // Reached only for non-null items, because null ones skip the loop body
                    // through continue.
                    x++;
                }
            }
            //将item的Tag设置为最终数据对象SharePhoto，在点击监听中可以参考
            vHolder.itemView.setTag(bean);
        }
    }

    /**
     * Click handler for one thumbnail: tag is that image's index in imgList and spid is the post
     * id sent to addVisit.
     */
    public class imageClick implements View.OnClickListener {
        int tag;
        String spid;
        ArrayList<String> imgList;

        public imageClick(String spid, int tag, ArrayList<String> imgList) {
            this.spid = spid;
            this.tag = tag;
            this.imgList = imgList;
        }

        @Override
        public void onClick(View view) {
            // The visit is requested before the viewer opens; its result is not awaited.
            addVisit(spid);
            // The viewer receives all URLs under "imgList" and the tapped image's index under
            // "itemIndex".
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", imgList);
            bundle.putInt("itemIndex", tag);
            ActivityNavigator.startActivity(context, ViewPicActivity1.class, bundle);
        }
    }


    /**
     * 功能：浏览数量
     */
    private void addVisit(String id) {
        // Issues a GET to the post's visit endpoint. Both listeners are empty, so success and
        // failure alike leave the shown visit count unchanged.
        String url = "http://api.example/activity/share/" + id + "/visit";
        ApiClient.get(context, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError requestError) {

                    }
                },
                null, null, null);
    }

    /**
     * 功能：九张图片的点击事件
     */
    private void image9Click(String spid, ImageView imageView, String imgUrl, int x, ArrayList<String> imgList) {
        // Loads the image at 150×160 with icon_nopic as its placeholder, makes the cell visible
        // again after the INVISIBLE reset, and replaces any click listener left from an earlier
        // bind.
        ImageHelper.loadResized(context, imgUrl, imageView, 150, 160, R.drawable.icon_nopic, null);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new imageClick(spid, x, imgList));
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = inflater.inflate(R.layout.adapter_fashion_item, parent, false);
        return new FashionAdapter.VItemHolder1(view);
    }

    @Override
    public int getItemCount() {
        // The count adds one slot beyond the posts, or two with a header; for example, 5 posts
        // give 7 rows with a header and 6 without.
        if (this.beanList == null) {
            return 0;
        }
        if (this.needHeader) {
            return this.beanList.size() + 2;
        } else {
            return this.beanList.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same post gets a different id once it moves.
        return position;
    }


    /**
     * Fields are package-visible so the ViewBinder can assign them; ButterKnife.bind in the
     * constructor fills all twenty or fails.
     */
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;//用户昵称
        @Bind(R.id.tv_content)
        TextView tv_content;//发表内容
        @Bind(R.id.tv_dtime)
        TextView tv_dtime;//发表时间
        @Bind(R.id.tv_zan)
        TextView tv_zan;//点赞数量
        @Bind(R.id.tv_comment)
        TextView tv_comment;//评论数量
        @Bind(R.id.tv_delete)
        TextView tv_delete;//删除发表内容
        @Bind(R.id.tv_visit)
        TextView tv_visit;//浏览数量
        @Bind(R.id.iv_head)
        ImageView iv_head;//用户头像
        @Bind(R.id.iv_img1)
        ImageView iv_img1;//图1
        @Bind(R.id.iv_img2)
        ImageView iv_img2;//图2
        @Bind(R.id.iv_img3)
        ImageView iv_img3;//图3
        @Bind(R.id.iv_img4)
        ImageView iv_img4;//图4
        @Bind(R.id.iv_img5)
        ImageView iv_img5;//图5
        @Bind(R.id.iv_img6)
        ImageView iv_img6;//图6
        @Bind(R.id.iv_img7)
        ImageView iv_img7;//图7
        @Bind(R.id.iv_img8)
        ImageView iv_img8;//图8
        @Bind(R.id.iv_img9)
        ImageView iv_img9;//图9
        @Bind(R.id.ll_img1)
        LinearLayout ll_img1;//图片内层第一个LL
        @Bind(R.id.ll_img2)
        LinearLayout ll_img2;//图片内层第二个LL
        @Bind(R.id.ll_img3)
        LinearLayout ll_img3;//图片内层第三个LL

        public VItemHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<SharePhoto> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<SharePhoto> beanList) {
        // Replaces the list reference and redraws every row; the list passed in is used as is, not
        // copied.
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public void setClickListener(PositionClickListener clickLitener) {
        // Affects only rows bound after this call; rows already on screen keep their previous
        // listeners until rebound.
        this.clickLitener = clickLitener;
    }

}
