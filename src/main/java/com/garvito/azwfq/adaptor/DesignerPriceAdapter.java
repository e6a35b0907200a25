/*
 * Supplies price rows to a list-style AdapterView. getView inflates a row once and keeps a
 * ButterKnife-bound ViewCache in its tag. It then writes the item name and both the original and
 * current amounts of the Price at that position. Each amount is rounded to a whole number and
 * shown with a currency sign, or replaced by a fixed text when the rounded value is not positive.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Price;

import java.util.List;

public class DesignerPriceAdapter extends BaseAdapter {

	private List<Price> beanList;
	private LayoutInflater inflater;
	private Context context;

	public DesignerPriceAdapter(Context context, List<Price> beanList) {
		this.context = context;
		this.beanList = beanList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Price> getBeanList() {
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
			cvrtView = inflater.inflate(R.layout.adapter_designer_price_item, null);
			viewCache = new ViewCache();
			ButterKnife.bind(viewCache, cvrtView);
			cvrtView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) cvrtView.getTag();
		}

		Price bean = beanList.get(pos);
		if (bean != null) {
			StringUtils.setTextOrDefault(viewCache.tv_name, bean.getName(), "");
			// Rounding goes to the nearest whole unit. For example, 99.5 shows as 100, while 0.4
			// rounds to 0, counts as no price and shows the fixed text instead.
			int oldPrice = (int) Math.round(bean.getOriginalPrice().doubleValue());
			if (oldPrice > 0) {
				StringUtils.setTextOrUnknown(viewCache.tv_price_old, "￥" + oldPrice);
			} else {
				viewCache.tv_price_old.setText("面议");
			}
			// The current amount follows the same rule, independently of the original one, so a
			// row can show a price in one field and the fixed text in the other.
			int nprice = (int) Math.round(bean.getAmount().doubleValue());
			if (nprice > 0) {
				StringUtils.setTextOrUnknown(viewCache.tv_price, "￥" + nprice);
			} else {
				viewCache.tv_price.setText("面议");
			}
		}

		return cvrtView;
	}

	public void setBeanList(List<Price> beanList) {
		this.beanList = beanList;
	}

	class ViewCache {
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.tv_price)
		TextView tv_price;
		@Bind(R.id.tv_price_old)
		TextView tv_price_old;

	}
}
