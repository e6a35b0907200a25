/*
 * Connects a comment-row holder to its inflated row. bind looks up each required view by resource
 * id in the source and casts it into the matching holder field. unbind sets the same eight fields
 * back to null. bind must run before the holder's fields are read, and after unbind every one of
 * them reads as null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerCommentAdapter$VItemHolder1$$ViewBinder<T extends DesignerCommentAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the source, and the quoted field name
		// appears in its message. A layout missing any of these ids therefore stops binding at
		// that view, and the fields after it stay unassigned.
		view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
		target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
		view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
		target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
		view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
		target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
		view = finder.findRequiredView(source, R.id.siv_user_avatar, "field 'siv_user_avatar'");
		target.siv_user_avatar = finder.castView(view, R.id.siv_user_avatar, "field 'siv_user_avatar'");
		view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
		target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
		view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
		target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
		view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
		target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
		view = finder.findRequiredView(source, R.id.ll_imgs, "field 'll_imgs'");
		target.ll_imgs = finder.castView(view, R.id.ll_imgs, "field 'll_imgs'");
	}

	@Override
	public void unbind(T target) {
		target.tv_username = null;
		target.tv_comment = null;
		target.tv_comment_time = null;
		target.siv_user_avatar = null;
		target.iv_img1 = null;
		target.iv_img2 = null;
		target.iv_img3 = null;
		target.ll_imgs = null;
	}
}
