// Stand-in for the Vitamio player's MediaController: a FrameLayout of playback controls for a
// MediaPlayerControl. show(timeout) shows it and hides it again after timeout ms (0: stays).
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
	private final Runnable hider = new Runnable() {
		public void run() {
			hide();
		}
	};

	public MediaController(Context context) {
		super(context);
	}

	public void setAnchorView(View view) {
	}

	/**
	 * Ignored here; Vitamio's controller keeps this player to drive play, pause and seeking.
	 */
	public void setMediaPlayer(MediaPlayerControl player) {
	}

	public boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	public void show() {
		show(3000);
	}

	public void show(int timeout) {
		setVisibility(VISIBLE);
		removeCallbacks(hider);
		if (timeout > 0) {
			postDelayed(hider, timeout);
		}
	}

	public void hide() {
		setVisibility(GONE);
	}

	public interface MediaPlayerControl {
		void start();

		void pause();

		long getDuration();

		long getCurrentPosition();

		void seekTo(long pos);

		boolean isPlaying();

		int getBufferPercentage();
	}
}
