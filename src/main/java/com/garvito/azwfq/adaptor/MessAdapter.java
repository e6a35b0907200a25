/*
 * Feeds a list with notices, and getCount and getView both read the same list. setBeanList swaps
 * that list without refreshing, so the caller must call notifyDataSetChanged. Rows are built in
 * code once per new view, and their two TextViews are kept in a ViewCache tag so recycled rows
 * only get new text.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import com.garvito.azwfq.bean.Mess;

import java.util.List;

/**
 * Lists notices, each row showing the title over the content. No layout file exists for the rows,
 * so they are built here.
 */
public class MessAdapter extends BaseAdapter {

	private List<Mess> beanList;
	private Context context;

	public MessAdapter(Context context, List<Mess> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list can be shown before any data arrives; getItem
		// and getView still expect a non-null list.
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
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = StringUtils.dpToPx(context, 12);
			row.setPadding(pad, pad, pad, pad);
			viewCache = new ViewCache();
			viewCache.tv_title = new TextView(context);
			viewCache.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			viewCache.tv_title.setTextColor(Color.parseColor("#333333"));
			viewCache.tv_content = new TextView(context);
			viewCache.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			viewCache.tv_content.setTextColor(Color.parseColor("#888888"));
			viewCache.tv_content.setPadding(0, StringUtils.dpToPx(context, 4), 0, 0);
			row.addView(viewCache.tv_title);
			row.addView(viewCache.tv_content);
			cvrtView = row;
			// The tag lets the else branch reach a recycled row's TextViews without searching its
			// children.
			cvrtView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) cvrtView.getTag();
		}

		Mess bean = beanList.get(pos);
		// A null entry leaves whatever text the recycled row showed before.
		if (bean != null) {
			StringUtils.setTextOrDefault(viewCache.tv_title, bean.getTitle(), "");
			StringUtils.setTextOrDefault(viewCache.tv_content, bean.getContent(), "");
		}
		return cvrtView;
	}

	/**
	 * Replaces only the reference; the list shows the new data once notifyDataSetChanged is
	 * called.
	 */
	public void setBeanList(List<Mess> beanList) {
		this.beanList = beanList;
	}

	class ViewCache {
		TextView tv_title;
		TextView tv_content;
	}
}
