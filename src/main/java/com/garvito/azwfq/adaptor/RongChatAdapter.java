/*
 * Fills a RecyclerView of chat conversations. Each row shows the conversation's last message time,
 * unread count and latest message preview, together with the other user's name, VIP badge and
 * avatar. The MyRecyclerAdapter base class calls getItem to create holders and bindViewData to
 * fill them. This class handles the header offset and reports the total count. Tapping the avatar
 * opens a designer detail screen only for "fzone" users.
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
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.bean.RongChat;
import com.garvito.azwfq.bean.User;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class RongChatAdapter extends MyRecyclerAdapter {

	private  List<RongChat> beanList;
	private Context context;
	
	public RongChatAdapter(Context context, List<RongChat> beanList, boolean needHeader){
		this.context = context;
		this.beanList = beanList;
		this.needHeader = needHeader;
	}

	
	@Override
	public void bindViewData(RecyclerView.ViewHolder holder, int position) {
		// With a header, adapter position 0 is the header, so list index = position - 1; for
		// example, position 3 shows beanList.get(2).
		int realPosition = needHeader ? position - 1 : position;
		final RongChat chat = beanList.get(realPosition);
		if (null == chat)
			return;
		VItemHolder1 itemHolder = (VItemHolder1) holder;
		Conversation conv = chat.getConv();
		if(conv!=null){
			StringUtils.setTextOrDefault(itemHolder.tv_dtime, DateUtils.formatRelativeTime(conv.getReceivedTime()), "");
			// Hidden first, because the holder is recycled and may still show the previous row's
			// badge; it is shown again only when unreadCount > 0.
			itemHolder.tv_count.setVisibility(View.GONE);
			if(conv.getUnreadMessageCount()>0){
				itemHolder.tv_count.setVisibility(View.VISIBLE);
				StringUtils.setTextOrDefault(itemHolder.tv_count, conv.getUnreadMessageCount()+"", "");
			}
			
			MessageContent msg = conv.getLatestMessage();
			// Cleared so that message types not matched below show an empty preview instead of
			// stale text.
			itemHolder.tv_content.setText("");
			
			if(msg instanceof TextMessage){
				TextMessage tm = (TextMessage)msg;
				itemHolder.tv_content.setText(tm.getContent());
			}else if(msg instanceof ImageMessage){
				// Image, voice and location messages show a bracketed label instead of content.
				itemHolder.tv_content.setText("[图片]");
			}else if(msg instanceof VoiceMessage){
				itemHolder.tv_content.setText("[语音]");
			}else if(msg instanceof LocationMessage){
				itemHolder.tv_content.setText("[位置]");
			}
		}

		final User user = chat.getUser();
		
		if(user!=null){
			// With no name, the masked mobile number is shown, falling back to "匿名" when that
			// yields nothing.
			if(StringUtils.isEmpty(user.getName())){
				StringUtils.setTextOrDefault(itemHolder.tv_name, StringUtils.maskPhone(user.getMobile(), ""), "匿名");
			}else{
				StringUtils.setTextOrUnknown(itemHolder.tv_name, user.getName());
			}
			
			// fzone users get the VIP icon on the right of the name. Others have the compound
			// drawables cleared, which resets recycled rows.
			if("fzone".equalsIgnoreCase(user.getProduct())){
				itemHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_vip, 0);
			}else{
				itemHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			// Loads the avatar at 100x100, using icon_nopic as the placeholder.
			ImageHelper.loadResized(context,
					user.getAvatar(),
					itemHolder.iv_head, 100, 100, R.drawable.icon_nopic,
					null);
			
			itemHolder.iv_head.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 只有fzone用户才有查看详情页面
					if("fzone".equalsIgnoreCase(user.getProduct())){
						Bundle bundle = new Bundle();
						bundle.putString("designerId", user.getId());
						ActivityNavigator.startActivity(context, DesignerDetailActivity.class, bundle);
					}
				}
			});
		}
		
		// The row's view carries its RongChat so click handling elsewhere can read it from the
		// view.
		itemHolder.itemView.setTag(chat);
	}


	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup parent) {
		View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_item, parent, false);
		return new VItemHolder1(convertView);
	}

	@Override
	public int getItemCount() {
		if(beanList == null){
			return 0;
		}else{
			// The count is one more than the list size, plus one more with a header. For example,
			// 5 chats give 6, or 7 with needHeader. A null list gives 0.
			return needHeader ? beanList.size() + 2 : beanList.size() + 1;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	/**
	 * Replaces the list and redraws all rows.
	 */
	public void setBeanList(List<RongChat> beanList){
		this.beanList = beanList;
		this.notifyDataSetChanged();
	}
	
	public class VItemHolder1 extends RecyclerView.ViewHolder {
		
		@Bind(R.id.tv_name) TextView tv_name;
		@Bind(R.id.tv_content) TextView tv_content;
		@Bind(R.id.tv_count) TextView tv_count;
		@Bind(R.id.tv_dtime) TextView tv_dtime;

        @Bind(R.id.iv_head) ImageView iv_head;
		
		public VItemHolder1(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
