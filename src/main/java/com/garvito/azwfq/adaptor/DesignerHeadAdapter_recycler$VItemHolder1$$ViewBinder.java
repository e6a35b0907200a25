/*
 * Fills a designer holder's name and photo fields by looking up each required id in the source
 * view and casting it to the field's type. unbind nulls both fields again, and a missing id makes
 * findRequiredView fail, naming the field.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerHeadAdapter_recycler$VItemHolder1$$ViewBinder<T extends DesignerHeadAdapter_recycler.VItemHolder1> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_emp_name, "field 'tv_emp_name'");
		target.tv_emp_name = finder.castView(view, R.id.tv_emp_name, "field 'tv_emp_name'");
		view = finder.findRequiredView(source, R.id.iv_emp_head, "field 'iv_emp_head'");
		target.iv_emp_head = finder.castView(view, R.id.iv_emp_head, "field 'iv_emp_head'");
	}

	@Override
	public void unbind(T target) {
		target.tv_emp_name = null;
		target.iv_emp_head = null;
	}
}
