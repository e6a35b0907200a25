/*
 * Connects the activity's layout views to its annotated fields. bind first lets the base class
 * bind its own views, then looks up each of eleven view IDs in the source and casts it to the
 * field's type. unbind first lets the base class clear its views, then sets the same eleven fields
 * back to null so the activity stops holding them.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConsultNewActivity$$ViewBinder<T extends com.garvito.azwfq.activity.ConsultNewActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an exception that names the quoted field when an ID is absent, so
   * every ID here must exist in the layout. castView converts the found View to the declared field
   * type, so each layout view must match the field's class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each pair reuses the local view variable: look the view up, then assign the cast result to
    // the matching field.
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.cb_shareloc, "field 'cb_shareloc'");
    target.cb_shareloc = finder.castView(view, R.id.cb_shareloc, "field 'cb_shareloc'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.pb_loc, "field 'pb_loc'");
    target.pb_loc = finder.castView(view, R.id.pb_loc, "field 'pb_loc'");
    view = finder.findRequiredView(source, R.id.iv_loc, "field 'iv_loc'");
    target.iv_loc = finder.castView(view, R.id.iv_loc, "field 'iv_loc'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
    view = finder.findRequiredView(source, R.id.ll_dingwei, "field 'll_dingwei'");
    target.ll_dingwei = finder.castView(view, R.id.ll_dingwei, "field 'll_dingwei'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind; any field added to bind must also be nulled here.
    super.unbind(target);

    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.et_signature = null;
    target.tv_count = null;
    target.cb_shareloc = null;
    target.tv_addr = null;
    target.pb_loc = null;
    target.iv_loc = null;
    target.b_submit = null;
    target.ll_dingwei = null;
  }
}
