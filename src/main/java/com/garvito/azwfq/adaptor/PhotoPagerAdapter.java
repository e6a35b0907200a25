/*
 * Shows one swipeable page per image URL, each a PhotoView inside a view inflated from the given
 * layout. instantiateItem adds the inflated view to the container and returns that same view as
 * the page key. isViewFromObject can therefore compare by identity, and destroyItem can remove the
 * key directly.
 */
package com.garvito.azwfq.adaptor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.util.ImageHelper;
import app.util.StringUtils;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

	private ArrayList<String> images;
	private int layoutResourceId;

	private BaseActivity context;

	public PhotoPagerAdapter(BaseActivity context, int layoutResourceId,
			ArrayList<String> images) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View itemView = context.getLayoutInflater().inflate(layoutResourceId,
				container, false);

		container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 把相应的图片绑定到View上

		PhotoView pic = (PhotoView) itemView.findViewById(R.id.pv_image);
		String url = images.get(position);
		// An empty URL leaves the PhotoView unloaded. A URL already containing "?" is loaded as
		// given; any other goes to loadResized with 640 and 0 and icon_nopic as its placeholder.
		if (!StringUtils.isEmpty(url)) {
			if (url.contains("?")) {
				ImageHelper.loadWithPlaceholder(context, url, pic);
			} else {
				ImageHelper.loadResized(context, url, pic, 640, 0,
						R.drawable.icon_nopic, null);
			}
		}
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
