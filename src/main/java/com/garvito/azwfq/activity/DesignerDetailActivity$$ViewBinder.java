/*
 * Copies the activity's layout views into its fields, and clears those fields again. bind runs the
 * base binder first, so whatever it sets is done before these fields. It then looks up each id in
 * source through the finder and casts the view to the field's declared type. unbind also runs the
 * base binder first and then sets each of these fields to null. The ids here must match the
 * activity's @Bind fields one for one, and each id must exist in the layout that is inflated
 * before bind is called.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * T is bounded by DesignerDetailActivity so the binder can write the activity's package-private
 * fields directly. That access only works while this class stays in the activity's package.
 */
public class DesignerDetailActivity$$ViewBinder<T extends com.garvito.azwfq.activity.DesignerDetailActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * Each field takes a pair of statements: a required lookup by id, then a checked cast. The
   * quoted text after each id names the field in any error the finder raises.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source, naming the field in its message.
    // A layout without this id therefore aborts binding here, and the fields after it stay
    // unbound.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'll_return'");
    // castView checks the found view against the field's declared type, here LinearLayout. Giving
    // this id to a different widget type in the layout fails at this call.
    target.ll_return = finder.castView(view, R.id.ll_return, "field 'll_return'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'");
    target.tv_realname = finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
    view = finder.findRequiredView(source, R.id.tv_salonName, "field 'tv_salonName'");
    target.tv_salonName = finder.castView(view, R.id.tv_salonName, "field 'tv_salonName'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rl_shop'");
    target.rl_shop = finder.castView(view, R.id.rl_shop, "field 'rl_shop'");
    view = finder.findRequiredView(source, R.id.iv_arrow_shop, "field 'iv_arrow_shop'");
    target.iv_arrow_shop = finder.castView(view, R.id.iv_arrow_shop, "field 'iv_arrow_shop'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    // The activity later shows or hides this rating bar by designer level. Every lookup here is
    // required, so the view must stay in the layout even when it is hidden.
    view = finder.findRequiredView(source, R.id.rb_xingji, "field 'rb_xingji'");
    target.rb_xingji = finder.castView(view, R.id.rb_xingji, "field 'rb_xingji'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tv_chat'");
    target.tv_chat = finder.castView(view, R.id.tv_chat, "field 'tv_chat'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tv_reserve'");
    target.tv_reserve = finder.castView(view, R.id.tv_reserve, "field 'tv_reserve'");
    view = finder.findRequiredView(source, R.id.tv_price_jian, "field 'tv_price_jian'");
    target.tv_price_jian = finder.castView(view, R.id.tv_price_jian, "field 'tv_price_jian'");
    view = finder.findRequiredView(source, R.id.tv_price_tang, "field 'tv_price_tang'");
    target.tv_price_tang = finder.castView(view, R.id.tv_price_tang, "field 'tv_price_tang'");
    view = finder.findRequiredView(source, R.id.tv_reserveCount, "field 'tv_reserveCount'");
    target.tv_reserveCount = finder.castView(view, R.id.tv_reserveCount, "field 'tv_reserveCount'");
    view = finder.findRequiredView(source, R.id.tv_visitCount, "field 'tv_visitCount'");
    target.tv_visitCount = finder.castView(view, R.id.tv_visitCount, "field 'tv_visitCount'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
    target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'iv_boy'");
    target.iv_boy = finder.castView(view, R.id.iv_boy, "field 'iv_boy'");
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'iv_girl'");
    target.iv_girl = finder.castView(view, R.id.iv_girl, "field 'iv_girl'");
    view = finder.findRequiredView(source, R.id.ll_ping, "field 'll_ping'");
    target.ll_ping = finder.castView(view, R.id.ll_ping, "field 'll_ping'");
    view = finder.findRequiredView(source, R.id.tv_pingCount, "field 'tv_pingCount'");
    target.tv_pingCount = finder.castView(view, R.id.tv_pingCount, "field 'tv_pingCount'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rb_price'");
    target.rb_price = finder.castView(view, R.id.rb_price, "field 'rb_price'");
    view = finder.findRequiredView(source, R.id.rb_fengcai, "field 'rb_fengcai'");
    target.rb_fengcai = finder.castView(view, R.id.rb_fengcai, "field 'rb_fengcai'");
    view = finder.findRequiredView(source, R.id.rb_work, "field 'rb_work'");
    target.rb_work = finder.castView(view, R.id.rb_work, "field 'rb_work'");
    // The second set of tab buttons (rb_price1, rb_fengcai1, rb_work1) is bound separately from
    // the first. The activity keeps both sets in sync, so both must exist in the layout.
    view = finder.findRequiredView(source, R.id.rb_price1, "field 'rb_price1'");
    target.rb_price1 = finder.castView(view, R.id.rb_price1, "field 'rb_price1'");
    view = finder.findRequiredView(source, R.id.rb_fengcai1, "field 'rb_fengcai1'");
    target.rb_fengcai1 = finder.castView(view, R.id.rb_fengcai1, "field 'rb_fengcai1'");
    view = finder.findRequiredView(source, R.id.rb_work1, "field 'rb_work1'");
    target.rb_work1 = finder.castView(view, R.id.rb_work1, "field 'rb_work1'");
    view = finder.findRequiredView(source, R.id.rl_top1, "field 'rl_top1'");
    target.rl_top1 = finder.castView(view, R.id.rl_top1, "field 'rl_top1'");
    view = finder.findRequiredView(source, R.id.ll_btn1, "field 'll_btn1'");
    target.ll_btn1 = finder.castView(view, R.id.ll_btn1, "field 'll_btn1'");
    view = finder.findRequiredView(source, R.id.rl_price_title, "field 'rl_price_title'");
    target.rl_price_title = finder.castView(view, R.id.rl_price_title, "field 'rl_price_title'");
    view = finder.findRequiredView(source, R.id.rl_price_title1, "field 'rl_price_title1'");
    target.rl_price_title1 = finder.castView(view, R.id.rl_price_title1, "field 'rl_price_title1'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.ll_fengcai, "field 'll_fengcai'");
    target.ll_fengcai = finder.castView(view, R.id.ll_fengcai, "field 'll_fengcai'");
    view = finder.findRequiredView(source, R.id.ll_work, "field 'll_work'");
    target.ll_work = finder.castView(view, R.id.ll_work, "field 'll_work'");
    view = finder.findRequiredView(source, R.id.ll_no_price, "field 'll_no_price'");
    target.ll_no_price = finder.castView(view, R.id.ll_no_price, "field 'll_no_price'");
    view = finder.findRequiredView(source, R.id.ll_no_fengcai, "field 'll_no_fengcai'");
    target.ll_no_fengcai = finder.castView(view, R.id.ll_no_fengcai, "field 'll_no_fengcai'");
    view = finder.findRequiredView(source, R.id.ll_no_work, "field 'll_no_work'");
    target.ll_no_work = finder.castView(view, R.id.ll_no_work, "field 'll_no_work'");
    // From here on the fields are the pull-to-refresh container and the list, grid and recycler
    // views that the activity fills from network results. Only the views are bound here; adapters
    // are attached later by the activity.
    view = finder.findRequiredView(source, R.id.mPullRefreshScrollView, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.mPullRefreshScrollView, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.gv_work, "field 'gv_work'");
    target.gv_work = finder.castView(view, R.id.gv_work, "field 'gv_work'");
    view = finder.findRequiredView(source, R.id.lv_designer_honour, "field 'lv_designer_honour'");
    target.lv_designer_honour = finder.castView(view, R.id.lv_designer_honour, "field 'lv_designer_honour'");
    view = finder.findRequiredView(source, R.id.lv_price, "field 'lv_price'");
    target.lv_price = finder.castView(view, R.id.lv_price, "field 'lv_price'");
    view = finder.findRequiredView(source, R.id.iv_ercode, "field 'iv_ercode'");
    target.iv_ercode = finder.castView(view, R.id.iv_ercode, "field 'iv_ercode'");
    // The activity gives this RecyclerView its layout manager and adapter in initView, so that
    // method can run only after this binding.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.tv_rank_name, "field 'tv_rank_name'");
    target.tv_rank_name = finder.castView(view, R.id.tv_rank_name, "field 'tv_rank_name'");
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'tv_rank_num'");
    target.tv_rank_num = finder.castView(view, R.id.tv_rank_num, "field 'tv_rank_num'");
    view = finder.findRequiredView(source, R.id.ll_rank, "field 'll_rank'");
    target.ll_rank = finder.castView(view, R.id.ll_rank, "field 'll_rank'");
  }

  /**
   * Clears every field set in bind, in the same order, so the activity no longer holds references
   * into the view tree. A field added to bind should also be cleared here.
   */
  @Override public void unbind(T target) {
    // Fields set by the base binder are cleared first, mirroring the order used in bind.
    super.unbind(target);

    target.ll_return = null;
    target.iv_head = null;
    target.tv_realname = null;
    target.tv_salonName = null;
    target.rl_shop = null;
    target.iv_arrow_shop = null;
    target.tv_city = null;
    target.tv_addr = null;
    target.rb_xingji = null;
    target.tv_chat = null;
    target.tv_comment = null;
    target.iv_collect = null;
    target.tv_share = null;
    target.tv_reserve = null;
    target.tv_price_jian = null;
    target.tv_price_tang = null;
    target.tv_reserveCount = null;
    target.tv_visitCount = null;
    target.iv_zan = null;
    target.iv_boy = null;
    target.iv_girl = null;
    target.ll_ping = null;
    target.tv_pingCount = null;
    target.rb_price = null;
    target.rb_fengcai = null;
    target.rb_work = null;
    target.rb_price1 = null;
    target.rb_fengcai1 = null;
    target.rb_work1 = null;
    target.rl_top1 = null;
    target.ll_btn1 = null;
    target.rl_price_title = null;
    target.rl_price_title1 = null;
    target.ll_price = null;
    target.ll_fengcai = null;
    target.ll_work = null;
    target.ll_no_price = null;
    target.ll_no_fengcai = null;
    target.ll_no_work = null;
    target.mPullRefreshScrollView = null;
    target.gv_work = null;
    target.lv_designer_honour = null;
    target.lv_price = null;
    target.iv_ercode = null;
    target.rv_comment = null;
    target.tv_rank_name = null;
    target.tv_rank_num = null;
    target.ll_rank = null;
  }
}
