/*
 * Feeds a RecyclerView that can show one shared photo post as a header above its comments.
 * getHeaderItem and getItem inflate the two layouts into VHeaderItemHolder and VItemHolder1.
 * bindHeaderView fills the header from the SharePhoto given to setPhoto, and bindViewData fills
 * each row from the Comment list. The like, delete and comment-delete views all carry tag_position
 * and tag_type tags and share one PositionClickListener, which tells the actions apart by type. A
 * tap on any thumbnail opens ViewPicActivity1 with that post's or comment's URL list. The
 * inherited needHeader flag shifts comment positions by one.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.PositionClickListener;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.SharePhoto;
import com.garvito.azwfq.bean.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FashionCommentAdapter extends MyRecyclerAdapter {

    /**
     * The reference is kept as given, so clear() and any edits the caller makes act on the same
     * list.
     */
    private List<Comment> beanList;
    private Context mContext;
    private PositionClickListener clickLitener;

    /**
     * While this is null, bindHeaderView leaves the header views as they are.
     */
    private SharePhoto photo;

    public FashionCommentAdapter(Context context, List<Comment> beanList, boolean needHeader) {
        this.mContext = context;
        this.beanList = beanList;
        this.needHeader = needHeader;
    }

    /**
     * A comment row: author, text, relative time, avatar, up to four thumbnails inside ll_imgs,
     * and a delete text.
     */
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_dtime)
        TextView tv_dtime;

        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.ll_imgs)
        LinearLayout ll_imgs;
        @Bind(R.id.iv_img1)
        ImageView iv_img1;
        @Bind(R.id.iv_img2)
        ImageView iv_img2;
        @Bind(R.id.iv_img3)
        ImageView iv_img3;
        @Bind(R.id.iv_img4)
        ImageView iv_img4;
        @Bind(R.id.iv_delete)
        ImageView iv_delete;

        @Bind(R.id.tv_delete_c)
        TextView tv_delete_c;

        public VItemHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The post header: author, content, time, like, comment and visit counts, a delete action and
     * up to nine thumbnails laid out in rows ll_img1 to ll_img3.
     */
    public class VHeaderItemHolder extends VHeaderHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_dtime)
        TextView tv_dtime;
        @Bind(R.id.tv_zan)
        TextView tv_zan;
        @Bind(R.id.tv_comment)
        TextView tv_comment;

        @Bind(R.id.tv_delete)
        TextView tv_delete;
        @Bind(R.id.tv_visit)
        TextView tv_visit;

        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.ll_img1)
        LinearLayout ll_img1;
        @Bind(R.id.ll_img2)
        LinearLayout ll_img2;
        @Bind(R.id.ll_img3)
        LinearLayout ll_img3;
        @Bind(R.id.iv_img1)
        ImageView iv_img1;
        @Bind(R.id.iv_img2)
        ImageView iv_img2;
        @Bind(R.id.iv_img3)
        ImageView iv_img3;
        @Bind(R.id.iv_img4)
        ImageView iv_img4;
        @Bind(R.id.iv_img5)
        ImageView iv_img5;
        @Bind(R.id.iv_img6)
        ImageView iv_img6;
        @Bind(R.id.iv_img7)
        ImageView iv_img7;
        @Bind(R.id.iv_img8)
        ImageView iv_img8;
        @Bind(R.id.iv_img9)
        ImageView iv_img9;

        public VHeaderItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a reference to the list, not a copy. cardList keeps growing after a listener is
     * created during the bind loop, so every listener from one bind sees the full URL list once
     * the loop ends.
     */
    public class imageClick implements View.OnClickListener {
        int tag;
        ArrayList<String> imgList;

        public imageClick(int tag, ArrayList<String> imgList) {
            this.tag = tag;
            this.imgList = imgList;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", imgList);
            bundle.putInt("itemIndex", tag);
            ActivityNavigator.startActivity(mContext, ViewPicActivity1.class, bundle);
        }
    }

    /**
     * Loads the URL into the view, makes it visible and sets a click handler that opens the viewer
     * at the given index.
     */
    private void imageClick(ImageView iv, String url, int tag, ArrayList<String> imgList) {
        ImageHelper.loadResized(mContext, url, iv, 150, 160, R.drawable.icon_nopic, null);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new imageClick(tag, imgList));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fashion_item, parent, false);
        VHeaderHolder holder = new VHeaderItemHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fashion_comment_item, parent, false);
        RecyclerView.ViewHolder holder = new VItemHolder1(view);
        return holder;
    }

    @Override
    public void bindHeaderView(VHeaderHolder holder, int position) {
        // Each view below is reset or set on every bind because holders are recycled and would
        // otherwise show values from an earlier post.
        if (photo != null) {
            VHeaderItemHolder header = (VHeaderItemHolder) holder;

            //显示内容
            StringUtils.setTextOrDefault(header.tv_content, photo.getContent(), "");

            //显示时间
            StringUtils.setTextOrDefault(header.tv_dtime, DateUtils.formatRelativeTime(photo.getCreateDate()), "");

            StringUtils.setTextOrDefault(header.tv_zan, photo.getLikeCount() + "", "0");
            StringUtils.setTextOrDefault(header.tv_comment, photo.getCommentCount() + "", "0");

            String str_visit = photo.getVisitCount() + "人浏览";
            StringUtils.setTextOrUnknown(header.tv_visit, str_visit);

            // Only a liked value of 1 gets the filled hand icon; any other value gets the empty
            // one.
            if (photo.getLiked() == 1) {
                header.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hand_full, 0, 0, 0);
            } else {
                header.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hand_empty, 0, 0, 0);
            }
            // Type 1 with position 0 marks a like on the header, type 2 a header delete, and type
            // 4 a comment delete, so one listener can serve all three.
            header.tv_zan.setTag(R.id.tag_position, 0);
            header.tv_zan.setTag(R.id.tag_type, 1);
            // The listener is read at bind time, so one set later only reaches views bound after
            // that.
            header.tv_zan.setOnClickListener(clickLitener);

            // Hidden first so a recycled header does not keep a delete action; it is shown only
            // when getReadOnly() is 0.
            header.tv_delete.setVisibility(View.GONE);
            if (photo.getReadOnly() == 0) {
                header.tv_delete.setVisibility(View.VISIBLE);
                header.tv_delete.setTag(R.id.tag_position, 0);
                header.tv_delete.setTag(R.id.tag_type, 2);
                header.tv_delete.setOnClickListener(clickLitener);
            }


            User user = photo.getUser();
            if (user != null) {
                // With no name, the masked mobile is shown, and if that comes back empty, the
                // fixed fallback label is shown instead.
                if (StringUtils.isEmpty(user.getName())) {
                    String mobile = StringUtils.maskPhone(user.getMobile(), "");
                    StringUtils.setTextOrDefault(header.tv_name, mobile, "匿名");
                } else {
                    StringUtils.setTextOrUnknown(header.tv_name, user.getName());
                }
                ImageHelper.loadResized(mContext, user.getAvatar(), header.iv_head, 150, 150, R.drawable.icon_nopic, null);
            }

            // Rows are shown by count: 1 to 3 images use ll_img1, 4 to 6 add ll_img2, 7 or more
            // add ll_img3. For example, 5 images show the first two rows.
            header.ll_img1.setVisibility(View.GONE);
            header.ll_img2.setVisibility(View.GONE);
            header.ll_img3.setVisibility(View.GONE);
            //有图片
            List<Image> imgList = photo.getImages();
            if (imgList != null && imgList.size() > 0) {
                // INVISIBLE rather than GONE keeps the empty cells' space, so a row with fewer
                // images keeps its spacing.
                header.iv_img1.setVisibility(View.INVISIBLE);
                header.iv_img2.setVisibility(View.INVISIBLE);
                header.iv_img3.setVisibility(View.INVISIBLE);
                header.iv_img4.setVisibility(View.INVISIBLE);
                header.iv_img5.setVisibility(View.INVISIBLE);
                header.iv_img6.setVisibility(View.INVISIBLE);
                header.iv_img7.setVisibility(View.INVISIBLE);
                header.iv_img8.setVisibility(View.INVISIBLE);
                header.iv_img9.setVisibility(View.INVISIBLE);

                header.ll_img1.setVisibility(View.VISIBLE);
                if (imgList.size() > 3) {
                    header.ll_img2.setVisibility(View.VISIBLE);
                }
                if (imgList.size() > 6) {
                    header.ll_img3.setVisibility(View.VISIBLE);
                }


                // Only non-null items advance index, so index always matches the URL's position in
                // cardList, which is the itemIndex the viewer gets.
                int index = 0;
                ArrayList<String> cardList = new ArrayList<>();
                for (Image item : imgList) {
                    if (item != null) {
                        cardList.add(item.getUrl());

                        if (index == 0) {
                            imageClick(header.iv_img1, item.getUrl(), index, cardList);
                        } else if (index == 1) {
                            imageClick(header.iv_img2, item.getUrl(), index, cardList);
                        } else if (index == 2) {
                            // With exactly four images, items 2 and 3 go to iv_img4 and iv_img5,
                            // giving iv_img1, iv_img2, iv_img4, iv_img5 and leaving iv_img3
                            // invisible. With five images, item 2 goes to iv_img3 as usual.
                            if (imgList.size() == 4) {
                                imageClick(header.iv_img4, item.getUrl(), index, cardList);
                            } else {
                                imageClick(header.iv_img3, item.getUrl(), index, cardList);
                            }
                        } else if (index == 3) {
                            if (imgList.size() == 4) {
                                imageClick(header.iv_img5, item.getUrl(), index, cardList);
                            } else {
                                imageClick(header.iv_img4, item.getUrl(), index, cardList);
                            }
                        } else if (index == 4) {
                            imageClick(header.iv_img5, item.getUrl(), index, cardList);
                        } else if (index == 5) {
                            imageClick(header.iv_img6, item.getUrl(), index, cardList);
                        } else if (index == 6) {
                            imageClick(header.iv_img7, item.getUrl(), index, cardList);
                        } else if (index == 7) {
                            imageClick(header.iv_img8, item.getUrl(), index, cardList);
                        } else if (index == 8) {
                            imageClick(header.iv_img9, item.getUrl(), index, cardList);
                        }
                        // Items from index 9 on get no view but are still added to cardList, so
                        // the viewer can page to them.
                        index++;

                    }
                }//end for
            }
        }
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int position) {
        // The header takes adapter position 0, so with a header, adapter position 3 reads beanList
        // index 2.
        if (needHeader) {
            position = position - 1;
        }
        Comment bean = beanList.get(position);
        if (bean != null) {
            VItemHolder1 o = (VItemHolder1) holder;

            User user = bean.getUser();
            if (user != null) {
                if (StringUtils.isEmpty(user.getName())) {
                    String mobile = StringUtils.maskPhone(user.getMobile(), "");
                    StringUtils.setTextOrDefault(o.tv_name, mobile, "匿名");
                } else {
                    StringUtils.setTextOrUnknown(o.tv_name, user.getName());
                }
                ImageHelper.loadResized(mContext, user.getAvatar(), o.iv_head, 100, 100, R.drawable.icon_nopic, null);
            }

            User touser = bean.getToUser();
            if (touser != null && !StringUtils.isEmpty(touser.getName())) {
                // A reply starts with a colored @name rendered by Html.fromHtml; without a named
                // target user the plain content is shown.
                String str = "回复<font color=\"#F96484\">@" + touser.getName()+ "</font>: " + bean.getContent();
                o.tv_content.setText(Html.fromHtml(str));
            } else {
                //显示内容
                StringUtils.setTextOrUnknown(o.tv_content, bean.getContent());
            }

            //显示时间
            StringUtils.setTextOrDefault(o.tv_dtime, DateUtils.formatRelativeTime(bean.getCreateDate()), "");

            o.ll_imgs.setVisibility(View.GONE);
            //有图片
            List<Image> imgList = bean.getImages();
            if (imgList != null && imgList.size() > 0) {
                // The container opens only when there is at least one image; the four slots start
                // invisible and are revealed as items fill them.
                o.ll_imgs.setVisibility(View.VISIBLE);
                o.iv_img1.setVisibility(View.INVISIBLE);
                o.iv_img2.setVisibility(View.INVISIBLE);
                o.iv_img3.setVisibility(View.INVISIBLE);
                o.iv_img4.setVisibility(View.INVISIBLE);

                int index = 0;
                ArrayList<String> cardList = new ArrayList<>();
                for (Image item : imgList) {
                    if (item != null) {
                        cardList.add(item.getUrl());

                        if (index == 0) {
                            // For the first image only, a URL without an http or https prefix is
                            // loaded as a local file path with the icon_addpic1 placeholder.
                            if (item.getUrl().startsWith("http://") || item.getUrl().startsWith("https://")) {
                                ImageHelper.loadResized(mContext, item.getUrl(), o.iv_img1, 150, 160, R.drawable.icon_nopic, null);
                            } else {
                                ImageHelper.loadFile(mContext, new File(item.getUrl()), o.iv_img1, R.drawable.icon_addpic1, null);
                            }
                            o.iv_img1.setVisibility(View.VISIBLE);
                            o.iv_img1.setOnClickListener(new imageClick(index, cardList));
                        }
                        // Separate ifs instead of else-if; since index takes a single value per
                        // pass, at most one branch runs, and items from index 4 on are only added
                        // to cardList.
                        if (index == 1) {
                            ImageHelper.loadResized(mContext, item.getUrl(), o.iv_img2, 150, 160, R.drawable.icon_nopic, null);
                            o.iv_img2.setVisibility(View.VISIBLE);
                            o.iv_img2.setOnClickListener(new imageClick(index, cardList));
                        }
                        if (index == 2) {
                            ImageHelper.loadResized(mContext, item.getUrl(), o.iv_img3, 150, 160, R.drawable.icon_nopic, null);
                            o.iv_img3.setVisibility(View.VISIBLE);
                            o.iv_img3.setOnClickListener(new imageClick(index, cardList));
                        }
                        if (index == 3) {
                            ImageHelper.loadResized(mContext, item.getUrl(), o.iv_img4, 150, 160, R.drawable.icon_nopic, null);
                            o.iv_img4.setVisibility(View.VISIBLE);
                            o.iv_img4.setOnClickListener(new imageClick(index, cardList));
                        }

                        index++;

                    }
                }//end for
            }

            // Shown only for comments that are not read-only. The position tag holds the beanList
            // index already adjusted for the header, not the adapter position.
            o.tv_delete_c.setVisibility(View.GONE);
            if (!bean.isReadOnly()) {
                o.tv_delete_c.setVisibility(View.VISIBLE);
                o.tv_delete_c.setTag(R.id.tag_position, position);
                o.tv_delete_c.setTag(R.id.tag_type, 4);
                o.tv_delete_c.setOnClickListener(clickLitener);
            }
            // Lets code that holds the row view get its Comment back.
            o.itemView.setTag(bean);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields no positions at all, header included.
        if (beanList == null) {
            return 0;
        } else {
            if (needHeader) {
                // One position more than the header plus comments: 3 comments give 5 positions
                // with a header and 4 without one.
                return beanList.size() + 2;
            } else {
                return beanList.size() + 1;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the slot, not the comment, so the same comment gets a new id if it moves.
        return position;
    }

    public void clear() {
        // Empties the shared list in place; unlike setBeanList, it does not notify the
        // RecyclerView.
        beanList.clear();
    }

    public void setBeanList(List<Comment> beanList) {
        // Replaces the reference and rebinds every visible row.
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public void setClickListener(PositionClickListener clickLitener) {
        this.clickLitener = clickLitener;
    }

    public void setPhoto(SharePhoto photo) {
        // The full refresh makes bindHeaderView run again with the new post.
        this.photo = photo;
        notifyDataSetChanged();
    }
}
