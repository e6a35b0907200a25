/*
 * Shows a list of star designers in a RecyclerView, one row per Designer. The base
 * MyRecyclerAdapter calls getItem to inflate a row and wrap it in VItemHolder1, whose constructor
 * binds the row views; bindViewData then fills that holder from beanList, using setImg for each
 * work thumbnail. Taps in a row open the booking screen, a web page for the designer, or a picture
 * viewer for one work. beanList is held by reference, and setBeanList only swaps it without
 * refreshing the list.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.ReserveDateActivity;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Work;

import java.util.List;

public class DesignerStarAdapter extends MyRecyclerAdapter
{
	private Context context;

	private List<Designer> beanList;

	public DesignerStarAdapter(Context context, List<Designer> beanList)
	{
		this.context = context;
		this.beanList = beanList;
		// Rows have no header, so bindViewData uses its position directly as the index into
		// beanList.
		super.needHeader = false;
	}

	/**
	 * Loads imgUrl scaled to 200 by 200 with icon_nopic as placeholder and makes the slot visible.
	 * On click it opens ViewPicActivity with the whole work serialized to JSON under the key work.
	 */
	private void setImg(ImageView iv_img, String imgUrl, final Work work)
	{
		ImageHelper.loadResized(context, imgUrl, iv_img, 200, 200, R.drawable.icon_nopic, null);
		iv_img.setVisibility(View.VISIBLE);
		iv_img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(context, ViewPicActivity.class);
				it.putExtra("work", JsonUtils.getInstance().getGson().toJson(work));
				v.getContext().startActivity(it);
			}
		});
	}

	@Override
	public void bindViewData(RecyclerView.ViewHolder viewHolder, final int i)
	{
		final Designer designer = beanList.get(i);
		if (designer != null)
		{
			final VItemHolder1 vItemHolder = (VItemHolder1) viewHolder;

			if (StringUtils.isEmpty(designer.getTopic()))
			{
				vItemHolder.tv_title.setVisibility(View.GONE);
			}
			else
			{
				vItemHolder.tv_title.setVisibility(View.VISIBLE);
				StringUtils.setTextOrDefault(vItemHolder.tv_title, designer.getTopic(), "");
			}

			StringUtils.setTextOrDefault(vItemHolder.tv_designer, designer.getName(), "匿名");

			ImageHelper.loadResized(context, designer.getAvatar(), vItemHolder.iv_head, 100, 100, R.drawable.icon_nopic, null);

			StringUtils.setTextOrUnknown(vItemHolder.tv_reserve, designer.getReservedCnt() + "人预约");

			// The city comes from the designer's own region first. It falls back to the shop's
			// region when that city is empty or the designer lookup throws, and is blank when both
			// fail. For example, a designer with no region but with a shop in a named city shows
			// the shop's city.
			String cityName;
			try
			{
				cityName = designer.getRegion().getCityName();
				if (StringUtils.isEmpty(cityName))
				{
					cityName = designer.getShop().getRegion().getCityName();
				}
			}
			catch (Exception e)
			{
				try
				{
					cityName = designer.getShop().getRegion().getCityName();
				}
				catch (Exception e1)
				{
					cityName = "";
				}
			}
			StringUtils.setTextOrDefault(vItemHolder.tv_city, cityName, "");

			// A level that cannot be read falls back to one star.
			int starLevel;
			try
			{
				starLevel = designer.getLevel();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				starLevel = 1;
			}
			vItemHolder.rb_xingji.setRating(starLevel);

			try
			{
				StringUtils.setTextOrDefault(vItemHolder.tv_shopname, designer.getShop().getName(), "");
			}
			catch (Exception e)
			{
				System.out.println("门店名空");
				StringUtils.setTextOrDefault(vItemHolder.tv_shopname, "", "");
			}

			// A distance of zero or less is treated as unknown, so the field is blanked instead of
			// showing a formatted zero.
			if (designer.getDistance() > 0)
			{
				StringUtils.setTextOrUnknown(vItemHolder.tv_distance, StringUtils.formatDistance(designer.getDistance()));
			}
			else
			{
				StringUtils.setTextOrDefault(vItemHolder.tv_distance, "", "");
			}

			vItemHolder.tv_yy.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Bundle bundle = new Bundle();
					bundle.putString("designerId", designer.getId());
					bundle.putString("designerName", designer.getName());
					bundle.putString("workId", "");
					ActivityNavigator.startActivity(context, ReserveDateActivity.class, bundle);
				}
			});

			// Tapping the row does nothing unless the designer has an H5 url. When it has one,
			// H5Activity opens that page under a fixed title and also receives the designer's id
			// and name.
			vItemHolder.ll_designer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (!StringUtils.isEmpty(designer.getH5Url()))
					{
						Bundle bundle = new Bundle();
						bundle.putString("title", "明星发型师");
						bundle.putString("url", designer.getH5Url());
						bundle.putString("designerId", designer.getId());
						bundle.putString("designerName", designer.getName());
						ActivityNavigator.startActivity(context, H5Activity.class, bundle);
					}
				}
			});

			// Holders are reused for other designers, so the strip and all three slots are reset
			// before filling. Without this, a designer with fewer works would still show the
			// previous row's pictures. INVISIBLE keeps the space of each empty slot in the strip.
			vItemHolder.ll_img.setVisibility(View.GONE);
			vItemHolder.iv_img1.setVisibility(View.INVISIBLE);
			vItemHolder.iv_img2.setVisibility(View.INVISIBLE);
			vItemHolder.iv_img3.setVisibility(View.INVISIBLE);
			List<Work> imgList = designer.getBestWorks();
			if (imgList != null && imgList.size() > 0)
			{
				vItemHolder.ll_img.setVisibility(View.VISIBLE);
				// index counts the filled slots. Each work gives at most one thumbnail, its first
				// image with a non-empty url, placed in the next free slot. Once three slots are
				// filled no branch matches, so later works are skipped. For example, works A with
				// [null, a.jpg], B with no images and C with [c.jpg] fill slot 1 with a.jpg and
				// slot 2 with c.jpg, and slot 3 stays invisible. The strip is shown whenever
				// bestWorks is non-empty, even if no image qualifies.
				int index = 0;
				for (final Work work : imgList)
				{
					if (work.getImages() != null && work.getImages().size() > 0)
					{
						for (Image image : work.getImages())
						{
							if (index == 0 && image != null && !StringUtils.isEmpty(image.getUrl()))
							{
								index += 1;
								setImg(vItemHolder.iv_img1, image.getUrl(), work);
								break;
							}
							else if (index == 1 && image != null && !StringUtils.isEmpty(image.getUrl()))
							{
								index += 1;
								setImg(vItemHolder.iv_img2, image.getUrl(), work);
								break;
							}
							else if (index == 2 && image != null && !StringUtils.isEmpty(image.getUrl()))
							{
								index += 1;
								setImg(vItemHolder.iv_img3, image.getUrl(), work);
								break;
							}
						}
					}
				}
			}
			// The designer is kept as the row view's tag, so code holding only the view can reach
			// the bound item.
			vItemHolder.itemView.setTag(designer);
		}
	}

	public List<Designer> getBeanList()
	{
		return beanList;
	}

	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup parent)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_designerstar_item, parent, false);
		return new VItemHolder1(view);
	}

	@Override
	public int getItemCount()
	{
		// Counts one slot beyond the designers, or two when a header is used. An empty list
		// therefore gives 1, and only a null list gives 0.
		return beanList == null ? 0 : (this.needHeader ? beanList.size() + 2 : beanList.size() + 1);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void setBeanList(List<Designer> beanList)
	{
		this.beanList = beanList;
	}

	public class VItemHolder1 extends RecyclerView.ViewHolder
	{
		@Bind(R.id.ll_img)
		LinearLayout ll_img;
		@Bind(R.id.ll_designer)
		LinearLayout ll_designer;

		@Bind(R.id.iv_head)
		ImageView iv_head;
		@Bind(R.id.iv_img1)
		ImageView iv_img1;
		@Bind(R.id.iv_img2)
		ImageView iv_img2;
		@Bind(R.id.iv_img3)
		ImageView iv_img3;

		@Bind(R.id.tv_designer)
		TextView tv_designer;
		@Bind(R.id.tv_shopname)
		TextView tv_shopname;
		@Bind(R.id.tv_city)
		TextView tv_city;
		@Bind(R.id.rb_xingji)
		RatingBar rb_xingji;
		@Bind(R.id.tv_yy)
		TextView tv_yy;
		@Bind(R.id.tv_title)
		TextView tv_title;
		@Bind(R.id.tv_reserve)
		TextView tv_reserve;
		@Bind(R.id.tv_distance)
		TextView tv_distance;

		public VItemHolder1(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
