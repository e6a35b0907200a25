/*
 * Feeds a grid of Work items in which each cell shows only the work's front picture. For a new
 * cell getView inflates adapter_child_item2, whose ViewHolder binds itself; for a recycled cell it
 * takes the holder from the view's tag. It then loads the picture. updateBeanList and
 * notifyDataSetChanged(list) change beanList and refresh the grid, while setBeanList changes it
 * without refreshing.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Work;

import java.util.List;
import java.util.ListIterator;

public class DesignerWorkGridAdapter1 extends BaseAdapter {
	private List<Work> beanList;
	private LayoutInflater inflater;
	private Context context;


	public DesignerWorkGridAdapter1(Context context, List<Work> beanList) {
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
		
		ViewHolder viewHolder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.adapter_child_item2, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Work bean = beanList.get(position);
		if(bean != null)
		{
			List<Image> imgList = bean.getImages();
			// The placeholder is set first, so a reused cell shows it rather than the previous
			// work's picture when this work has no usable front image.
			viewHolder.iv_img.setImageResource(R.drawable.icon_nopic);
			if (imgList != null && imgList.size() > 0) {
				// Only images typed Front with a non-empty url are loaded, at 200 by 230. If a
				// work has several, each one starts a load into the same view.
				for (Image image : imgList) {
					if (image != null && "Front".equals(image.getType()) && !StringUtils.isEmpty(image.getUrl())) {
						ImageHelper.loadResized(context, image.getUrl(), viewHolder.iv_img, 200, 230, R.drawable.icon_nopic, null);
					}
				}
			}

		}
		
		return convertView;
	}
	
	public void setBeanList(List<Work> beanList) {
		this.beanList = beanList;
	}

	
	public List<Work> getBeanList() {
		return beanList;
	}
	
	public void notifyDataSetChanged(List<Work> beanList)
	{
		this.beanList = beanList;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Swaps in bean for the first item with the same id, then refreshes even when nothing matched.
	 */
	public void updateBeanList(Work bean)
	{
		ListIterator<Work> iterator = beanList.listIterator();
		while(iterator.hasNext())
		{
			Work nowBean = iterator.next();
			if(nowBean.getId().equals(bean.getId()))
			{
				iterator.set(bean);
				break;
			}
		}
		
		notifyDataSetChanged();
	}
	static class ViewHolder {
		@Bind(R.id.iv_work_icon)
		ImageView iv_img;
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
