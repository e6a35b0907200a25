/*
 * Shows the image URLs passed in the "imgList" extra in a pager, starting at the "itemIndex"
 * extra, with a row of dot indicators. setImageResources builds one dot per image into mGroup and
 * keeps them in mImageViews. The page listener then marks the selected dot as focused. The pager's
 * lock flag is saved with the instance state and restored in initView.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.PhotoPagerAdapter;
import com.garvito.azwfq.widget.HackyViewPager;

import java.util.ArrayList;

public class ViewPicActivity1 extends BaseActivity {

	private static final String ISLOCKED_ARG = "isLocked";

	@Bind(R.id.view_pager)
	protected HackyViewPager mViewPager;

	@Bind(R.id.viewGroup)
	protected LinearLayout mGroup;

	/**
	 * Stays null unless there are at least two images. Otherwise it holds one dot per image, in
	 * pager order.
	 */
	private ImageView[] mImageViews = null;

	private Bundle savedInstanceState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		setContentView(R.layout.bhsb_viewpic1);
	}

	/**
	 * 检测ViewPager是否可用
	 */
	private boolean isViewPagerActive() {

		if (mViewPager != null && mViewPager instanceof HackyViewPager) {
			return true;
		}

		return false;
	}

	@Override
	public void initData() {

		Intent i = super.getIntent();
		ArrayList<String> list = i.getStringArrayListExtra("imgList");
		// A missing or empty list only shows a message. The screen stays open with an empty pager.
		if (list != null && list.size() != 0) {
			setImageResources(list);
			mViewPager.setAdapter(new PhotoPagerAdapter(this, R.layout.adapter_image_item, list));
			mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
			// The start index defaults to 0 when the extra is absent.
			int currentItem = i.getIntExtra("itemIndex", 0);
			mViewPager.setCurrentItem(currentItem);

		} else {
			showMsg("图片列表获取失败，请稍后重试");
		}

	}

	@Override
	public void initView() {
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
			((HackyViewPager) mViewPager).setLocked(isLocked);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (isViewPagerActive()) {
			outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}

	public void setImageResources(ArrayList<String> list) {
		int size = list.size();
		// A single image hides the dot row, and no dots are created.
		if (size <= 1) {
			mGroup.setVisibility(View.GONE);
		} else {
			mGroup.setVisibility(View.VISIBLE);
			float d = getResources().getDisplayMetrics().density;
			// Old dots are removed, so a rebuilt row holds exactly size dots.
			mGroup.removeAllViews();
			mImageViews = new ImageView[size];
			for (int i = 0; i < size; i++) {

				ImageView imageView = new ImageView(this);
				// Each dot is a square of 8dp with 5dp padding. The left margin of 20 is in raw
				// pixels, not dp.
				int h = StringUtils.dpToPx(this, 8);
				int padding = StringUtils.dpToPx(this, 5);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(h, h);
				layoutParams.leftMargin = 20;
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				imageView.setLayoutParams(layoutParams);
				imageView.setPadding(padding, padding, padding, padding);
				mImageViews[i] = imageView;
				// The first dot starts focused, whatever index the pager is later moved to.
				if (i == 0) {
					mImageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					mImageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
				mGroup.addView(mImageViews[i]);
			}
		}
	}

	/** listeners ------------------- */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {

			// The position is taken modulo the dot count, so position 5 with 4 dots focuses dot 1.
			// All other dots are then reset to unfocused.
			int pos = position % mImageViews.length;
			mImageViews[pos].setBackgroundResource(R.drawable.page_indicator_focused);
			for (int i = 0; i < mImageViews.length; i++) {
				if (pos != i) {
					mImageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}
	}
}
