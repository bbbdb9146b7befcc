package com.allebex.dongman.widget.banner;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allebex.dongman.model.SearchResult;
import com.allebex.dongman.util.ImageDisplay;

/**
 * Pages through one image per banner item (its cover, loaded by the image loader) with a row of
 * dots marking the current page. A tap on a page reports that page's position.
 */
public class NetworkImageIndicatorView extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
	final ViewPager pager;
	private final LinearLayout dots;
	private final List<View> pages = new ArrayList<View>();
	/**
	 * The adapter holds this same list, so edits to pages appear after notifyDataSetChanged.
	 */
	private final BannerPagerAdapter adapter = new BannerPagerAdapter(pages);
	private BannerClickListener clickListener;

	public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dots = new LinearLayout(context);
		// This is 6dp in pixels, cut down by the int cast. At density 2 it is 12px.
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		dots.setPadding(padding, padding, padding, padding);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setOnItemClickListener(BannerClickListener listener) {
		clickListener = listener;
	}

	public void clear() {
		pages.clear();
		dots.removeAllViews();
		adapter.notifyDataSetChanged();
	}

	public void setupLayoutByImageUrl(ArrayList<SearchResult> items) {
		// Each dot is 8dp with half a dot of margin on each side. At density 2 that is 16px with
		// 8px margins.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		// Items are appended to any existing pages. Call clear() first to replace them, then
		// refresh() to show them.
		for (SearchResult item : items) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Every page sends its taps here, so indexOf in onClick can find its position.
			page.setOnClickListener(this);
			ImageDisplay.displayImage(item.getCover(), page);
			pages.add(page);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = size / 2;
			params.rightMargin = size / 2;
			dots.addView(new View(getContext()), params);
		}
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(0, false);
		// setCurrentItem may not call onPageSelected when the pager is already on page 0, so the
		// dots are colored directly.
		onPageSelected(0);
	}

	@Override
	public void onClick(View view) {
		// A listener must be set before any page is tapped.
		clickListener.onBannerClick(view, pages.indexOf(view));
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			// The current page's dot is opaque white and the others are half-transparent white.
			dots.getChildAt(i).setBackgroundColor(i == position ? 0xffffffff : 0x80ffffff);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
