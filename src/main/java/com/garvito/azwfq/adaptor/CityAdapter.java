/*
 * Lists City items, showing a letter header only above the first city of each pinyin group.
 * getView gets a row's section from getSectionForPosition and compares the row with the first
 * position of that section from getPositionForSection. updateListView swaps in a new list,
 * refreshes the view, and shows a toast when the new list is null or empty.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.ActivityNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.City;

import java.util.List;
import java.util.Locale;

public class CityAdapter extends BaseAdapter {
	private Context mContext;
	private List<City> list = null;

	public CityAdapter(Context mContext, List<City> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, but getItem and getView index the list directly.
		return this.list == null ? 0 : this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {

		@Bind(R.id.catalog)
		TextView tvLetter;
		@Bind(R.id.title)
		TextView tvTitle;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(final int position, View view,
			final ViewGroup parent) {
		ViewHolder viewHolder;
		final City city = list.get(position);
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.city_item,
					null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取首字母的char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的char的位置，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Example: with pyGroups "a", "b", "b", row 2 has section 'B' (66), and
			// getPositionForSection(66) returns 1. So row 1 shows "B" and row 2 hides its letter.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(city.getPyGroup()
					.toUpperCase(Locale.CHINA));
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(this.list.get(position).getCity());

		return view;

	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The section is the upper-cased first character of pyGroup as an int, so an empty pyGroup
		// throws here.
		return (int) list.get(position).getPyGroup().toUpperCase(Locale.CHINA)
				.charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the start on every call, so each getView is linear in the list size. It
		// returns -1 when no row starts with that character.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getPyGroup().toUpperCase(Locale.CHINA);
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 填充数据
	 * 
	 */
	public void updateListView(List<City> list) {
		this.list = list;
		notifyDataSetChanged();
		if (list == null || list.size() == 0) {
			ActivityNavigator.showToast(mContext,"抱歉，未检索到匹配城市");
		}
	}

}
