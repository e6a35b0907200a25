/*
 * Supplies honour rows to a list-style AdapterView. getView inflates a row once, binds a ViewCache
 * to it with ButterKnife and keeps the cache in the row's tag. It then fills the first work image,
 * the title and the description from the Honour at that position. The list is held by reference,
 * and setBeanList swaps it without notifying the view.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BitmapUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Honour;
import com.garvito.azwfq.bean.Image;

import java.util.List;

public class DesignerHonourAdapter extends BaseAdapter {

	private List<Honour> beanList;
	private LayoutInflater inflater;
	private Context context;

	public DesignerHonourAdapter(Context context, List<Honour> beanList) {
		this.context = context;
		this.beanList = beanList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Honour> getBeanList() {
		return beanList;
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
	public View getView(int pos, View cvrtView, ViewGroup parent) {

		ViewCache viewCache;
		if (cvrtView == null) {
			cvrtView = inflater.inflate(R.layout.adapter_designer_honour_item, null);
			// ViewCache has no binding constructor, so this bind call is required before its
			// fields are read.
			viewCache = new ViewCache();
			ButterKnife.bind(viewCache, cvrtView);
			cvrtView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) cvrtView.getTag();
		}

		Honour bean = beanList.get(pos);
		if (bean != null) {
			List<Image> imgs = bean.getWorkImages();
			// Only the first work image is shown, and nothing is loaded when there are no images
			// or its URL is empty.
			if (imgs != null && imgs.size() > 0) {
				Image img = imgs.get(0);
				if (img != null && !StringUtils.isEmpty(img.getUrl())) {
					// The requested size follows the screen: on a 1080 by 1920 screen it is
					// 1080*2/3 = 720 wide and 1920*3/8 = 720 high.
					BitmapUtils.loadImage(context, img.getUrl(), viewCache.iv_img, MainApp.screenWidth * 2 / 3, MainApp.screenHeight * 3 / 8,
							R.drawable.icon_nopic, null);
				}
			}
			StringUtils.setTextOrDefault(viewCache.tv_name, bean.getTitle(), "");
			StringUtils.setTextOrDefault(viewCache.tv_desc, bean.getDesc(), "");
		}

		return cvrtView;
	}

	public void setBeanList(List<Honour> beanList) {
		this.beanList = beanList;
	}

	class ViewCache {
		@Bind(R.id.iv_img)
		ImageView iv_img;
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.tv_desc)
		TextView tv_desc;

	}
}
