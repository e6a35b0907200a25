/*
 * Lists fixed half-hour time slots in a grid or list and shades each slot by whether it appears in
 * a set of reservable times and whether it equals a chosen time. The slot list is built once in
 * the constructor. nowtime and reserveTimes can be replaced through setters, and getView reads
 * them on every call.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;

import java.util.List;

public class ReserveTimeAdapter extends BaseAdapter {

    private Context context;
    private List<String> timeList;
    private LayoutInflater inflater;
    private String nowtime; // 当前时间
    private List<String> reserveTimes;
    
    public ReserveTimeAdapter(Context context, String now, List<String> reserve){
        this.context = context;
        this.nowtime= now;
        this.reserveTimes = reserve;
        // Slots span 09:30 to 23:30 in 30-minute steps. Only the clock part matters, because each
        // slot string is compared with reserveTimes and nowtime entries by equals.
        this.timeList = DateUtils.buildTimeSlots("2014-11-11 09:30:00", "2014-11-11 23:30:00", 30);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.inflater = ((Activity)context).getLayoutInflater();
    }
    
    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	public String getNowtime() {
		return nowtime;
	}

	public List<String> getReserveTimes() {
		return reserveTimes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        if (convertView == null) {     
        	convertView = inflater.inflate(R.layout.adapter_date_item, parent, false);
        	// Rows are recycled, so every branch below sets both background and text colour;
        	// otherwise a reused row would keep the previous slot's look.
        	holder = new ViewHolder(convertView);
        	convertView.setTag(holder);
        }else {
        	holder = (ViewHolder)convertView.getTag();
        }
        
        String date = timeList.get(position);
        
        StringUtils.setTextOrUnknown(holder.tv_time, date);
        
        // A null or empty reserveTimes leaves every slot light gray and unavailable.
        if(reserveTimes!=null && reserveTimes.size()>0){
        	if(reserveTimes.contains(date)){
        		// A reservable slot equal to nowtime is highlighted with the system frame and
        		// white text. Other reservable slots get a white background and gray text. For
        		// example, with reserveTimes containing "10:00" and "10:30" and nowtime "10:30",
        		// "10:30" is highlighted and "10:00" is plain white.
        		if(date.equals(nowtime)){
        			holder.ll_time.setBackgroundResource(R.drawable.bg_fang_system_frame);
        			holder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
        		}else{
        			holder.ll_time.setBackgroundResource(R.drawable.bg_fang_white);
        			holder.tv_time.setTextColor(context.getResources().getColor(R.color.gray));
        		}
        	} else {
        		holder.ll_time.setBackgroundResource(R.drawable.bg_fang_ltgray);
        		holder.tv_time.setTextColor(context.getResources().getColor(R.color.gray));
        	}
        } else {
        	holder.ll_time.setBackgroundResource(R.drawable.bg_fang_ltgray);
        	holder.tv_time.setTextColor(context.getResources().getColor(R.color.gray));
        }
  
		return convertView;
	}

	/**
	 * The setters do not call notifyDataSetChanged. The caller must refresh the list to see the
	 * change.
	 */
	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}

	public void setReserveTimes(List<String> reserveTimes) {
		this.reserveTimes = reserveTimes;
	}
	
	static class ViewHolder {
		@Bind(R.id.tv_time) TextView tv_time;
		@Bind(R.id.ll_time) LinearLayout ll_time;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
