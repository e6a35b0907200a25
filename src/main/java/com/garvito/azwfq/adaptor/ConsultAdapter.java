/*
 * Shows consultation posts in a RecyclerView by filling MyRecyclerAdapter's getItem and
 * bindViewData hooks. getItem inflates a VItemHolder1; bindViewData maps a view position back to a
 * ConsultTO and fills the author, text, address, time, up to three thumbnails and up to three
 * comment lines. getItemCount reserves one slot beyond the posts, or two when needHeader is set,
 * and bindViewData subtracts one for the header. Tapping a thumbnail opens ViewPicActivity1 with
 * the post's image URLs and the tapped index. setBeanList only replaces the list reference and
 * triggers no refresh.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.User;

import java.util.ArrayList;
import java.util.List;

public class ConsultAdapter extends MyRecyclerAdapter {


	private List<ConsultTO> beanList;
	private Context context;

	public ConsultAdapter(Context context, List<ConsultTO> beanList,
						  boolean needHeader) {
		this.context = context;
		this.beanList = beanList;

		this.needHeader = needHeader;

	}

	/**
	 * Applies one foreground color span over the whole string, from index 0 to its length.
	 */
	private SpannableString changeColor(String s, int color) {
		SpannableString ss = new SpannableString(s);
		ss.setSpan(new ForegroundColorSpan(color), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

	/**
	 * Wraps s in a font tag with a fixed blue color and parses it with Html.fromHtml, so
	 * characters such as < or & inside s are read as markup.
	 */
	private Spanned changeColor(String s) {

		StringBuffer buf = new StringBuffer();
		buf.append("<font color=\"#1487BD\">").append(s).append("</font>");
		Spanned str = Html.fromHtml(buf.toString());

		return str;
	}

	public class VItemHolder1 extends RecyclerView.ViewHolder {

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
		@Bind(R.id.ll_commont)
		LinearLayout ll_commont;
		@Bind(R.id.tv_mess_all)
		TextView tv_mess_all;
		@Bind(R.id.tv_mess_count)
		TextView tv_mess_count;

		public VItemHolder1(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public List<ConsultTO> getBeanList() {
		return beanList;
	}

	// Shows a thumbnail and opens the picture viewer at this index on click
	private void image9Click(ImageView view, String url, int index,
							 ArrayList<String> imgList) {

		// Loads the thumbnail at 150x160 with icon_nopic as the placeholder, then makes the slot
		// visible; bindViewData sets every slot to INVISIBLE first.
		ImageHelper.loadResized(context, url, view, 150, 160,
				R.drawable.icon_nopic, null);

		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new imageClick(index, imgList));
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getItemCount() {

		if (beanList == null)
			return 0;

		// Example: 5 posts give 6 positions without a header and 7 with one. The positions beyond
		// the posts and the header are not mapped to a ConsultTO in this class.
		return needHeader ? beanList.size() + 2 : beanList.size() + 1;

	}

	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup viewGroup) {

		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.adapter_consult_item, viewGroup, false);
		return new VItemHolder1(view);
	}

	@Override
	public void bindViewData(RecyclerView.ViewHolder viewHolder,
							 int viewPosition) {

		// With a header, view position 1 maps to post 0. The resulting index must be inside
		// beanList, or get throws.
		int position = needHeader ? viewPosition-1 : viewPosition;
		final ConsultTO consult = beanList.get(position);

		 if (consult != null) {
			final VItemHolder1 holder = (VItemHolder1) viewHolder;

			User user = consult.getUser();
			if (user != null) {
				if (StringUtils.isEmpty(user.getName())) {
					StringUtils.setTextOrDefault(holder.tv_author,
							StringUtils.maskPhone(user.getMobile(), ""), "匿名");
				} else {
					StringUtils.setTextOrUnknown(holder.tv_author,
							user.getName());
				}

				if (user.getSex() == 1) {
					holder.tv_author
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.icon_boy, 0);
				} else {
					holder.tv_author
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.icon_girl, 0);
				}

				BitmapUtils.loadImage(context, user.getAvatar(),
						holder.iv_head, 100, 100, R.drawable.icon_nopic, null);

			}

			StringUtils.setTextOrDefault(holder.tv_ask, consult.getDesc(), "");
			StringUtils.setTextOrDefault(holder.tv_addr, consult.getAddress(),
					"未共享地址");
			StringUtils.setTextOrUnknown(holder.tv_ctime,
					DateUtils.formatRelativeTime(consult.getUpdateDate()));

			// All three slots are reset so a recycled holder does not show the previous post's
			// images; INVISIBLE keeps their layout space.
			holder.iv_img1.setVisibility(View.INVISIBLE);
			holder.iv_img2.setVisibility(View.INVISIBLE);
			holder.iv_img3.setVisibility(View.INVISIBLE);

			List<Image> images = consult.getImages();

			if (images != null && images.size() > 0) {
				ArrayList<String> imgList = new ArrayList<String>();

				// index counts only images with a non-empty url, while imgList collects all of
				// them, including those past the third. Each listener holds the same imgList
				// object, so at click time it sees every URL. Example: images [null, a, b, c, d]
				// put a, b and c in slots 1 to 3 at indexes 0 to 2, and give imgList [a, b, c, d].
				int index = 0;
				for (Image img : images) {
					if (img != null && !StringUtils.isEmpty(img.getUrl())) {
						imgList.add(img.getUrl());
						if (index == 0) {
							image9Click(holder.iv_img1, img.getUrl(), index,
									imgList);
						} else if (index == 1) {
							image9Click(holder.iv_img2, img.getUrl(), index,
									imgList);
						} else if (index == 2) {
							image9Click(holder.iv_img3, img.getUrl(), index,
									imgList);
						}
						index++;
					}
				}
			}

			holder.ll_answer.setVisibility(View.GONE);
			if (consult.getCommentCount() > 0) {

				holder.ll_answer.setVisibility(View.VISIBLE);

				// The count shown is the full getCommentCount, which may exceed the three comment
				// lines drawn below.
				StringUtils.setTextOrUnknown(holder.tv_mess_count,
						consult.getCommentCount() + "");

				// The container is emptied first so a recycled holder does not keep comment lines
				// from the previous post.
				holder.ll_commont.removeAllViews();

				int index = 0;
				for (Comment comment : consult.getComments()) {

					if (index >= 3)
						break;

					TextView tv = new TextView(context);
					tv.setTextColor(context.getResources()
							.getColor(R.color.gray));
					tv.setTextSize(13);
					tv.setPadding(0, 7, 0, 7);

					// Names default to empty. A user with an empty name falls back to the masked
					// mobile, and a missing user leaves the name empty.
					String sName = "", desName = "";

					User sUser = comment.getUser();

					if (sUser != null) {
						if (StringUtils.isEmpty(sUser.getName())) {
							sName = StringUtils.maskPhone(sUser.getMobile(), "");
						} else {
							sName = sUser.getName();
						}
					}

					User desUser = comment.getToUser();

					if (desUser != null) {
						if (StringUtils.isEmpty(desUser.getName())) {
							desName = StringUtils
									.maskPhone(desUser.getMobile(), "");
						} else {
							desName = desUser.getName();
						}
					}

					tv.append(changeColor(sName));
					// Example: sender A replying to B gives "A 回复 B: text" with both names in
					// blue. Without a recipient name the line is "A: text".
					if (!StringUtils.isEmpty(desName)) {

						tv.append(" 回复 ");
						tv.append(changeColor(desName));
					}
					tv.append(": " + comment.getContent());

					holder.ll_commont.addView(tv);
					index++;
				}

			}
			// The holder's item view keeps the bound ConsultTO as its tag.
			holder.itemView.setTag(consult);
		}
	}

	public void setBeanList(List<ConsultTO> beanList) {
		this.beanList = beanList;
	}

	public class imageClick implements View.OnClickListener {

		int tag;
		ArrayList<String> imgList;

		public imageClick(int tag, ArrayList<String> imgList) {
			this.tag = tag;
			this.imgList = imgList;
		}

		@Override
		public void onClick(View v) {

			Bundle b = new Bundle();
			b.putStringArrayList("imgList", imgList);
			b.putInt("itemIndex", tag);
			// Sends the shared URL list under "imgList" and the tapped slot index under
			// "itemIndex".
			ActivityNavigator.startActivity(context, ViewPicActivity1.class, b);
		}
	}


}
