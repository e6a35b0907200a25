/*
 * Feeds a RecyclerView with one consultation and its comments: a header row shows the consultation
 * itself (author, text, place, time, up to three pictures), and each further row shows one
 * Comment. It fills hooks of MyRecyclerAdapter: getHeaderItem and getItem inflate the two row
 * layouts, and bindHeaderView and bindViewData fill them. The comment list and the consultation
 * are shared state, set through the constructor, setBeanList and setConsult. Tapping a picture
 * opens the picture viewer, tapping an avatar may open a designer page, and tapping the chat label
 * opens a private chat.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.ChatHelper;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.User;

import java.util.ArrayList;
import java.util.List;

public class ConsultCommentAdapter extends MyRecyclerAdapter {
    private Context context;
    /**
     * Comments shown after the header. When this is null, getItemCount reports no rows at all.
     */
    private List<Comment> beanList;
    /**
     * Consultation shown in the header. It stays null until setConsult is called, and bindViewData
     * also reads it to decide whether reply controls appear.
     */
    private ConsultTO consult;

    /**
     * needHeader goes into the field inherited from MyRecyclerAdapter and shifts every comment row
     * down by one position.
     */
    public ConsultCommentAdapter(Context context, List<Comment> list, boolean needHeader) {
        this.context = context;
        beanList = list;
        this.needHeader = needHeader;
    }

    @Override
    public void bindHeaderView(VHeaderHolder holder, int position) {
        // Without a consultation nothing is written, so the header views keep whatever they
        // already held.
        if (consult == null) return;
        VHeaderItemHolder holder1 = (VHeaderItemHolder) holder;

        User user = consult.getUser();
        if (user != null) {
            //昵称信息
            if(StringUtils.isEmpty(user.getName()))
                StringUtils.setTextOrDefault(holder1.tv_author, StringUtils.maskPhone(user.getMobile(),""), "匿名");
            else
                StringUtils.setTextOrUnknown(holder1.tv_author, user.getName());
            // Sex value 1 gets the boy icon at the right of the name. Every other value, including
            // an unset one, gets the girl icon.
            if (user.getSex() == 1)
                holder1.tv_author.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_boy, 0);
            else holder1.tv_author.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_girl, 0);
            //头像
            BitmapUtils.loadImage(context, user.getAvatar(), holder1.iv_head, 100, 100, R.drawable.icon_nopic, null);
        }

        //问答内容
        StringUtils.setTextOrDefault(holder1.tv_ask, consult.getDesc(), "");
        //问答地点
        StringUtils.setTextOrDefault(holder1.tv_addr, consult.getAddress(), "未共享地址");
        //问答时间
        StringUtils.setTextOrUnknown(holder1.tv_ctime, DateUtils.formatRelativeTime(consult.getUpdateDate()));

        //3张图片
        holder1.iv_img1.setVisibility(View.INVISIBLE);
        // All three picture slots are hidden first because a reused holder may still show pictures
        // from an earlier bind. INVISIBLE keeps their space in the layout.
        holder1.iv_img2.setVisibility(View.INVISIBLE);
        holder1.iv_img3.setVisibility(View.INVISIBLE);
        List<Image> list = consult.getImages();
        // j counts only images with a non-empty url, so it is both the slot number and that url's
        // index in imgList. Example: images [null, "a", "", "b"] give imgList ["a","b"]; iv_img1
        // shows a with index 0, iv_img2 shows b with index 1, and iv_img3 stays hidden.
        if (list != null && list.size() > 0) {
            int j = 0;
            // The same list object is handed to every click listener made in this loop. By the
            // time a user taps, it holds all usable urls, including any past the third, so the
            // viewer can page through them.
            ArrayList<String> imgList = new ArrayList<String>();
            for (Image img : list) {
                if (img != null && !StringUtils.isEmpty(img.getUrl())) {
                    imgList.add(img.getUrl());

                    if (j == 0) {
                        image9Click(holder1.iv_img1, img.getUrl(), j, imgList);
                    } else if (j == 1) {
                        image9Click(holder1.iv_img2, img.getUrl(), j, imgList);
                    } else if (j == 2) {
                        image9Click(holder1.iv_img3, img.getUrl(), j, imgList);
                    }
                    j++;
                }
            }

        }
        // The answer area is always hidden in this header.
        holder1.ll_answer.setVisibility(View.GONE);
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int i) {
        // With a header, adapter position 0 is the header, so the comment index is the position
        // minus one. For example, position 3 reads beanList.get(2).
        int position;
        if (needHeader) {
            position = i - 1;
        } else position = i;
        final Comment item = beanList.get(position);

        if (item != null) {
            VItemHolder1 holder1 = (VItemHolder1) holder;
            final User commentUser = item.getUser();
            if (commentUser != null) {
                //头像、会员信息
                if(StringUtils.isEmpty(commentUser.getName())) {
                    StringUtils.setTextOrDefault(holder1.tv_name, StringUtils.maskPhone(commentUser.getMobile(),""), "匿名");
                }else {
                    StringUtils.setTextOrUnknown(holder1.tv_name, commentUser.getName());
                }
                // Users whose product equals "fzone", ignoring case, get the VIP icon. For others
                // the icon is cleared so that a reused row does not keep it.
                if ("fzone".equalsIgnoreCase(commentUser.getProduct()))
                    holder1.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_vip, 0);
                else holder1.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ImageHelper.loadResized(context,commentUser.getAvatar(),holder1.iv_head,100,100,R.drawable.icon_nopic,null);

                // The listener is replaced on every bind that has a user. A tap opens
                // DesignerDetailActivity with the user's id only for "fzone" users and does
                // nothing for anyone else.
                holder1.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("fzone".equalsIgnoreCase(commentUser.getProduct())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("designerId", commentUser.getId());
                            ActivityNavigator.startActivity(context, DesignerDetailActivity.class, bundle);
                        }
                    }
                });
                //聊天
                holder1.tv_talk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uname = commentUser.getName();
                        ChatHelper.getInstance().openPrivateChat(context, commentUser.getId(), uname);
                    }
                });
            }
            //消息
            User toUser = item.getToUser();
            // A reply to a named user is shown as "回复@name: content", with the name in blue. Both
            // the name and the content are HTML-escaped first, so tags typed by users show as text
            // and only the colour tag is parsed by Html.fromHtml.
            if (toUser != null && !StringUtils.isEmpty(toUser.getName())) {
                String msg = "回复<font color=\"#1487BD\">@" + TextUtils.htmlEncode(toUser.getName()) + "</font>: " + TextUtils.htmlEncode(String.valueOf(item.getContent())) ;
                holder1.tv_content.setText(Html.fromHtml(msg));
            } else {
                StringUtils.setTextOrUnknown(holder1.tv_content, item.getContent());
            }

            StringUtils.setTextOrDefault(holder1.tv_dtime, DateUtils.formatRelativeTime(item.getCreateDate()), "");

            //回复
            holder1.tv_reply.setVisibility(View.GONE);
            holder1.tv_xian.setVisibility(View.GONE);
            if (consult != null && 1 == consult.getIsMe()) {
                holder1.tv_reply.setVisibility(View.VISIBLE);
                holder1.tv_xian.setVisibility(View.VISIBLE);
            }

            // Stores the comment on the row view so code holding only the view can get it back.
            holder1.itemView.setTag(item);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows shift.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_consult_item, parent, false);
        return new VHeaderItemHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_consult_comment_item, parent, false);
        return new VItemHolder1(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows. Otherwise there is one row per comment plus one extra, and
        // one more when there is a header; for example, 5 comments with a header give 7.
        if(beanList == null) return 0;
        else  if(needHeader) return beanList.size() + 2;  // 有头部
        else return beanList.size() + 1;
    }

    /**
     * This only swaps the list and, unlike setConsult, does not refresh, so the caller must notify
     * the adapter afterwards.
     */
    public void setBeanList(List<Comment> beanList) {
        this.beanList = beanList;
    }

    /**
     * Refreshes every row, so the header is rebound with the new consultation and comment rows
     * re-check the isMe flag.
     */
    public void setConsult(ConsultTO consult) {
        this.consult = consult;
        notifyDataSetChanged();
    }

    // item 虚头
    public class VHeaderItemHolder extends VHeaderHolder {
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_author)
        TextView tv_author;
        @Bind(R.id.tv_addr)
        TextView tv_addr;
        @Bind(R.id.tv_ctime)
        TextView tv_ctime;
        @Bind(R.id.iv_img1)
        ImageView iv_img1;
        @Bind(R.id.iv_img2)
        ImageView iv_img2;
        @Bind(R.id.iv_img3)
        ImageView iv_img3;
        @Bind(R.id.tv_ask)
        TextView tv_ask;
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;
        public VHeaderItemHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields above through the matching ViewBinder.
            // Before this call they are null.
            ButterKnife.bind(this, itemView);
        }
    }

    // item
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_talk)
        TextView tv_talk;
        @Bind(R.id.tv_xian)
        TextView tv_xian;
        @Bind(R.id.tv_reply)
        TextView tv_reply;
        @Bind(R.id.tv_dtime)
        TextView tv_dtime;
        @Bind(R.id.iv_head)
        ImageView iv_head;


        public VItemHolder1(View itemView) {
            super(itemView);
            // Fills the seven @Bind fields from the comment row view. Nothing else in this holder
            // may touch them before this call.
            ButterKnife.bind(this, itemView);
        }
    }

    // 9宫图
    private void image9Click(ImageView view, String img, int j, ArrayList<String> imgList) {
        // Loads the picture resized to 150 by 160, with icon_nopic as the placeholder. It then
        // makes the slot visible and attaches a listener that remembers index j.
        ImageHelper.loadResized(context, img, view, 150, 160, R.drawable.icon_nopic, null);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new imageClick(j, imgList));
    }

    /**
     * Opens ViewPicActivity1 with the whole url list under "imgList" and the tapped picture's
     * index under "itemIndex".
     */
    public class imageClick implements View.OnClickListener {
        int tag;
        ArrayList<String> imgList;

        public imageClick(int j, ArrayList<String> imgList) {
            tag = j;
            this.imgList = imgList;
        }

        @Override
        public void onClick(View v) {
            Bundle b = new Bundle();
            b.putStringArrayList("imgList", imgList);
            b.putInt("itemIndex", tag);
            ActivityNavigator.startActivity(context, ViewPicActivity1.class, b);
        }
    }

    public void clear() {
        // Empties the shared list in place. The caller still has to notify the adapter for rows to
        // disappear.
        beanList.clear();
    }

}
