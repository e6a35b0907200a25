/*
 * Wraps a subclass's rows with an optional header at position 0 and a load-more footer at the last
 * position. getItemViewType picks the row kind for each position. onCreateViewHolder builds the
 * matching holder, with the subclass supplying item and header holders. onBindViewHolder then
 * fills the footer from the loadMore state, calls bindHeaderView, or wires click listeners and
 * delegates to bindViewData. Callers change the footer through setLoadMore, which triggers a full
 * rebind.
 */
package com.garvito.azwfq.adaptor;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.StringUtils;

import com.garvito.azwfq.R;

public abstract class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at bind time, so a listener set after rows are bound only takes effect once those rows
     * are rebound.
     */
    public OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so a subclass's item count must include one
        // footer row, plus one more when needHeader is true; e.g. 10 data rows with a header give
        // count 12: header 0, items 1–10, footer 11.
        if (needHeader && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        } else {
            //最后一个,应该加载Footer
            if (position == getItemCount() - 1)
                return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public boolean needHeader = false;

    public void setShowHeader(boolean show){
        this.needHeader = show;
    }

    /**
     * Returns null by default; a subclass enabling the header must override it, and bindHeaderView
     * is only reached if the returned holder is a VHeaderHolder.
     */
    public RecyclerView.ViewHolder getHeaderItem(ViewGroup viewGroup){
     return null;
    }

    /**
     * Footer state: -1 blank, 0 prompt to pull up, 1 loading with animation, 2 no more data; any
     * other value leaves the footer's previous text and visibility untouched.
     */
    private  int loadMore = -1;

    public void setLoadMore(int loadMore) {
        this.loadMore = loadMore;
        notifyDataSetChanged();
    }

    private String strMore;
    public void setLoadMore(int loadMore, String strMore) {
        // Stored before delegating so the rebind that notifyDataSetChanged triggers already sees
        // the new text.
        this.strMore = strMore;
        setLoadMore(loadMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type other than the three constants.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                holder = getItem(viewGroup);
                break;
            case TYPE_HEADER:
                holder = getHeaderItem(viewGroup);
                break;
            case TYPE_FOOTER:
                //Footer
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_loadmore, viewGroup, false);
                holder = new VFooterHolder(view);
                break;
        }
        return holder;

    }

    public abstract void bindViewData(RecyclerView.ViewHolder holder, final int pos);

    public void bindHeaderView(VHeaderHolder holder, final int pos){

    }

    public abstract RecyclerView.ViewHolder getItem(ViewGroup viewGroup);
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (needHeader && holder instanceof VHeaderHolder) {
            //设置header
            bindHeaderView((VHeaderHolder) holder, position);
        }else if (holder instanceof VFooterHolder) {
            //设置footer
            VFooterHolder myViewHolder = (VFooterHolder) holder;
            if (loadMore == -1) {
                myViewHolder.iv_loading.setVisibility(View.INVISIBLE);
                myViewHolder.tv_load_more.setText("");
            } else if (loadMore == 0) {
                myViewHolder.iv_loading.setVisibility(View.INVISIBLE);
                myViewHolder.tv_load_more.setText("上拉加载更多数据");
            } else if (loadMore == 1) {
                myViewHolder.iv_loading.setVisibility(View.VISIBLE);
                myViewHolder.tv_load_more.setText("正在加载中……");
            } else if (loadMore == 2) {
                myViewHolder.iv_loading.setVisibility(View.INVISIBLE);
                // A non-empty strMore replaces the default no-more-data message, and only in state
                // 2.
                if (StringUtils.isEmpty(strMore)){
                    myViewHolder.tv_load_more.setText("没有更多数据");
                } else {
                    myViewHolder.tv_load_more.setText(strMore);
                }
            }

        } else {
            //设置内容
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when the row was bound, not looked up at
                        // click time.
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
            bindViewData(holder, position);
        }
    }



    public class VHeaderHolder extends RecyclerView.ViewHolder {

        public VHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class VFooterHolder extends RecyclerView.ViewHolder {
        ProgressBar pb_loading;
        TextView tv_load_more;
        ImageView iv_loading;

        public VFooterHolder(View itemView) {
            super(itemView);
            pb_loading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            tv_load_more = (TextView) itemView.findViewById(R.id.tv_load_more);
            iv_loading = (ImageView) itemView.findViewById(R.id.iv_loading);
            // The animation starts once when the holder is created and keeps running;
            // onBindViewHolder only toggles the image's visibility.
            iv_loading.setBackgroundResource(R.drawable.anim_waiting);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();
            animationDrawable.start();

        }
    }
}
