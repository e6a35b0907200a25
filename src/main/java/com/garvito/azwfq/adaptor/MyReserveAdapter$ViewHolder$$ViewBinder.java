/*
 * Fills the fifteen annotated view fields of MyReserveAdapter.ViewHolder from a row view, and
 * clears them again. ButterKnife.bind(this, view) in the holder's constructor finds this class by
 * the holder's class name plus "$$ViewBinder" and calls bind, so this class's name and package
 * must stay matched to the holder. bind looks up each id under source and assigns the view to the
 * same-named field. unbind sets those same fields back to null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MyReserveAdapter$ViewHolder$$ViewBinder<T extends com.garvito.azwfq.adaptor.MyReserveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps. findRequiredView throws when the id is absent from the inflated
     * layout, naming the field through the description string. castView fails when the view is not
     * of the field's declared type. Any layout edit to these ids must therefore keep TextView,
     * ImageView, LinearLayout and RelativeLayout in step with the ViewHolder fields.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
        target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");

        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
        target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");

        view = finder.findRequiredView(source, R.id.tv_bname, "field 'tv_bname'");
        target.tv_bname = finder.castView(view, R.id.tv_bname, "field 'tv_bname'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = finder.findRequiredView(source, R.id.tv_ctime, "field 'tv_ctime'");
        target.tv_ctime = finder.castView(view, R.id.tv_ctime, "field 'tv_ctime'");

        view = finder.findRequiredView(source, R.id.tv_calldesigner, "field 'tv_calldesigner'");
        target.tv_calldesigner = finder.castView(view, R.id.tv_calldesigner, "field 'tv_calldesigner'");

        view = finder.findRequiredView(source, R.id.tv_again, "field 'tv_again'");
        target.tv_again = finder.castView(view, R.id.tv_again, "field 'tv_again'");

        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");

        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");

        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
        target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");

        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");

        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");

        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");

        view = finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'");
        target.ll_shop = finder.castView(view, R.id.ll_shop, "field 'll_shop'");

        // The last binding is the header container whose click the adapter points at either
        // designer details or shop details.
        view = finder.findRequiredView(source, R.id.rl_designer, "field 'rl_designer'");
        target.rl_designer = finder.castView(view, R.id.rl_designer, "field 'rl_designer'");
    }

    /**
     * Clears every reference that bind assigned, so the holder stops pointing at views; no view
     * itself is touched. The field list must mirror bind one to one, or a field would stay set.
     */
    @Override
    public void unbind(T target) {
        target.tv_shopname = null;
        target.tv_addr = null;
        target.tv_bname = null;
        target.tv_title = null;
        target.tv_ctime = null;
        target.tv_calldesigner = null;
        target.tv_again = null;
        target.tv_share = null;
        target.tv_cancel = null;
        target.tv_finish = null;
        target.tv_status = null;
        target.iv_img = null;
        target.iv_head = null;
        target.ll_shop = null;
        target.rl_designer = null;
    }
}
