/*
 * Shows Reply messages through a BaseAdapter with two row layouts: incoming messages use
 * chat_from_item and outgoing ones use chat_to_item. getItemViewType and getViewTypeCount report
 * two kinds of row, so the list hands getView only a convertView of the same kind, and that view's
 * stored ChatHolder can be reused. Each row shows a relative timestamp when one is set, the
 * message text and an avatar.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.ImageHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Reply;
import com.garvito.azwfq.bean.User;

import java.util.List;

/**
 * Description: 评论
 */
public class ChatAdapter extends BaseAdapter {
    private Context context = null;
    private List<Reply> chatLs = null;
    private LayoutInflater inflater = null;

    /**
     * View type ids must lie between 0 and getViewTypeCount() - 1, which here means 0 and 1.
     */
    private int COME_MSG = 0;
    private int TO_MSG = 1;

    public ChatAdapter(Context context, List<Reply> chatLs) {
        this.context = context;
        this.chatLs = chatLs;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return chatLs == null ? 0 : chatLs.size();
    }

    @Override
    public Object getItem(int position) {
        return chatLs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match getView's layout choice, which also branches on isComeMsg.
        return chatLs.get(position).isComeMsg() ? COME_MSG : TO_MSG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Reply item = (Reply) getItem(position);
        if (item != null) {
            ChatHolder holder = null;
            // Inflation happens only when no view is recycled; the holder stored in the tag spares
            // later binds the view lookups.
            if (convertView == null) {
                if (item.isComeMsg()) {
                    convertView = inflater.inflate(R.layout.chat_from_item, null);
                } else {
                    convertView = inflater.inflate(R.layout.chat_to_item, null);
                }
                holder = new ChatHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChatHolder) convertView.getTag();
            }
            // 日期
            if (item.getCreateDate() > 0) {
                String dateString = DateUtils.formatRelativeTime(item.getCreateDate());
                holder.timeTextView.setText(dateString);
                holder.timeTextView.setVisibility(View.VISIBLE);
            } else {
                holder.timeTextView.setVisibility(View.GONE);
            }
            //内容
            holder.contentTextView.setText(item.getContent());
            //头像
            if (item.isComeMsg()) {
                holder.userImageView.setImageResource(R.drawable.img_prd_leader);
            } else {
                User fromUser = item.getFromUser();
                if (fromUser != null) {
                    ImageHelper.loadResized(context, fromUser.getAvatar(), holder.userImageView,
                            100, 100, R.drawable.icon_nopic, null);
                }
            }
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Replaces the list without notifying the adapter, so rows redraw only after
     * notifyDataSetChanged is called.
     */
    public void setChatLs(List<Reply> chatLs) {
        this.chatLs = chatLs;
    }

    static class ChatHolder {
        @Bind(R.id.iv_user_image) ImageView userImageView;
        @Bind(R.id.tv_time) TextView timeTextView;
        @Bind(R.id.tv_content) TextView contentTextView;

        public ChatHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
