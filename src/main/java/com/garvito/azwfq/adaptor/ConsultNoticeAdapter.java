/*
 * Lists comments as notice rows in a RecyclerView, reusing the chat item layout. Each row shows
 * the commenter's name and avatar, the comment text (written as a reply when it targets another
 * named user) and its relative time. It fills only the comment-row hooks of MyRecyclerAdapter:
 * getItem inflates a row and bindViewData fills it. The list comes from the constructor or
 * setBeanList, which also redraws. needHeader still shifts positions and the row count.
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
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.User;

import java.util.List;

public class ConsultNoticeAdapter extends MyRecyclerAdapter {
    private Context context;
    private List<Comment> beanList;
    public ConsultNoticeAdapter(Context context, List<Comment> list,boolean needHeader) {
        this.context = context;
        beanList = list;
        this.needHeader = needHeader;
    }

    @Override
    public void bindViewData(RecyclerView.ViewHolder holder, int i) {
        // With needHeader, position 0 is reserved, so row i reads beanList index i - 1; for
        // example, row 1 shows the first comment.
        int position;
        if (needHeader) {
            position = i - 1;
        } else position = i;
        Comment item = beanList.get(position);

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
                // Only "fzone" users, in any case, get the VIP icon. It is cleared otherwise so
                // recycled rows do not carry it over.
                if ("fzone".equalsIgnoreCase(commentUser.getProduct()))
                    holder1.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_vip, 0);
                else holder1.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ImageHelper.loadResized(context,commentUser.getAvatar(),holder1.iv_head,100,100,R.drawable.icon_nopic,null);

                // Tapping the avatar opens DesignerDetailActivity with this user's id, and only
                // for "fzone" users.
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
            } else {
                // With no user, the name, icon, avatar and listener are all reset, so a recycled
                // row neither shows the previous commenter nor opens their page.
                holder1.tv_name.setText("");
                holder1.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder1.iv_head.setImageResource(R.drawable.icon_nopic);
                holder1.iv_head.setOnClickListener(null);
            }
            //消息
            User toUser = item.getToUser();
            if (toUser != null && !StringUtils.isEmpty(toUser.getName())) {
                // Both the name and the content are HTML-escaped before Html.fromHtml, so only the
                // blue colour tag is interpreted.
                String msg = "回复<font color=\"#1487BD\">@" + TextUtils.htmlEncode(toUser.getName()) + "</font>: " + TextUtils.htmlEncode(String.valueOf(item.getContent())) ;
                holder1.tv_content.setText(Html.fromHtml(msg));
            } else {
                StringUtils.setTextOrUnknown(holder1.tv_content, item.getContent());
            }
            //时间
            StringUtils.setTextOrDefault(holder1.tv_dtime, DateUtils.formatRelativeTime(item.getCreateDate()), "");
            //未读
            holder1.tv_name.setTextColor(context.getResources().getColor(R.color.my_black1));
            holder1.tv_count.setVisibility(View.GONE);

            holder1.itemView.setTag(item);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder getItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_item, parent, false);
        return new VItemHolder1(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows. Otherwise the count is the comment count plus one, plus one
        // more with a header; for example, 3 comments without a header give 4.
        if(beanList == null) return 0;
        else  if(needHeader) return beanList.size() + 2;  // 有头部
        else return beanList.size() + 1;
    }

    /**
     * Replaces the list and redraws every row at once.
     */
    public void setBeanList(List<Comment> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    // item
    public class VItemHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_count)
        TextView tv_count;
        @Bind(R.id.tv_dtime)
        TextView tv_dtime;
        @Bind(R.id.iv_head)
        ImageView iv_head;

        public VItemHolder1(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the five @Bind fields from the row view. They stay null until
            // this runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
