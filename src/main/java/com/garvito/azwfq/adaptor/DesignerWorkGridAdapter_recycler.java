/*
 * Shows a RecyclerView grid of Work items, each row holding an image of the work's front picture.
 * The base MyRecyclerAdapter asks getItem for a new row holder and bindViewData to fill it.
 * beanList can be swapped with setBeanList, or with notifyDataSetChanged(list), which also
 * refreshes.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Work;

import java.util.List;

public class DesignerWorkGridAdapter_recycler extends MyRecyclerAdapter {
	private List<Work> beanList;
	private Context context;

	public DesignerWorkGridAdapter_recycler(Context context, List<Work> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public void bindViewData(final RecyclerView.ViewHolder holder, int position) {
		// With a header, the first position belongs to it, so positions shift down by one:
		// position 1 reads beanList item 0.
		int itemIndex = position;
		if (needHeader) {
			//有头部
			itemIndex--;
		}

		Work work = beanList.get(itemIndex);

		if (work != null) {

			VItemHolder1 viewHolder = (VItemHolder1) holder;

			List<Image> imgList = work.getImages();
			if (imgList != null && imgList.size() > 0) {
				for (Image image : imgList) {
					// Only images typed Front with a non-empty url are loaded, at 300 by 330.
					if (image != null && "Front".equals(image.getType()) && !StringUtils.isEmpty(image.getUrl())) {
						ImageHelper.loadResized(context, image.getUrl(), viewHolder.iv_img, 300, 330, R.drawable.icon_nopic, null);
					}
				}
			}
			holder.itemView.setTag(work);
		}
	}

	public List<Work> getBeanList() {
		return beanList;
	}

	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup parent) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child_item2, parent, false);

		return new VItemHolder1(view);
	}

	@Override
	public int getItemCount() {

		// Counts one slot beyond the works, or two with a header; for example, 4 works with a
		// header give a count of 6.
		return beanList == null ? 0 : (this.needHeader ? beanList.size() + 2 : beanList.size() + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setBeanList(List<Work> beanList) {
		this.beanList = beanList;
	}

	public void notifyDataSetChanged(List<Work> beanList) {
		this.beanList = beanList;
		super.notifyDataSetChanged();
	}


	public class VItemHolder1 extends RecyclerView.ViewHolder{
		@Bind(R.id.iv_work_icon)
		ImageView iv_img;

		public VItemHolder1(View itemView){
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
