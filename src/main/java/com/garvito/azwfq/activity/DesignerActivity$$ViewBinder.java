/*
 * Binds DesignerActivity's twelve view fields from its layout and releases them again. bind first
 * lets the base binder handle inherited fields. It then looks up each id as a required view and
 * casts it to the field's declared type. unbind clears the base fields and then sets all twelve
 * fields to null. bind must run before the activity touches these fields, and after unbind they
 * are null.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerActivity$$ViewBinder<T extends DesignerActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first, so fields declared on BaseActivity are set before this
        // subclass's own fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // inflated layout, so binding stops here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.mPullRefreshScrollView, "field 'mPullRefreshScrollView'");
        // castView converts the found View to the field's declared type, so a layout whose id
        // points at a different widget class fails at this step.
        target.mPullRefreshScrollView = finder.castView(view, R.id.mPullRefreshScrollView, "field 'mPullRefreshScrollView'");
        view = finder.findRequiredView(source, R.id.gv_work, "field 'gv_work'");
        target.gv_work = finder.castView(view, R.id.gv_work, "field 'gv_work'");
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
        target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tv_reserve'");
        target.tv_reserve = finder.castView(view, R.id.tv_reserve, "field 'tv_reserve'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'");
        target.tv_realname = finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
        view = finder.findRequiredView(source, R.id.tv_salonName, "field 'tv_salonName'");
        target.tv_salonName = finder.castView(view, R.id.tv_salonName, "field 'tv_salonName'");
        view = finder.findRequiredView(source, R.id.tv_joblevel, "field 'tv_joblevel'");
        target.tv_joblevel = finder.castView(view, R.id.tv_joblevel, "field 'tv_joblevel'");
        view = finder.findRequiredView(source, R.id.tv_workyears, "field 'tv_workyears'");
        target.tv_workyears = finder.castView(view, R.id.tv_workyears, "field 'tv_workyears'");
        view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
        target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
        view = finder.findRequiredView(source, R.id.rb_xingji, "field 'rb_xingji'");
        target.rb_xingji = finder.castView(view, R.id.rb_xingji, "field 'rb_xingji'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each reference lets the views be collected even while the activity object is
        // still referenced.
        target.mPullRefreshScrollView = null;
        target.gv_work = null;
        target.tv_collect = null;
        target.tv_share = null;
        target.tv_reserve = null;
        target.iv_head = null;
        target.tv_realname = null;
        target.tv_salonName = null;
        target.tv_joblevel = null;
        target.tv_workyears = null;
        target.tv_signature = null;
        target.rb_xingji = null;
    }
}
