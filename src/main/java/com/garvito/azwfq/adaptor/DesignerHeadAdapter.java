/*
 * Supplies designer rows to a list-style AdapterView. getView inflates a row once, keeps its views
 * in a ViewCache stored as the row's tag, and on each call fills the name, avatar and star rating
 * from the Designer at that position. When clickable was passed to the constructor, each row opens
 * the designer detail screen with that designer's id. The list is held by reference and can be
 * replaced with setBeanList.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.bean.Designer;

import java.util.List;

public class DesignerHeadAdapter extends BaseAdapter {
	/**
	 * ViewCache binds its views in its own constructor, so a cache is usable as soon as it is
	 * created.
	 */
	static class ViewCache {
		@Bind(R.id.tv_emp_name)
		TextView tv_emp_name;
		@Bind(R.id.iv_emp_head)
		ImageView iv_emp_head;
		@Bind(R.id.rb_xingji)
		RatingBar rb_xingji;

		public ViewCache(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private List<Designer> beanList;

	private Context mContext;

	private LayoutInflater inflater;

	private boolean clickable;

	public DesignerHeadAdapter(Context ctx, List<Designer> beanList, boolean clickable) {
		this.mContext = ctx;
		this.clickable = clickable;
		this.beanList = beanList;
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Designer> getBeanList() {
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
		// A null convert view means no recycled row is available. Otherwise the cache stored in
		// the row's tag is reused, which skips both inflation and view lookups.
		if (cvrtView == null) {
			cvrtView = inflater.inflate(R.layout.adapter_emp_head_item, null);
			viewCache = new ViewCache(cvrtView);
			cvrtView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) cvrtView.getTag();
		}
		final Designer bean = beanList.get(pos);
		if (bean != null) {
			StringUtils.setTextOrDefault(viewCache.tv_emp_name, bean.getName(), "匿名");
			if (!StringUtils.isEmpty(bean.getAvatar())) {
				ImageHelper.loadResized(mContext, bean.getAvatar(), viewCache.iv_emp_head, 200, 200, R.drawable.icon_nopic, null);
			} else {
				viewCache.iv_emp_head.setImageResource(R.drawable.icon_nopic);
			}
			viewCache.rb_xingji.setRating(bean.getLevel().intValue());
			if (clickable) {
				final String designerId = bean.getId();
				cvrtView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty id only shows a toast message and does not start the detail
						// screen.
						if (StringUtils.isEmpty(designerId)) {
							ActivityNavigator.showToast(mContext, "没有发型师信息");
							return;
						}
						Intent intent = new Intent(v.getContext(), DesignerDetailActivity.class);
						// The id travels under the extra key designerId.
						intent.putExtra("designerId", designerId);
						v.getContext().startActivity(intent);
					}
				});
			}
		}
		return cvrtView;
	}

	public void setBeanList(List<Designer> beanList) {
		this.beanList = beanList;
	}
}
