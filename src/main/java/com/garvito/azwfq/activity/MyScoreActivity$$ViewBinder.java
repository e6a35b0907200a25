/*
 * Wires the views of a MyScoreActivity. bind first lets the BaseActivity binder handle its own
 * views, then looks up each id in source and casts the view into the matching field of target;
 * unbind releases them again. findRequiredView throws when an id is absent from the inflated
 * layout, so every id listed here must exist in that layout. The quoted field names only feed that
 * error message. The recyclerView field is filled from R.id.rv_only, not from an id with its own
 * name.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MyScoreActivity$$ViewBinder<T extends MyScoreActivity> extends BaseActivity$$ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mCircularProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.cp_progress, "field 'mCircularProgressBar'"), R.id.cp_progress, "field 'mCircularProgressBar'");
        target.ll_sign = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_sign, "field 'll_sign'"), R.id.ll_sign, "field 'll_sign'");
        target.tv_sign = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'"), R.id.tv_sign, "field 'tv_sign'");
        target.tv_score = finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'"), R.id.tv_score, "field 'tv_score'");
        target.tv_score1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_score1, "field 'tv_score1'"), R.id.tv_score1, "field 'tv_score1'");
        target.tv_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'"), R.id.tv_day, "field 'tv_day'");
        target.tv_score2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_score2, "field 'tv_score2'"), R.id.tv_score2, "field 'tv_score2'");
        target.sr_refresh = finder.castView(
                (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'"), R.id.sr_refresh, "field 'sr_refresh'");
        target.recyclerView = finder.castView(
                (View) finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'"), R.id.rv_only, "field 'recyclerView'");
        target.iv_return = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'"), R.id.iv_return, "field 'iv_return'");

    }

    @Override
    public void unbind(T target) {
        // Clears each field after the base class, so the activity stops holding these views once
        // unbound; a new bind call fills them again.
        super.unbind(target);
        target.mCircularProgressBar = null;
        target.ll_sign = null;
        target.tv_sign = null;
        target.tv_score = null;
        target.tv_score1 = null;
        target.tv_day = null;
        target.tv_score2 = null;
        target.sr_refresh = null;
        target.recyclerView = null;
        target.iv_return = null;
    }
}
