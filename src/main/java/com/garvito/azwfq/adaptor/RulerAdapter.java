package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import app.util.StringUtils;

import com.garvito.azwfq.R;

/**
 * The "ruler" beside the history cover flow: one tick per row, the checked row's tick longer and in
 * the theme color. No layout file exists for the rows, so they are built here.
 */
public class RulerAdapter extends BaseAdapter {

	private Context context;
	private int count;
	private int check;

	public RulerAdapter(Context context, int count) {
		this.context = context;
		this.count = count;
	}

	public void setCheck(int position) {
		check = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View cvrtView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) cvrtView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(new View(context));
		}
		// The rows share the list height; before the list is laid out they take 30 dp.
		int height = parent.getHeight() > 0 ? parent.getHeight() / count : StringUtils.dpToPx(context, 30);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		View tick = row.getChildAt(0);
		boolean checked = position == check;
		tick.setLayoutParams(new LinearLayout.LayoutParams(StringUtils.dpToPx(context, checked ? 24 : 12),
				StringUtils.dpToPx(context, 2)));
		tick.setBackgroundColor(checked ? context.getResources().getColor(R.color.bg_system) : Color.LTGRAY);
		return row;
	}
}
