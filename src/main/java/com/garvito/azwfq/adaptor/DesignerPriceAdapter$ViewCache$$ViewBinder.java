/*
 * Fills a price cache's name, current-price and old-price fields by looking up each required id in
 * the source view and casting it to the field's type. unbind sets the three fields back to null. A
 * missing id makes findRequiredView fail, naming the field.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerPriceAdapter$ViewCache$$ViewBinder<T extends DesignerPriceAdapter.ViewCache> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
		target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
		view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tv_price_old'");
		target.tv_price_old = finder.castView(view, R.id.tv_price_old, "field 'tv_price_old'");
	}

	@Override
	public void unbind(T target) {
		target.tv_name = null;
		target.tv_price = null;
		target.tv_price_old = null;
	}
}
