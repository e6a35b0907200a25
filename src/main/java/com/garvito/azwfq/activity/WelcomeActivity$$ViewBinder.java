/*
 * Binds the welcome screen's six layout views into WelcomeActivity's fields after the base binder
 * has bound its own, and nulls the same six fields on unbind. Each lookup is required, so a layout
 * missing one of these ids fails inside bind instead of leaving a null field.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rl_guide, "field 'rl_guide'");
        target.rl_guide = finder.castView(view, R.id.rl_guide, "field 'rl_guide'");
        view = finder.findRequiredView(source, R.id.rl_show, "field 'rl_show'");
        target.rl_show = finder.castView(view, R.id.rl_show, "field 'rl_show'");
        view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start'");
        target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
        // The field name differs from the id here; the quoted label names the field, so lookup
        // errors report viewPager rather than adv_pager.
        view = finder.findRequiredView(source, R.id.adv_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.adv_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
        target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
        view = finder.findRequiredView(source, R.id.iv_adv, "field 'iv_adv'");
        target.iv_adv = finder.castView(view, R.id.iv_adv, "field 'iv_adv'");
    }

    @Override public void unbind(T target) {
        // The superclass clears its own bindings first, in the same order as bind.
        super.unbind(target);

        target.rl_guide = null;
        target.rl_show = null;
        target.btn_start = null;
        target.viewPager = null;
        target.group = null;
        target.iv_adv = null;
    }
}
