/*
 * Copies the views of a VHeaderItemHolder's layout into the holder's fields, looking each one up
 * by resource id and casting it to the field's type; unbind sets the same fields back to null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class FashionCommentAdapter$VHeaderItemHolder$$ViewBinder<T extends FashionCommentAdapter.VHeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout lacks an id, and castView throws when the view's class
   * does not fit the field; both use the quoted text in their messages. A layout change that drops
   * or retypes any of these twenty views therefore fails as soon as the header holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'");
    target.tv_dtime = finder.castView(view, R.id.tv_dtime, "field 'tv_dtime'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'tv_visit'");
    target.tv_visit = finder.castView(view, R.id.tv_visit, "field 'tv_visit'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // The three row containers are bound together with the nine image views because bindHeaderView
    // shows or hides whole rows by image count before it fills single images.
    view = finder.findRequiredView(source, R.id.ll_img1, "field 'll_img1'");
    target.ll_img1 = finder.castView(view, R.id.ll_img1, "field 'll_img1'");
    view = finder.findRequiredView(source, R.id.ll_img2, "field 'll_img2'");
    target.ll_img2 = finder.castView(view, R.id.ll_img2, "field 'll_img2'");
    view = finder.findRequiredView(source, R.id.ll_img3, "field 'll_img3'");
    target.ll_img3 = finder.castView(view, R.id.ll_img3, "field 'll_img3'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'iv_img4'");
    target.iv_img4 = finder.castView(view, R.id.iv_img4, "field 'iv_img4'");
    view = finder.findRequiredView(source, R.id.iv_img5, "field 'iv_img5'");
    target.iv_img5 = finder.castView(view, R.id.iv_img5, "field 'iv_img5'");
    view = finder.findRequiredView(source, R.id.iv_img6, "field 'iv_img6'");
    target.iv_img6 = finder.castView(view, R.id.iv_img6, "field 'iv_img6'");
    view = finder.findRequiredView(source, R.id.iv_img7, "field 'iv_img7'");
    target.iv_img7 = finder.castView(view, R.id.iv_img7, "field 'iv_img7'");
    view = finder.findRequiredView(source, R.id.iv_img8, "field 'iv_img8'");
    target.iv_img8 = finder.castView(view, R.id.iv_img8, "field 'iv_img8'");
    view = finder.findRequiredView(source, R.id.iv_img9, "field 'iv_img9'");
    target.iv_img9 = finder.castView(view, R.id.iv_img9, "field 'iv_img9'");
  }

  /**
   * Clearing every field drops the holder's references to the inflated views; a new field added to
   * bind should also be reset here.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
    target.tv_dtime = null;
    target.tv_zan = null;
    target.tv_comment = null;
    target.tv_delete = null;
    target.tv_visit = null;
    target.iv_head = null;
    target.ll_img1 = null;
    target.ll_img2 = null;
    target.ll_img3 = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.iv_img4 = null;
    target.iv_img5 = null;
    target.iv_img6 = null;
    target.iv_img7 = null;
    target.iv_img8 = null;
    target.iv_img9 = null;
  }
}
