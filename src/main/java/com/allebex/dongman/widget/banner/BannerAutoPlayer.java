package com.allebex.dongman.widget.banner;

/**
 * Moves the banner on to its next page after the first delay, then once per interval; with loop
 * on it goes from the last page back to the first, otherwise it stops there. Once the banner has
 * left its window, the next step waits until it is attached again.
 */
public class BannerAutoPlayer implements Runnable {
	private final NetworkImageIndicatorView indicator;
	private boolean loop;
	private int animationType;
	private long startDelay;
	private long interval;

	public BannerAutoPlayer(NetworkImageIndicatorView indicator) {
		this.indicator = indicator;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/** 0 jumps to the next page; any other type slides to it. */
	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}

	public void setDelay(long startDelay, long interval) {
		this.startDelay = startDelay;
		this.interval = interval;
	}

	public void start() {
		// Each call posts one more run. Calling start twice makes pages advance twice per
		// interval.
		indicator.postDelayed(this, startDelay);
	}

	@Override
	public void run() {
		int next = indicator.pager.getCurrentItem() + 1;
		// With 3 pages, on page 2 next is 3. That wraps to 0 with loop on, or ends the run with
		// loop off.
		if (next >= indicator.pager.getAdapter().getCount()) {
			if (!loop) {
				// Returning without reposting ends auto play. Only a new start() resumes it.
				return;
			}
			next = 0;
		}
		indicator.pager.setCurrentItem(next, animationType != 0);
		// Reposting after each step keeps the interval between steps.
		indicator.postDelayed(this, interval);
	}
}
