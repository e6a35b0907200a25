/*
 * Attaches the fourteen views of the user center layout to UserCenterActivity's @Bind fields and
 * detaches them again, using ButterKnife's binder pattern. bind looks up each id in the source,
 * casts the view to the field's declared type and assigns it, after the parent binder has filled
 * BaseActivity's own fields. unbind runs the parent step and then nulls the same fields, so the
 * activity stops holding the views. The ids here must match the annotated fields in
 * UserCenterActivity one for one.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class UserCenterActivity$$ViewBinder<T extends com.garvito.azwfq.activity.UserCenterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Runs the parent binder first so BaseActivity's fields are set before this class's
        // fields; dropping the call leaves them null.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so every one of these ids must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        // castView converts the found View to the field's declared type, so a layout element of
        // another type fails here rather than later at first use.
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.rl_me, "field 'rl_me'");
        target.rl_me = finder.castView(view, R.id.rl_me, "field 'rl_me'");
        view = finder.findRequiredView(source, R.id.rl_my_reserve, "field 'rl_my_reserve'");
        target.rl_my_reserve = finder.castView(view, R.id.rl_my_reserve, "field 'rl_my_reserve'");
        view = finder.findRequiredView(source, R.id.rl_my_order, "field 'rl_my_order'");
        target.rl_my_order = finder.castView(view, R.id.rl_my_order, "field 'rl_my_order'");
        view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rl_my_collect'");
        target.rl_my_collect = finder.castView(view, R.id.rl_my_collect, "field 'rl_my_collect'");
        view = finder.findRequiredView(source, R.id.rl_mess, "field 'rl_mess'");
        target.rl_mess = finder.castView(view, R.id.rl_mess, "field 'rl_mess'");
        view = finder.findRequiredView(source, R.id.rl_score, "field 'rl_score'");
        target.rl_score = finder.castView(view, R.id.rl_score, "field 'rl_score'");
        view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting'");
        target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
        view = finder.findRequiredView(source, R.id.iv_hint_reserve, "field 'iv_hint_reserve'");
        target.iv_hint_reserve = finder.castView(view, R.id.iv_hint_reserve, "field 'iv_hint_reserve'");
        view = finder.findRequiredView(source, R.id.iv_hint_order, "field 'iv_hint_order'");
        target.iv_hint_order = finder.castView(view, R.id.iv_hint_order, "field 'iv_hint_order'");
        view = finder.findRequiredView(source, R.id.iv_hint_mess, "field 'iv_hint_mess'");
        target.iv_hint_mess = finder.castView(view, R.id.iv_hint_mess, "field 'iv_hint_mess'");
        view = finder.findRequiredView(source, R.id.iv_hint_score, "field 'iv_hint_score'");
        target.iv_hint_score = finder.castView(view, R.id.iv_hint_score, "field 'iv_hint_score'");

    }

    @Override
    public void unbind(T target) {
        // Clears the parent's fields, then nulls each field set in bind; a field added to bind but
        // not here stays referenced after unbind.
        super.unbind(target);

        target.tv_name = null;
        target.tv_phone = null;
        target.iv_head = null;
        target.rl_me = null;
        target.rl_my_reserve = null;
        target.rl_my_order = null;
        target.rl_my_collect = null;
        target.rl_mess = null;
        target.rl_score = null;
        target.rl_setting = null;
        target.iv_hint_reserve = null;
        target.iv_hint_order = null;
        target.iv_hint_mess = null;
        target.iv_hint_score = null;

    }
}
