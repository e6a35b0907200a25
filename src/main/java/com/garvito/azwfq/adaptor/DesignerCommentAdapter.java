/*
 * Shows a list of comments in a RecyclerView. getItem inflates the comment layout into a
 * VItemHolder1 whose views ButterKnife binds, and bindViewData fills that holder from the Comment
 * at the adjusted position: text, time, user name, avatar and up to three thumbnails. The
 * inherited needHeader flag shifts positions by one and raises the count. Tapping the thumbnail
 * strip opens a picture viewer with every image URL of that comment.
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

import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.DateUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.User;

import java.util.ArrayList;
import java.util.List;

public class DesignerCommentAdapter extends MyRecyclerAdapter {
	private List<Comment> beanList;
	private Context mContext;

	public DesignerCommentAdapter(Context mContext, List<Comment> beanList, boolean needHeader) {
		this.mContext = mContext;
		this.beanList = beanList;
		this.needHeader = needHeader;
	}

	@Override
	public void bindViewData(RecyclerView.ViewHolder holder, int position) {
		// With a header the adapter position is one ahead of the list index, so position 3 reads
		// beanList.get(2).
		if (needHeader) {
			position = position - 1;
		}
		Comment bean = beanList.get(position);
		if (bean != null) {

			VItemHolder1 holder1 = (VItemHolder1) holder;
			StringUtils.setTextOrDefault(holder1.tv_comment, bean.getContent(), "没有内容");
			StringUtils.setTextOrDefault(holder1.tv_comment_time, DateUtils.formatDate(bean.getCreateDate(), "yyyy-MM-dd HH:mm"), "");

			User user = bean.getUser();
			if (user != null) {
				StringUtils.setTextOrUnknown(holder1.tv_username, user.getName());
				if (StringUtils.isEmpty(user.getAvatar())) {
					holder1.siv_user_avatar.setImageResource(R.drawable.icon_nopic);
				} else {
					BitmapUtils.loadImage(mContext, user.getAvatar(), holder1.siv_user_avatar, 100, 100, R.drawable.icon_nopic, null);
				}
			} else {
				// Without a user, the name and avatar are still reset, so a recycled holder does
				// not keep the previous commenter's name or picture.
				StringUtils.setTextOrUnknown(holder1.tv_username, null);
				holder1.siv_user_avatar.setImageResource(R.drawable.icon_nopic);
			}

			final List<Image> images = bean.getImages();
			if (images != null && images.size() > 0) {
				holder1.ll_imgs.setVisibility(View.VISIBLE);
				BitmapUtils.loadImage(mContext, images.get(0).getUrl(), holder1.iv_img1, 300, 300, R.drawable.icon_nopic, null);
				// The first image always loads, and the count decides the other two slots. A count
				// of 2 shows the second and hides the third, 3 shows both, and any other count (1,
				// or more than 3) leaves only the first visible. INVISIBLE keeps each slot's
				// space, so the strip's layout stays the same.
				switch (images.size()) {
					case 2:
						holder1.iv_img2.setVisibility(View.VISIBLE);
						BitmapUtils.loadImage(mContext, images.get(1).getUrl(), holder1.iv_img2, 300, 300, R.drawable.icon_nopic, null);
						holder1.iv_img3.setVisibility(View.INVISIBLE);
						break;
					case 3:
						holder1.iv_img2.setVisibility(View.VISIBLE);
						holder1.iv_img3.setVisibility(View.VISIBLE);
						BitmapUtils.loadImage(mContext, images.get(1).getUrl(), holder1.iv_img2, 300, 300, R.drawable.icon_nopic, null);
						BitmapUtils.loadImage(mContext, images.get(2).getUrl(), holder1.iv_img3, 300, 300, R.drawable.icon_nopic, null);
						break;
					default:
						holder1.iv_img2.setVisibility(View.INVISIBLE);
						holder1.iv_img3.setVisibility(View.INVISIBLE);
						break;
				}
			} else {
				// GONE removes the whole strip from the layout when the comment has no images.
				holder1.ll_imgs.setVisibility(View.GONE);
			}
			holder.itemView.setTag(bean);

			// Each bind replaces the previous listener, so a recycled holder opens the current
			// comment's images. The URL list is built at tap time from the captured images.
			holder1.ll_imgs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> imgList = new ArrayList<>();
					for (Image img : images) {
						imgList.add(img.getUrl());
					}
					Bundle data = new Bundle();
					// The viewer receives the URLs under the key imgList, in the comment's image
					// order.
					data.putStringArrayList("imgList", imgList);

					ActivityNavigator.startActivity((Context) mContext, ViewPicActivity1.class, data);
				}
			});
		}
	}

	public List<Comment> getBeanList() {
		return beanList;
	}

	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_designer_comment_item, viewGroup, false);
		VItemHolder1 vh = new VItemHolder1(view);
		return vh;
	}

	@Override
	public int getItemCount() {
		// The count is the list size plus one, plus one more with a header. For example, 5
		// comments with needHeader give 7, and a null list gives 0.
		return beanList == null ? 0 : (needHeader ? beanList.size() + 2 : beanList.size() + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replacing the list does not notify the RecyclerView by itself.
	 */
	public void setBeanList(List<Comment> beanList) {
		this.beanList = beanList;
	}

	public class VItemHolder1 extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_username)
		TextView tv_username;
		@Bind(R.id.tv_comment)
		TextView tv_comment;
		@Bind(R.id.tv_comment_time)
		TextView tv_comment_time;
		@Bind(R.id.siv_user_avatar)
		ImageView siv_user_avatar;

		@Bind(R.id.iv_img1)
		ImageView iv_img1;
		@Bind(R.id.iv_img2)
		ImageView iv_img2;
		@Bind(R.id.iv_img3)
		ImageView iv_img3;

		@Bind(R.id.ll_imgs)
		LinearLayout ll_imgs;

		public VItemHolder1(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
	}
}
