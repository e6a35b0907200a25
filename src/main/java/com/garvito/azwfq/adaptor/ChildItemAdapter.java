/*
 * Fills list rows for Work items. Each row shows the work's topic, its designer's name and avatar,
 * its "Front" image and, in some modes, a distance; tapping a row opens the picture viewer.
 * getView recycles rows through a ViewHolder kept as the row view's tag and reads the item with
 * getItem. The two mode fields set by setCustom and setSortType are read on every getView call, so
 * they should be set before rows are drawn or be followed by a refresh.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Work;

import java.util.ArrayList;

public class ChildItemAdapter extends ArrayAdapter<Work> {

	private Context context;
	private int layoutResourceId;
	private LayoutInflater inflater;
	/**
	 * A value of 1 hides the title block and turns on the distance check; any other value does
	 * neither.
	 */
	private int isCustom;
	private int sortType; // 3.按距离

	public ChildItemAdapter(Context context, int layoutResourceId,
							ArrayList<Work> objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		// Casts the context to Activity to get its inflater, so a Context that is not an Activity
		// throws ClassCastException here.
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResourceId, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// This branch only hides the title block; nothing in getView sets it back to visible.
		if (isCustom == 1)
			viewHolder.ll_work_title.setVisibility(View.GONE);
		final Work work = getItem(position);

		Designer designer = work.getDesigner();
		if (designer != null) {
			viewHolder.tv_work_hair.setText(designer.getName());
			if (!StringUtils.isEmpty(designer.getAvatar())) {
				ImageHelper.loadResized(context, designer.getAvatar(),
						viewHolder.iv_head, 30, 30, R.drawable.icon_nopic, null);
			}
		}
		viewHolder.tv_work_title.setText(work.getTopic());

		// Distance is hidden first so a recycled row does not keep the previous item's value. It
		// becomes visible only when sortType is 3 or isCustom is 1 and the distance is above zero.
		// For example, a distance of 0, or a getDistance call that throws, leaves it hidden.
		viewHolder.tv_distance.setVisibility(View.GONE);
		if (sortType == 3 || isCustom == 1) {
			double dis = 0;
			try {
				dis = work.getDistance();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (dis > 0) {
				viewHolder.tv_distance.setVisibility(View.VISIBLE);
				viewHolder.tv_distance.setText(StringUtils.formatDistance(dis));

			}

		}

		if (work.getImages() != null && work.getImages().size() > 0) {
			// Every image whose type is "Front" and whose url is not empty starts a load into the
			// same icon view, so several matching images each start their own load.
			for (Image img : work.getImages()) {
				if (img != null && "Front".equals(img.getType())
						&& !StringUtils.isEmpty(img.getUrl())) {
					ImageHelper.loadResized(context, img.getUrl(),
							viewHolder.iv_work_icon, 250, 0,
							R.drawable.icon_nopic, null);
				}
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stores the tapped position in MainApp's static pendingCount field before the
				// viewer is started.
				MainApp.pendingCount = position;

				Intent intent = new Intent(v.getContext(),
						ViewPicActivity.class);

				// The Work is handed to ViewPicActivity as a Gson JSON string under "work", with
				// "collected" set to true.
				intent.putExtra("work", JsonUtils.getInstance().getGson()
						.toJson(work));
				intent.putExtra("collected", true);
				v.getContext().startActivity(intent);

			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.ll_work_title)
		LinearLayout ll_work_title;
		@Bind(R.id.iv_work_icon)
		ImageView iv_work_icon;
		@Bind(R.id.tv_work_title)
		TextView tv_work_title;
		@Bind(R.id.tv_work_hair)
		TextView tv_work_hair;
		@Bind(R.id.tv_distance)
		TextView tv_distance;
		@Bind(R.id.iv_head)
		ImageView iv_head;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void setCustom(int isCustom) {
		this.isCustom = isCustom;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

}
