/*
 * Attaches ModuleActivity's view fields to the inflated layout, adding to what BaseActivity's
 * binder binds, and clears them on unbind. These fields are the tab strip, pager, title bar parts,
 * nearby link, radio-button row and four radio buttons.
 */
package com.garvito.azwfq.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

public class ModuleActivity$$ViewBinder<T extends ModuleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first so the inherited fields are bound before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // Each field follows the same two steps: findRequiredView locates the id or fails naming the
    // field, then castView converts the view to the field's type or fails with that name.
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.pager_tabstrip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.<RelativeLayout>castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.<ImageButton>castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_nearby, "field 'tv_nearby'");
    target.tv_nearby = finder.<TextView>castView(view, R.id.tv_nearby, "field 'tv_nearby'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.<LinearLayout>castView(view, R.id.ll_all, "field 'll_all'");
    // The four radio buttons are bound in the order of their indexes 0 to 3, which ModuleActivity
    // uses to pick the matching hairStyle option.
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.<RadioButton>castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.<RadioButton>castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.<RadioButton>castView(view, R.id.rb_3, "field 'rb_3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb_4'");
    target.rb_4 = finder.<RadioButton>castView(view, R.id.rb_4, "field 'rb_4'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls every field bound above so the activity does not keep its views after unbind.
    target.mTabStrip = null;
    target.mViewPager = null;
    target.rl_title = null;
    target.ib_back = null;
    target.tv_title = null;
    target.tv_nearby = null;
    target.ll_all = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
  }
}
