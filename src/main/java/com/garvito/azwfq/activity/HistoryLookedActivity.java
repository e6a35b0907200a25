/*
 * Shows locally stored viewing history as a looping cover flow of recent works, paired with a
 * ruler-style list whose checked row follows the cover flow's selection. initView creates the
 * history database helper and the listeners, initData loads recent records and sizes both adapters
 * from COUNT, and tapping a cover opens the work's picture screen. A menu action asks for
 * confirmation, then clears the stored history and hides both views. Cover flow positions map back
 * to records with position % COUNT, which ties the repeated positions of the loop to real entries.
 */
package com.garvito.azwfq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import history.HistoryDbHelper;

import app.util.ImageHelper;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.RulerAdapter;
import com.garvito.azwfq.bean.HistoryLooked;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */
public class HistoryLookedActivity extends BaseActivity {
	@Bind(R.id.lv)
	ListView lv;
	@Bind(R.id.fancyCoverFlow)
	FancyCoverFlow fancyCoverFlow;
    @Bind(R.id.tv_empty_content)
    TextView tv_empty_content;
	private HistoryDbHelper historyDbHelper;
	Dialog dialog;
	private RulerAdapter rulerAdapter;
	/**
	 * Records shown by the cover flow; always indexed through position % COUNT.
	 */
	private List<HistoryLooked> beanList = new ArrayList<HistoryLooked>();
    /**
     * FancyCoverFlow 循环显示时数据重复的倍数
     */
    private int BEISHU=50;
    /**
     * Number of distinct records shown, capped at 12 in initData; it starts at 1 so the modulo in
     * the listeners never divides by zero.
     */
    private int COUNT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_inflate_example);
    }
    @Override
    public void initView() {
        titleSet(R.string.title_history_looked);
        historyDbHelper = new HistoryDbHelper(this);

		// The cover flow is turned 90 degrees, so its items run vertically beside the ruler list.
		fancyCoverFlow.setRotation(90);
		fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the looped position to a ruler row, e.g. with COUNT 5, position 127 checks
				// row 2.
				rulerAdapter.setCheck(position%COUNT);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same mapping picks the record whose workid is passed to ViewPicActivity.
                HistoryLooked bean = beanList.get(position%COUNT);
                if(bean!=null){
                    Intent inte = new Intent(view.getContext(), ViewPicActivity.class);
                    inte.putExtra("workid", bean.getWorkid());
                    view.getContext().startActivity(inte);
                }
			}
		});
    }

    @Override
    public void initData() {
        // loadRecent may return null or an empty list; both lead to the empty-state branch.
        beanList = historyDbHelper.loadRecent();

        if (beanList != null && beanList.size() > 0) {
            tv_empty_content.setVisibility(View.GONE);
            // At most 12 records are used, e.g. 30 stored records give COUNT 12 and 5 give COUNT
            // 5.
            COUNT = beanList.size() < 12 ? beanList.size() : 12;
            rulerAdapter = new RulerAdapter(this, COUNT);
            lv.setAdapter(rulerAdapter);

            /* 上面是由ListView做成的尺子的部分，下面是由FancyCoverFlow控制 */
            fancyCoverFlow.setAdapter(new ViewGroupExampleAdapter());
            // Starting in the middle of the repeated range lets the user scroll either way; e.g.
            // COUNT 5 gives 250 items and selection 125, and 125 % 5 is 0, so the first record is
            // shown. With 2 or fewer records there is no loop and the default selection is kept.
            if (COUNT > 2)
            fancyCoverFlow.setSelection(COUNT*BEISHU / 2); //注意：这里要和ViewGroupExampleAdapter下的getCount()联动
        } else {
            lv.setVisibility(View.GONE);
            tv_empty_content.setVisibility(View.VISIBLE);
        }
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_one, menu);
		// The single menu item is retitled as the clear action.
		menu.getItem(0).setTitle("清空");
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper opened in initView.
		historyDbHelper.close();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.action_one:
			deleteAsk();
			break;
		}
		// Handled items still fall through to the base class, which decides the return value.
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Builds a two-button confirmation; only the positive button clears the database and switches
	 * to the empty state, leaving beanList and the adapters unchanged.
	 */
	public void deleteAsk() {
		dialog = new Dialog(this,R.style.dialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_push_msg,null);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitting the content.
		dialog.setContentView(dialogView,new ViewGroup.LayoutParams(-1,-2));
		TextView title = (TextView)ButterKnife.findById(dialogView, R.id.title);
		TextView message = (TextView)ButterKnife.findById(dialogView, R.id.message);
		Button positiveButton = (Button)ButterKnife.findById(dialogView, R.id.positiveButton);
		Button negativeButton = (Button)ButterKnife.findById(dialogView, R.id.negativeButton);

		title.setText("温馨提醒");
		message.setText("浏览历史只暂存于本地，您确定要清空吗？");
		positiveButton.setText("我要清空");
		negativeButton.setText("点错了");
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				/*清空*/
				historyDbHelper.clearAll();
                lv.setVisibility(View.GONE);
                fancyCoverFlow.setVisibility(View.GONE);
                tv_empty_content.setVisibility(View.VISIBLE);

			}
		});
		dialog.show();
	}

	private class ViewGroupExampleAdapter extends FancyCoverFlowAdapter {
		@Override
		public int getCount() {
			// For more than 2 records the data repeats BEISHU times to form a loop, e.g. COUNT 12
			// gives 600 positions; otherwise each record appears once.
			int count=0;
			if(COUNT>2){
				// FancyCoverFlow做成环行的设置
				count=COUNT*BEISHU;
			}else{
				// FancyCoverFlow不做成环行的设置，一般只有2个以下的极限值才在这里设置
				count=COUNT;
			}
			return count;
		}

		@Override
		public HistoryLooked getItem(int position) {
			return beanList.get(position%COUNT);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getCoverFlowItem(int position, View reusableView,
				ViewGroup parent) {
			if (reusableView == null) {
				reusableView = LayoutInflater.from(HistoryLookedActivity.this).inflate(R.layout.adapter_historylooked_item, null);
				// New item views are sized to half the screen width and height; recycled views
				// keep the size they were given.
				reusableView.setLayoutParams(new FancyCoverFlow.LayoutParams(
						MainApp.screenWidth / 2,
						MainApp.screenHeight / 2));
			}
			TextView tv_work_title = (TextView) reusableView.findViewById(R.id.tv_work_title);
			TextView tv_work_hair = (TextView) reusableView.findViewById(R.id.tv_work_hair);
			ImageView iv_work_icon = (ImageView) reusableView.findViewById(R.id.iv_work_icon);
			ImageView iv_head = (ImageView) reusableView.findViewById(R.id.iv_head);
			// 取数据
			HistoryLooked item = getItem(position);
			if (item != null) {
				// 进行页面数据设置
				StringUtils.setTextOrUnknown(tv_work_title,item.getTopic());
				StringUtils.setTextOrUnknown(tv_work_hair, item.getDesignerName());
				// The avatar is loaded at 50 by 50 and the work image with width 250 and height
				// argument 0; both fall back to icon_nopic and are skipped when their URL is
				// empty.
				if (!StringUtils.isEmpty(item.getDesignerImage())) {
					// 加载头像
					ImageHelper.loadResized(HistoryLookedActivity.this,
							item.getDesignerImage(), iv_head,
							50, 50, R.drawable.icon_nopic, null);
				}
				if (!StringUtils.isEmpty(item.getImageUrl())) {
					// 加载作品图片
					ImageHelper.loadResized(HistoryLookedActivity.this,
							item.getImageUrl(), iv_work_icon,
							250, 0, R.drawable.icon_nopic, null);
				}
				return reusableView;
			}
			return null;
		}
	}

}
