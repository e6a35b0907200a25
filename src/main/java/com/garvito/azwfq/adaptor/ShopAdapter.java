/*
 * Lists shops in a ListView-style BaseAdapter, showing each shop's name, address and first image.
 * The layout inflater comes from the context's system service, so any Context works here. getView
 * recycles rows through a tag-held ViewHolder and refills every field on each call. Tapping the
 * image opens ShopActivity with the shop's id, or shows a toast when the id is empty. setBeanList
 * swaps the data without refreshing the view.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ShopActivity;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Shop;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<Shop> beanList;
    private LayoutInflater inflater;


    public ShopAdapter(Context context, List<Shop> beans) {
        this.mContext = context;
        this.beanList = beans;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<Shop> getBeanList() {
        return beanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index beanList directly, so they
        // are only reached when the count is above zero.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout parameters are not taken from
            // the list.
            convertView = inflater.inflate(R.layout.adapter_shop_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Shop shop = beanList.get(position);
        if (null != shop) {
			StringUtils.setTextOrDefault(holder.tv_shop_name, shop.getName(), "匿名");
			StringUtils.setTextOrDefault(holder.tv_shop_addr, shop.getAddress(), "地址未知");
			
			List<Image> imgs = shop.getImages();
			// Reset to the placeholder before any load, so a recycled row never keeps the previous
			// shop's image when this shop has none.
			holder.iv_shop_head.setImageResource(R.drawable.icon_nopic);
			// Only the first image is used. A null first entry leaves the placeholder in place.
			if(imgs!=null && imgs.size()>0){
				if(imgs.get(0)!=null){
					ImageHelper.loadResized(mContext,
							imgs.get(0).getUrl(),
							holder.iv_shop_head, 100, 100, R.drawable.icon_nopic,
							null);
				}
			}
			
			// Captured as a final local so the click listener reads this row's id even after the
			// row is reused.
			final String shopId = shop.getId();
			
			holder.iv_shop_head.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(StringUtils.isEmpty(shopId)){
						ActivityNavigator.showToast(mContext, "没有门店信息");
					}else{
						// The Intent is built from the view's context, and the id is passed under
						// the "shopId" extra.
						Intent intent = new Intent(v.getContext(), ShopActivity.class);
						intent.putExtra("shopId", shopId);
						v.getContext().startActivity(intent);
					}
				}
			});
		}

        return convertView;
    }

    /**
     * No notifyDataSetChanged is called here. The caller must do so for the list to redraw.
     */
    public void setBeanList(List<Shop> beanList) {
        this.beanList = beanList;
    }
	
	static class ViewHolder {
		@Bind(R.id.iv_shop_head) ImageView iv_shop_head;
		@Bind(R.id.tv_shop_name) TextView tv_shop_name; 
		@Bind(R.id.tv_shop_addr) TextView tv_shop_addr;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
