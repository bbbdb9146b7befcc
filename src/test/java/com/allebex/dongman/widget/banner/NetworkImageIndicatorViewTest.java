/*
 * Builds a banner of three image pages and starts an auto-player with a 3000 ms delay and looping
 * on. It then advances the main-looper clock to watch the pager step forward and wrap from the
 * last page back to the first. Finally it jumps to page 2 and clicks the child scrolled into
 * place, expecting the listener to report position 2. ImageLoader gets a default configuration
 * before any page is built.
 */
package com.allebex.dongman.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.allebex.dongman.model.SearchResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkImageIndicatorViewTest {
	/**
	 * -1 means no click has been reported yet.
	 */
	private int clicked = -1;

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The auto-player pages on after its delay and loops; a click reports the page in view. */
	@Test
	public void clickAfterPagingReportsThatPagesPosition() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		NetworkImageIndicatorView banner = new NetworkImageIndicatorView(activity, null);
		activity.setContentView(banner);
		banner.setOnItemClickListener(new BannerClickListener() {
			@Override
			public void onBannerClick(View view, int position) {
				clicked = position;
			}
		});
		ArrayList<SearchResult> items = new ArrayList<SearchResult>();
		for (int i = 0; i < 3; i++) {
			SearchResult item = new SearchResult();
			item.setCover("http://img.example/banner" + i + ".jpg");
			items.add(item);
		}
		banner.clear();
		banner.setupLayoutByImageUrl(items);
		banner.refresh();
		BannerAutoPlayer player = new BannerAutoPlayer(banner);
		player.setLoop(true);
		player.setAnimationType(5);
		player.setDelay(3000L, 3000L);
		player.start();

		// Worked timeline: at 2900 ms the first 3000 ms step has not run (page 0); at 5900 ms one
		// step has run (page 1); at 11900 ms the steps at 6000 and 9000 have gone to page 2 and
		// then wrapped to page 0.
		idleFor(2900);
		assertEquals(0, banner.pager.getCurrentItem());
		idleFor(3000);
		assertEquals(1, banner.pager.getCurrentItem());
		idleFor(6000);
		assertEquals(0, banner.pager.getCurrentItem());

		// Jumps to page 2 with no animation; the short idle lets layout settle before the click.
		banner.pager.setCurrentItem(2, false);
		idleFor(100);
		currentPage(banner).performClick();
		assertEquals(2, clicked);
	}

	/**
	 * Picks the child whose left edge equals the pager's scroll offset, which is the page fully in
	 * view, instead of treating the child index as the page index.
	 */
	private static View currentPage(NetworkImageIndicatorView banner) {
		for (int i = 0; i < banner.pager.getChildCount(); i++) {
			View page = banner.pager.getChildAt(i);
			if (page.getLeft() == banner.pager.getScrollX()) {
				return page;
			}
		}
		throw new AssertionError("no page in view");
	}
}
