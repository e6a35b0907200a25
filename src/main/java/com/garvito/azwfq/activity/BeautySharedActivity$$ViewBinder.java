/*
 * Binds the views of BeautySharedActivity by resource id and clears them again on unbind. bind
 * first lets the parent binder fill its own fields, then looks up each of the twelve ids in the
 * source, casts the view to the field's declared type and assigns it to the target. unbind also
 * defers to the parent first, then sets every field bound here back to null, so the activity keeps
 * no view references once unbound.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautySharedActivity$$ViewBinder<T extends BeautySharedActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Parent fields are bound before this class's fields, so the base activity's views are
        // ready whenever these are.
        super.bind(finder, target, source);

        View view;
        // Each lookup uses the required variant, so an id absent from the layout stops binding
        // with the quoted field description rather than leaving a null field. The same pattern
        // repeats for every field below.
        view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
        // castView converts the found View to the field's declared type, for example an ImageView
        // here and a RatingBar for rb_xingji.
        target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
        view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
        target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
        view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
        target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
        view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
        target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
        view = finder.findRequiredView(source, R.id.rl_designer, "field 'rl_designer'");
        target.rl_designer = finder.castView(view, R.id.rl_designer, "field 'rl_designer'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_dname, "field 'tv_dname'");
        target.tv_dname = finder.castView(view, R.id.tv_dname, "field 'tv_dname'");
        view = finder.findRequiredView(source, R.id.rb_xingji, "field 'rb_xingji'");
        target.rb_xingji = finder.castView(view, R.id.rb_xingji, "field 'rb_xingji'");
        view = finder.findRequiredView(source, R.id.ll_btns, "field 'll_btns'");
        target.ll_btns = finder.castView(view, R.id.ll_btns, "field 'll_btns'");
        view = finder.findRequiredView(source, R.id.tv_count_recruit, "field 'tv_count_recruit'");
        target.tv_count_recruit = finder.castView(view, R.id.tv_count_recruit, "field 'tv_count_recruit'");
        view = finder.findRequiredView(source, R.id.tv_count_like, "field 'tv_count_like'");
        target.tv_count_like = finder.castView(view, R.id.tv_count_like, "field 'tv_count_like'");
        view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
        target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling mirrors bind: parent first, then the twelve fields bound above.
        super.unbind(target);

        target.iv_img1 = null;
        target.iv_img2 = null;
        target.iv_img3 = null;
        target.et_signature = null;
        target.rl_designer = null;
        target.iv_head = null;
        target.tv_dname = null;
        target.rb_xingji = null;
        target.ll_btns = null;
        target.tv_count_recruit = null;
        target.tv_count_like = null;
        target.b_submit = null;
    }
}
