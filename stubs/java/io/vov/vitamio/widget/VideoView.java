// Stand-in for the Vitamio player's VideoView. It decodes nothing and draws nothing; it keeps the
// path, the position and the play state on a nominal 24-minute timeline. After setVideoPath it
// raises, on the main looper, prepared and buffering start, then (half a second later) buffering
// at 100% and buffering end; while playing, position runs with the clock and completion comes at
// the end. Listeners get null for the MediaPlayer.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View implements MediaController.MediaPlayerControl {
	private static final long DURATION = 24 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer.OnPreparedListener onPrepared;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdate;
	private MediaPlayer.OnCompletionListener onCompletion;
	private MediaPlayer.OnInfoListener onInfo;
	private String path;
	private long position;
	private long startedAt;
	private boolean playing;
	private int bufferPercentage;

	private final Runnable prepared = new Runnable() {
		public void run() {
			if (onPrepared != null) {
				onPrepared.onPrepared(null);
			}
			if (onInfo != null) {
				onInfo.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
			}
		}
	};

	private final Runnable buffered = new Runnable() {
		public void run() {
			bufferPercentage = 100;
			if (onBufferingUpdate != null) {
				onBufferingUpdate.onBufferingUpdate(null, bufferPercentage);
			}
			if (onInfo != null) {
				onInfo.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
			}
		}
	};

	private final Runnable completed = new Runnable() {
		public void run() {
			position = DURATION;
			playing = false;
			if (onCompletion != null) {
				onCompletion.onCompletion(null);
			}
		}
	};

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMediaController(MediaController controller) {
		controller.setMediaPlayer(this);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPrepared = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		onBufferingUpdate = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletion = l;
	}

	/**
	 * This stub ignores the listener, so no error is ever reported. Vitamio's VideoView keeps it
	 * and calls it when the video cannot be played.
	 */
	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfo = l;
	}

	public void setVideoPath(String path) {
		handler.removeCallbacksAndMessages(null);
		this.path = path;
		position = 0;
		playing = false;
		bufferPercentage = 0;
		handler.post(prepared);
		handler.postDelayed(buffered, 500);
	}

	@Override
	public void start() {
		if (path != null && !playing) {
			startedAt = SystemClock.uptimeMillis();
			playing = true;
			handler.postDelayed(completed, DURATION - position);
		}
	}

	@Override
	public void pause() {
		if (playing) {
			position = getCurrentPosition();
			playing = false;
			handler.removeCallbacks(completed);
		}
	}

	public void stopPlayback() {
		handler.removeCallbacksAndMessages(null);
		path = null;
		position = 0;
		playing = false;
	}

	@Override
	public long getDuration() {
		return path == null ? -1 : DURATION;
	}

	@Override
	public long getCurrentPosition() {
		if (!playing) {
			return position;
		}
		return Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
	}

	@Override
	public void seekTo(long pos) {
		boolean wasPlaying = playing;
		pause();
		position = Math.max(0, Math.min(pos, DURATION));
		if (wasPlaying) {
			start();
		}
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public int getBufferPercentage() {
		return bufferPercentage;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopPlayback();
	}
}
