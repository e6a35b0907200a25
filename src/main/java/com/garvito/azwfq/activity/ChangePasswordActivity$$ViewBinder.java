/*
 * Binds the twelve views of the password screen into ChangePasswordActivity's fields and releases
 * them again. bind looks each view up by its resource id, casts it to the field's widget type and
 * assigns it. unbind sets the same fields back to null. Both methods first delegate to the
 * BaseActivity binder, so inherited fields are handled before these ones.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * The fields are assigned directly from this separate class in the same package, so none of them
 * may be private in ChangePasswordActivity.
 */
public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first, so fields declared in BaseActivity are set before this class's
    // own fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the activity's content view, so every id
    // here must exist in the layout. The quoted text is used only in that error message.
    view = (View) finder.findRequiredView(source, R.id.ib_submit, "field 'ib_submit'");
    // castView checks the found view against the field's widget type and throws on a mismatch. For
    // example, an ImageButton under ib_submit would fail here rather than later.
    target.ib_submit = (Button) finder.castView(view, R.id.ib_submit, "field 'ib_submit'");
    view = (View) finder.findRequiredView(source, R.id.ib_cancel, "field 'ib_cancel'");
    target.ib_cancel = (Button) finder.castView(view, R.id.ib_cancel, "field 'ib_cancel'");
    view = (View) finder.findRequiredView(source, R.id.b_validcode, "field 'b_validcode'");
    target.b_validcode = (Button) finder.castView(view, R.id.b_validcode, "field 'b_validcode'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_oldpassword, "field 'et_oldpassword'");
    target.et_oldpassword = (EditText) finder.castView(view, R.id.et_oldpassword, "field 'et_oldpassword'");
    view = (View) finder.findRequiredView(source, R.id.et_newpassword, "field 'et_newpassword'");
    target.et_newpassword = (EditText) finder.castView(view, R.id.et_newpassword, "field 'et_newpassword'");
    view = (View) finder.findRequiredView(source, R.id.et_repeatpassword, "field 'et_repeatpassword'");
    target.et_repeatpassword = (EditText) finder.castView(view, R.id.et_repeatpassword, "field 'et_repeatpassword'");
    view = (View) finder.findRequiredView(source, R.id.et_validcode, "field 'et_validcode'");
    target.et_validcode = (EditText) finder.castView(view, R.id.et_validcode, "field 'et_validcode'");
    // The LinearLayout rows are bound so the activity can show or hide a whole row, label
    // included, rather than just its input.
    view = (View) finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = (View) finder.findRequiredView(source, R.id.ll_oldpassword, "field 'll_oldpassword'");
    target.ll_oldpassword = (LinearLayout) finder.castView(view, R.id.ll_oldpassword, "field 'll_oldpassword'");
    view = (View) finder.findRequiredView(source, R.id.ll_newpassword, "field 'll_newpassword'");
    target.ll_newpassword = (LinearLayout) finder.castView(view, R.id.ll_newpassword, "field 'll_newpassword'");
    view = (View) finder.findRequiredView(source, R.id.ll_repeatpassword, "field 'll_repeatpassword'");
    target.ll_repeatpassword = (LinearLayout) finder.castView(view, R.id.ll_repeatpassword, "field 'll_repeatpassword'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are released first, then each field bound above is nulled, so the activity holds
    // none of these views after unbinding.
    super.unbind(target);
    target.ib_submit = null;
    target.ib_cancel = null;
    target.b_validcode = null;
    target.et_phone = null;
    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.et_repeatpassword = null;
    target.et_validcode = null;
    target.ll_phone = null;
    target.ll_oldpassword = null;
    target.ll_newpassword = null;
    target.ll_repeatpassword = null;
  }
}
