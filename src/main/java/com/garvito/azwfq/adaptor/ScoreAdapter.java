/*
 * Shows a RecyclerView of score records, each with its reason, creation date and signed score
 * change. The MyRecyclerAdapter base creates rows through getItem and fills them through
 * bindViewData. needHeader comes from the base class and shifts positions and the count by one.
 */
package com.garvito.azwfq.adaptor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Score;

import java.util.List;

public class ScoreAdapter extends MyRecyclerAdapter {

	private  List<Score> beanList;
	
	public ScoreAdapter(List<Score> beanList){
		this.beanList = beanList;
	}


	@Override
	public void bindViewData(RecyclerView.ViewHolder holder, int position) {
		// With a header, position 0 is the header, so position n maps to beanList index n - 1.
		int realPosition = needHeader ? position - 1 : position;
		final Score bean = beanList.get(realPosition);
		if (null == bean)
			return;
		VItemHolder1 itemHolder = (VItemHolder1) holder;
		
		// A missing reason falls back to "匿名".
		StringUtils.setTextOrDefault(itemHolder.tv_desc, bean.getReason(), "匿名");
		StringUtils.setTextOrUnknown(itemHolder.tv_date, DateUtils.formatDate(bean.getCreateDate(), "yyyy-MM-dd"));
		String score = "";
		// Only positive scores get an explicit plus sign. For example, 5 shows "+5", 0 shows "0",
		// and -3 shows "-3", where the minus comes from the number itself.
		if(bean.getScore()>0){
			score="+"+bean.getScore();
		}else{
			score=bean.getScore()+"";
		}
		StringUtils.setTextOrUnknown(itemHolder.tv_score, score);
		
		itemHolder.itemView.setTag(bean);
	}


	@Override
	public RecyclerView.ViewHolder getItem(ViewGroup parent) {
		View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_score_item, parent, false);
		return new VItemHolder1(convertView);
	}

	@Override
	public int getItemCount() {
		if(beanList == null){
			return 0;
		}else{
			// The count is one more than the list size, plus one with a header. For example, 4
			// records give 5, or 6 with needHeader.
			return needHeader ? beanList.size() + 2 : beanList.size() + 1;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	/**
	 * Swaps in the new list and redraws everything.
	 */
	public void setBeanList(List<Score> beanList){
		this.beanList = beanList;
		this.notifyDataSetChanged();
	}
	
	public class VItemHolder1 extends RecyclerView.ViewHolder {
		
		@Bind(R.id.tv_desc) TextView tv_desc;
		@Bind(R.id.tv_date) TextView tv_date;
		@Bind(R.id.tv_score) TextView tv_score;

		public VItemHolder1(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	public List<Score> getBeanList() {
		return beanList;
	}
	
	
	
}
