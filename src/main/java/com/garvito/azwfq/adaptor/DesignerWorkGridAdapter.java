/*
 * Feeds a grid of DesignerWork items, each cell showing the work's title, score and first image.
 * getView reuses a recycled cell when one is passed in, keeping its ViewCache in the view's tag,
 * and fills it from beanList. Tapping the image opens ViewPicActivity with all of the work's
 * picture urls. beanList is held by reference: setBeanList swaps it without refreshing, while
 * notifyDataSetChanged(list) and updateBeanList also refresh the grid.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.DesignerWork;
import com.garvito.azwfq.bean.Image;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.List;

public class DesignerWorkGridAdapter extends BaseAdapter {
	private List<DesignerWork> beanList;
	private LayoutInflater inflater;
	private Context context;


	public DesignerWorkGridAdapter(Context context, List<DesignerWork> beanList) {
		this.context = context;
		this.beanList = beanList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new cell is inflated and bound once, and its ViewCache is stored as the tag. A
		// recycled cell gets its cache back from that tag, so both branches depend on the same
		// layout and tag type.
		ViewCache viewCache;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.designer_work_grid_item, null);
			viewCache = new ViewCache();
			ButterKnife.bind(viewCache, convertView);
			convertView.setTag(viewCache);
		}
		else
		{

			viewCache = (ViewCache) convertView.getTag();
		}
		
		DesignerWork bean = beanList.get(position);
		if(bean != null)
		{
			//标题
			StringUtils.setTextOrUnknown(viewCache.tv_title, bean.getTopic());
			//分数
			StringUtils.setTextOrUnknown(viewCache.tv_score, bean.getScore()+ "分");
			// Only the first image is shown, loaded at 250 by 300. The click, however, receives
			// every non-empty url in list order, and the viewer starts at index 0, the first url
			// collected.
			List<Image> imgList = bean.getImages();
			if(imgList != null && imgList.size() > 0)
			{
				Image bw = imgList.get(0);
				if(bw != null)
				{
					BitmapUtils.loadImage(context, bw.getUrl(), viewCache.iv_img, 250, 300, R.drawable.icon_nopic, null);
				}
				ArrayList<String> imgUrl = new ArrayList<>();
				for(Image image: imgList)
				{
					String url = image.getUrl();
					if(!StringUtils.isEmpty(url))
					{
						imgUrl.add(url);
					}
				}
				viewCache.iv_img.setTag(0);
				viewCache.iv_img.setOnClickListener(new imageClick(bean, imgUrl));
			}
			else
			{
				// A work without images shows the placeholder and drops the listener, so a reused
				// cell keeps neither the previous work's picture nor its click.
				viewCache.iv_img.setImageResource(R.drawable.icon_nopic);
				viewCache.iv_img.setOnClickListener(null);
			}
		}
		
		return convertView;
	}
	
	public void setBeanList(List<DesignerWork> beanList) {
		this.beanList = beanList;
	}

	
	public List<DesignerWork> getBeanList() {
		return beanList;
	}
	
	public void notifyDataSetChanged(List<DesignerWork> beanList)
	{
		this.beanList = beanList;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Replaces the first item whose id equals bean's id, keeping its position, then refreshes. If
	 * no id matches, the list is left unchanged but the grid is still refreshed.
	 */
	public void updateBeanList(DesignerWork bean)
	{
		ListIterator<DesignerWork> iterator = beanList.listIterator();
		while(iterator.hasNext())
		{
			DesignerWork nowBean = iterator.next();
			if(nowBean.getId().equals(bean.getId()))
			{
				iterator.set(bean);
				break;
			}
		}
		
		notifyDataSetChanged();
	}
	protected static final class ViewCache
	{
		@Bind(R.id.iv_img)
		public ImageView iv_img;

		@Bind(R.id.tv_title)
		public TextView tv_title;

		@Bind(R.id.tv_score)
		public TextView tv_score;
	}


	private class imageClick implements View.OnClickListener
	{
		DesignerWork bean;
		ArrayList<String> imgList;

		public imageClick(DesignerWork bean, ArrayList<String> imgList)
		{
			this.bean = bean;
			this.imgList = imgList;
		}

		/**
		 * Sends the designer as JSON, or as an empty string when the work has none, together with
		 * the url list, the work id and the work's collected and liked values.
		 */
		@Override
		public void onClick(View v)
		{

			// 查看大图
			Designer designer = bean.getDesigner();
			String designerStr = "";
			if (designer != null)
			{
				designerStr = JsonUtils.getInstance().getGson().toJson(designer);
			}

			Intent it = new Intent(context, ViewPicActivity.class);

			Bundle b = new Bundle();
			b.putString("designer", designerStr);
			b.putStringArrayList("imgList", imgList);
			b.putInt("itemIndex", 0);
			b.putBoolean("needReserve", true);
			b.putBoolean("needShare", true);
			b.putString("workId", bean.getId());
			b.putInt("hasCollect", bean.getCollected());
			b.putInt("hasPraise", bean.getLiked());

			it.putExtras(b);

			context.startActivity(it);
		}


	}
}
