/*
 * Fills a VItemHolder1's fields from its comment-row layout by resource id, and unbind nulls them
 * again.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class FashionCommentAdapter$VItemHolder1$$ViewBinder<T extends FashionCommentAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id or wrongly typed view throws right away, naming the field in the quoted text.
   * The comment layout therefore has to contain all eleven views, including iv_delete, which the
   * adapter never touches after binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'");
    target.tv_dtime = finder.castView(view, R.id.tv_dtime, "field 'tv_dtime'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // Comment rows have a single image container with four slots, where the header has three rows
    // of three.
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'll_imgs'");
    target.ll_imgs = finder.castView(view, R.id.ll_imgs, "field 'll_imgs'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'iv_img4'");
    target.iv_img4 = finder.castView(view, R.id.iv_img4, "field 'iv_img4'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tv_delete_c, "field 'tv_delete_c'");
    target.tv_delete_c = finder.castView(view, R.id.tv_delete_c, "field 'tv_delete_c'");
  }

  /**
   * Clears exactly the eleven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
    target.tv_dtime = null;
    target.iv_head = null;
    target.ll_imgs = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.iv_img4 = null;
    target.iv_delete = null;
    target.tv_delete_c = null;
  }
}
