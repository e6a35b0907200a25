/*
 * Fills an honour cache's image, title and description fields by looking up each required id in
 * the source view and casting it to the field's type. unbind sets those three fields back to null.
 * A missing id makes findRequiredView fail with the field name in its message.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerHonourAdapter$ViewCache$$ViewBinder<T extends DesignerHonourAdapter.ViewCache> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
		target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
		target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
	}

	@Override
	public void unbind(T target) {
		target.iv_img = null;
		target.tv_name = null;
		target.tv_desc = null;
	}
}
