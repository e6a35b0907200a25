/*
 * Binds the views of CustomPickActivity's layout to its fields with ButterKnife, after letting the
 * BaseActivity binder bind the base class's views. bind looks up each view by its resource id
 * through the Finder, casts it to the field's type and stores it on the target. unbind clears the
 * same fields again. The two methods must stay in step: every field set in bind is nulled in
 * unbind, so a new field needs a line in both.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class CustomPickActivity$$ViewBinder<T extends com.garvito.azwfq.activity.CustomPickActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first so the base class's views are bound before this class's views.
   * findRequiredView fails when the id is absent from the source, and the quoted text names the
   * field in that error. Each lookup reuses the single local view variable, since only the cast
   * result is kept.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl_camera, "field 'fl_camera'");
    target.fl_camera = finder.castView(view, R.id.fl_camera, "field 'fl_camera'");
    view = finder.findRequiredView(source, R.id.camera_preview, "field 'cameraPreView'");
    target.cameraPreView = finder.castView(view, R.id.camera_preview, "field 'cameraPreView'");
    view = finder.findRequiredView(source, R.id.rl_btns, "field 'rl_btns'");
    target.rl_btns = finder.castView(view, R.id.rl_btns, "field 'rl_btns'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
    view = finder.findRequiredView(source, R.id.ib_addpic, "field 'ib_addpic'");
    target.ib_addpic = finder.castView(view, R.id.ib_addpic, "field 'ib_addpic'");
    view = finder.findRequiredView(source, R.id.ib_rotate, "field 'ib_rotate'");
    target.ib_rotate = finder.castView(view, R.id.ib_rotate, "field 'ib_rotate'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.ll_photo = finder.castView(view, R.id.ll_photo, "field 'll_photo'");
    view = finder.findRequiredView(source, R.id.civ_img, "field 'civ_img'");
    target.civ_img = finder.castView(view, R.id.civ_img, "field 'civ_img'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tv_go'");
    target.tv_go = finder.castView(view, R.id.tv_go, "field 'tv_go'");
    // The resource id come_back and the field comeBackButton have different names, so a rename
    // must change the id, the field and the quoted description together.
    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBackButton'");
    target.comeBackButton = finder.castView(view, R.id.come_back, "field 'comeBackButton'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rl_msg'");
    target.rl_msg = finder.castView(view, R.id.rl_msg, "field 'rl_msg'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  /**
   * After the base class's fields are cleared, each of the fourteen fields bound above is set to
   * null so the activity keeps no references to its views once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.fl_camera = null;
    target.cameraPreView = null;
    target.rl_btns = null;
    target.b_submit = null;
    target.ib_addpic = null;
    target.ib_rotate = null;
    target.ll_photo = null;
    target.civ_img = null;
    target.tv_go = null;
    target.comeBackButton = null;
    target.ll_loading = null;
    target.iv_loading = null;
    target.rl_msg = null;
    target.iv_close = null;
  }
}
