/*
 * Wires and clears the seven order-row view fields of MyOrderAdapter.ViewHolder for ButterKnife.
 * bind finds each id under the source, casts it to TextView and stores it on the target. unbind
 * nulls the same fields.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * Field names must match those declared in the order ViewHolder.
 */
public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Required lookups: a missing id or a view that is not a TextView fails with the quoted field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_billnum, "field 'tv_billnum'");
    target.tv_billnum = finder.castView(view, R.id.tv_billnum, "field 'tv_billnum'");
    view = finder.findRequiredView(source, R.id.tv_cdate, "field 'tv_cdate'");
    target.tv_cdate = finder.castView(view, R.id.tv_cdate, "field 'tv_cdate'");
    view = finder.findRequiredView(source, R.id.tv_buytime, "field 'tv_buytime'");
    target.tv_buytime = finder.castView(view, R.id.tv_buytime, "field 'tv_buytime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
  }

  /**
   * Clears exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.tv_billnum = null;
    target.tv_cdate = null;
    target.tv_buytime = null;
    target.tv_price = null;
    target.tv_cancel = null;
    target.tv_status = null;
    target.tv_pay = null;
  }
}
