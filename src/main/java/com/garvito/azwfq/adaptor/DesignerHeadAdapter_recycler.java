/*
 * Shows designers in a RecyclerView. getItem inflates one item layout into a VItemHolder1, and
 * bindViewData fills its name and avatar from the Designer at the position, shifted by one when
 * the inherited needHeader flag is set. When built with clickable true, tapping an item opens the
 * designer detail screen with that designer's id. The list is held by reference and replaced
 * through setBeanList.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class DesignerHeadAdapter_recycler extends MyRecyclerAdapter {
	private List<Designer> beanList;

	private Context mContext;

	private boolean clickable;

	public DesignerHeadAdapter_recycler(final Context ctx, List<Designer> beanList, boolean clickable) {
		this.mContext = ctx;
		this.clickable = clickable;
		this.beanList = beanList;
	}

	@Override
	public void bindViewData(RecyclerView.ViewHolder holder, int position) {
		int pos = position;
		if (needHeader) {
			// With a header, adapter position 1 maps to beanList.get(0).
			pos = position - 1;
		}
		Designer bean = beanList.get(pos);
		if (bean != null) {

			VItemHolder1 holder1 = (VItemHolder1) holder;

			StringUtils.setTextOrDefault(holder1.tv_emp_name, bean.getName(), "匿名");
			if (!StringUtils.isEmpty(bean.getAvatar())) {
				// The avatar is requested at 150 by 150 here, smaller than the 200 by 200 that
				// DesignerHeadAdapter passes.
				ImageHelper.loadResized(mContext, bean.getAvatar(), holder1.iv_emp_head, 150, 150, R.drawable.icon_nopic, null);
			} else {
				holder1.iv_emp_head.setImageResource(R.drawable.icon_nopic);
			}
			if (clickable) {
				final String designerId = bean.getId();
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty id stops at a toast, so no detail screen opens without a
						// designer id.
						if (StringUtils.isEmpty(designerId)) {
							ActivityNavigator.showToast(mContext, "没有发型师信息");
							return;
						}
						Intent intent = new Intent(v.getContext(), DesignerDetailActivity.class);
						intent.putExtra("designerId", designerId);
						v.getContext().startActivity(intent);
					}
				});

			}

			// The Designer is kept as the item view's tag, so it can be read back from the view.
			holder.itemView.setTag(bean);
		}
	}

	public List<Designer> getBeanList() {
		return beanList;
	}

	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_emp_circle_item, viewGroup, false);
		VItemHolder1 vh = new VItemHolder1(view);
		return vh;
	}

	@Override
	public int getItemCount() {
		// The count is the list size plus one, plus one more with a header. For example, 4
		// designers with needHeader give 6, and a null list gives 0.
		return beanList == null ? 0 : (needHeader ? beanList.size() + 2 : beanList.size() + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setBeanList(List<Designer> beanList) {
		this.beanList = beanList;
	}

	public class VItemHolder1 extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_emp_name)
		TextView tv_emp_name;

		@Bind(R.id.iv_emp_head)
		ImageView iv_emp_head;

		public VItemHolder1(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
	}
}
