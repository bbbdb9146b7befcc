/*
 * Draws a player overlay on top of a Vitamio MediaController: a top bar, a bottom bar with seek,
 * source and episode controls, a lock panel, a playlist grid, a source panel, and volume,
 * brightness and seek floats driven by touch gestures. The full constructor adds this view to the
 * given container, inflates and wires the layout, then reads audio levels and fills the playlist
 * and source button. showControls and hide switch between the normal bars and the lock panel
 * according to locked, and leave the window fullscreen whenever the overlay is down. A
 * ControllerHandler posts progress refreshes and the delayed fade-out, while the small listener
 * classes act on the package-visible flags and methods. The context must be a PlayerActivity,
 * since it is cast to one for the window and the status bar height.
 */
package com.allebex.dongman.widget.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.KeyValuePair;
import com.allebex.dongman.ui.PlayerActivity;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.widget.VideoSourceView;

import io.vov.vitamio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerMediaController extends io.vov.vitamio.widget.MediaController {

    private static final String TAG = "MediaController";

    /**
     * Message codes handled by ControllerHandler: SHOW_PROGRESS refreshes the time and seek views,
     * FADE_OUT hides the controls, and HIDE_VOLUME_PANEL hides the volume float.
     */
    static final int SHOW_PROGRESS = 2;

    static final int FADE_OUT = 1;

    static final int HIDE_VOLUME_PANEL = 3;

    /**
     * Auto-hide delay in milliseconds, used by show() and by the key, lock and panel methods.
     */
    private static final int sDefaultTimeout = 5000;

    /**
     ***************************** Views ***********************************
     */
    private View anchorView;

    private View controllerRoot;

    private ViewGroup.LayoutParams layoutParams;


    //*** Top float window components start ***//
    private View topPanel;

    private View exitButtonView;

    private TextView titleView;

    private Button downloadButton;

    private Button collectButton;

    //*** Bottom float window components start ***//
    private View bottomPanel;

    private ImageView playPauseButton;

    private ImageView nextButton;

    TextView currentTimeView;

    private TextView totalTimeView;

    private SeekBar seekBar;

    private TextView sourceButton;

    private TextView episodeButton;

    //*** Lock menu window components start ***//
    private View lockPanel;

    private SeekBar lockSeekBar;

    TextView lockCurrentTimeView;

    private TextView lockTotalTimeView;

    private ImageView lockIndicator;

    //*** Playlist components start ***//
    private GridView playGrid;

    //*** Source menu window components start ***//
    private LinearLayout sourcePanel;

    private VideoSourceView sourceList;

    //*** Audio adjust components start ***//
    LinearLayout volumePanel;

    private SeekBar volumeBar;

    private LinearLayout brightnessLayout;

    private SeekBar brightnessBar;

    private LinearLayout fastForwardLayout;

    private ImageView fastForwardIcon;

    private TextView fastForwardText;

    //*** Animation ***//
    private TranslateAnimation topSlideIn;

    private TranslateAnimation topSlideOut;

    private TranslateAnimation bottomSlideIn;

    private TranslateAnimation bottomSlideOut;

    private TranslateAnimation rightSlideIn;

    private TranslateAnimation rightSlideOut;


    /**
     ***************************** End of Views **************************
     */
    private PlayerGestureListener gestureListener;

    private GestureDetector gestureDetector;

    /**
     * Screen brightness on a 0 to 10 step scale, recomputed from BrightnessHelper on every
     * adjustment.
     */
    private float brightnessLevel;

    /**
     * Upper bound of the music stream volume, read in initVolume; it stays 0 until then.
     */
    private int maxVolume;

    private AudioManager audioManager;

    boolean sourcePanelShown = false;

    /**
     * showControls and hide leave at most one of controlsShown and lockPanelShown true, so the
     * bars and the lock panel are never both marked visible by them.
     */
    boolean lockPanelShown = false;

    boolean controlsShown = false;

    /**
     * When true, showControls brings up only the lock panel and ControlClickListener ignores
     * button clicks.
     */
    boolean locked = false;

    boolean playListShown;

    /**
     * While true, updateProgress returns 0 without touching the views, and the SHOW_PROGRESS loop
     * stops posting itself.
     */
    boolean updatesPaused;

    private boolean keepVisible = false;

    private int initialVolume = -1;

    private boolean webPageMode = false;

    ExtraControlListener extraListener;

    private ViewGroup container;

    Context context;

    MediaPlayerControl mediaPlayer;

    private boolean hasSourceList;

    private String title;

    ArrayList<Comment> playItems;

    private List<KeyValuePair> sourceItems;

    int playIndex;

    int sourceIndex;

    long pendingSeek;

    /**
     * Last duration in milliseconds read by updateProgress.
     */
    private long duration;

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the controller.
     */
    Handler uiHandler = new ControllerHandler(this);

    private OnClickListener panelClickListener = new ControlClickListener(this);

    private OnClickListener sourceClickListener = new SourcePanelToggleListener(this);

    private OnClickListener episodeClickListener = new EpisodeClickListener(this);

    private OnClickListener lockClickListener = new LockClickListener(this);

    private OnClickListener playPauseClickListener = new PlayPauseClickListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeListener(
            this);

    private PlayListAdapter playListAdapter;

    /**
     * Sets up only audio and gesture handling; no layout is inflated, so every view field stays
     * null.
     */
    public PlayerMediaController(Context context) {
        super(context);
        this.context = context;
        initAudio(context);
    }

    /**
     * buildView must run before initVolume, initPlayList and updateSourceButton, because they use
     * the volume bar, grid and source views it looks up. The container must not be null. initAudio
     * runs a second time here, replacing the manager, gesture listener and detector made by
     * this(context).
     */
    public PlayerMediaController(Context context, ViewGroup container, String title,
                                 ArrayList<Comment> playList, int playIndex, boolean hasSource, List<KeyValuePair> sourceList,
                                 int sourceIndex, boolean pageMode) {
        this(context);
        this.context = context;
        this.title = title;
        this.playItems = playList;
        this.container = container;
        this.playIndex = playIndex;
        this.hasSourceList = hasSource;
        this.sourceItems = sourceList;
        this.sourceIndex = sourceIndex;
        this.webPageMode = pageMode;

        initLayoutParams();
        attachToContainer();
        buildView();
        initAudio(context);
        initVolume();
        initPlayList();
        updateSourceButton();
    }

    ////////////
    //Override//
    ////////////
    @Override
    public void setAnchorView(View view) {
        // Only records the anchor view; layout and attachment are done by the constructor instead.
        anchorView = view;
    }

    /**
     * Inflated with no parent, so buildView adds the result itself with wrap-content frame params.
     */
    protected View inflateLayout() {
        return ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.mediacontroller, null);
    }

    /**
     * Any trackball movement shows the controls, but returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    /**
     * Touches are ignored until both a player and a gesture detector exist. Every other touch goes
     * to the detector and is consumed. When the finger lifts, the gesture scales reset and the
     * volume, brightness and seek floats are hidden.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaPlayer == null || gestureDetector == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            resetGestureLevels();
        }
        return true;
    }

    /**
     * Reports only the normal bars; with the lock panel up this still returns false, which is why
     * toggleControls also checks lockPanelShown.
     */
    @Override
    public boolean isShowing() {
        return controlsShown;
    }

    /**
     * When locked, only the lock panel is taken down, and only if it is up; otherwise the bars and
     * lock panel are hidden when the bars are up. Removing SHOW_PROGRESS ends the refresh loop. In
     * every case the window returns to fullscreen, even if nothing was visible.
     */
    @Override
    public void hide() {
        if (locked) {
            if (lockPanelShown) {
                uiHandler.removeMessages(SHOW_PROGRESS);
                lockPanel.setAnimation(bottomSlideOut);
                lockPanel.setVisibility(View.GONE);
                lockIndicator.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                lockPanelShown = false;
                controlsShown = false;
            }
        } else {
            if (controlsShown) {
                try {
                    uiHandler.removeMessages(SHOW_PROGRESS);
                    lockPanel.setVisibility(View.GONE);
                    lockPanelShown = false;
                    lockIndicator.setVisibility(View.GONE);
                    topPanel.setAnimation(topSlideOut);
                    topPanel.setVisibility(View.GONE);
                    bottomPanel.setAnimation(bottomSlideOut);
                    bottomPanel.setVisibility(View.GONE);
                } catch (IllegalArgumentException ex) {
                    Log.w(TAG, "already removed");
                }
                // Set again outside the try, so the flags are cleared even when the try stopped
                // early.
                lockPanelShown = false;
                controlsShown = false;
            }
        }
        enterFullscreen();
    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    /**
     * Headset hook, media play/pause and space toggle playback on their first down event and are
     * always consumed. Media stop pauses only a playing player. Volume keys go straight to the
     * base class without showing the controls. Back and menu hide the controls and are consumed.
     * Every other key shows the controls and then goes to the base class.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press, so held-key repeats and key-up events do
        // not act again.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                && keyCode != KeyEvent.KEYCODE_SPACE) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                if (uniqueDown && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    updatePlayPauseIcon();
                    show(sDefaultTimeout);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return super.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                hide();
                return true;
            }
        } else {
            if (uniqueDown) {
                togglePlayPause();
                show(sDefaultTimeout);
                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }
            return true;
        }
        show(sDefaultTimeout);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show(int timeout) {
        showControls(timeout, keepVisible);
    }

    /**
     * Returns the current position in milliseconds, which ControllerHandler uses to time the next
     * refresh; it returns 0 with no player or while updates are paused. Seek bars take a
     * percentage: 30000 ms of 120000 ms gives 100 * 30000 / 120000 = 25. While the duration is not
     * positive the bars keep their last value, which avoids a divide by zero, and the lock bar is
     * refreshed only while it is visible.
     */
    public long updateProgress() {
        if (mediaPlayer == null || updatesPaused) {
            return 0;
        }
        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                long pos = 100L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            seekBar.setSecondaryProgress(percent);
        }
        this.duration = duration;
        if (totalTimeView != null)
            totalTimeView.setText(StringUtils.generateTime(this.duration));
        if (currentTimeView != null)
            currentTimeView.setText(StringUtils.generateTime(position));
        if (lockSeekBar != null && lockSeekBar.getVisibility() == View.VISIBLE) {
            if (duration > 0) {
                long pos = 100L * position / duration;
                lockSeekBar.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            lockSeekBar.setSecondaryProgress(percent);
            if (lockTotalTimeView != null)
                lockTotalTimeView.setText(StringUtils.generateTime(this.duration));
            if (lockCurrentTimeView != null)
                lockCurrentTimeView.setText(StringUtils.generateTime(position));
        }
        return position;
    }

    /**
     * Maps a known source key, ignoring case, to its display label. Any other key comes back
     * unchanged, and a null key returns null.
     */
    private String toSourceName(String sourceKey) {
        if ("tudou".equalsIgnoreCase(sourceKey)) {
            sourceKey = "土豆";
        } else if ("youku".equalsIgnoreCase(sourceKey)) {
            sourceKey = "优酷";
        } else if ("qiyi".equalsIgnoreCase(sourceKey)) {
            sourceKey = "爱奇艺";
        } else if ("cntv".equalsIgnoreCase(sourceKey)) {
            sourceKey = "cntv";
        } else if ("sohu".equalsIgnoreCase(sourceKey)) {
            sourceKey = "搜狐";
        } else if ("qq".equalsIgnoreCase(sourceKey)) {
            sourceKey = "腾讯";
        }
        return sourceKey;
    }

    /**
     * Reads the context field rather than the parameter, so this.context must be assigned first;
     * both constructors do so before calling it. Always returns true.
     */
    private boolean initAudio(Context context) {
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        gestureListener = new PlayerGestureListener(
                this);
        gestureDetector = new GestureDetector(this.context, gestureListener);

        return true;
    }

    /**
     * Moves the music stream one step per call whatever dv's size: a positive dv raises it, and
     * zero or negative lowers it. The result is clamped to 0..maxVolume, e.g. with maxVolume 15 at
     * volume 15 a positive dv leaves 15. Flag 0 shows no system volume UI; the float shown here is
     * hidden by resetGestureLevels when the finger lifts.
     */
    void adjustVolume(float dv) {
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (dv > 0) {
            curVolume = curVolume + 1;
        } else {
            curVolume = curVolume - 1;
        }
        if (curVolume < 0) {
            curVolume = 0;
        } else if (curVolume > maxVolume) {
            curVolume = maxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
        volumeBar.setProgress(curVolume);
        volumePanel.setVisibility(View.VISIBLE);

    }

    /**
     * Works in tenths: e.g. a reading of 0.5 becomes 5, steps to 6 on a positive dv, is clamped to
     * 0..10, and 0.6 is written back. A dv of zero counts as a decrease.
     */
    void adjustBrightness(float dv) {
        brightnessLevel = BrightnessHelper.getBrightness(context) * 10;
        if (dv > 0) {
            brightnessLevel = brightnessLevel + 1;
        } else {
            brightnessLevel = brightnessLevel - 1;
        }
        if (brightnessLevel < 0) {
            brightnessLevel = 0;
        } else if (brightnessLevel > 10) {
            brightnessLevel = 10;
        }
        BrightnessHelper.setBrightness(context, brightnessLevel / 10);
        brightnessBar.setProgress((int) brightnessLevel);
        brightnessLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped while the volume or brightness float is visible, so one drag controls only one
     * thing. The jump is dx / 50 of the whole duration: dx 5 on a 600000 ms video moves 0.1 *
     * 600000 = 60000 ms, then the target is clamped to 0..duration. Each call seeks at once, and a
     * dx of zero keeps the previous icon.
     */
    final void seekByGesture(float dx) {
        if (brightnessLayout.getVisibility() != View.VISIBLE
                && volumePanel.getVisibility() != View.VISIBLE) {
            long currentPosition = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();
            long newPosition = (long) (currentPosition + (dx / 50) * duration);
            if (newPosition < 0) {
                newPosition = 0;
            } else if (newPosition > duration) {
                newPosition = duration;
            }
            mediaPlayer.seekTo(newPosition);
            fastForwardText.setText(StringUtils.generateTime(newPosition) + "/"
                    + StringUtils.generateTime(duration));
            if (dx > 0) {
                fastForwardIcon
                        .setBackgroundResource(R.drawable.icon_fast_forward);
            } else if (dx < 0) {
                fastForwardIcon
                        .setBackgroundResource(R.drawable.icon_rewind_down);
            }
            fastForwardLayout.setVisibility(View.VISIBLE);
            updateProgress();
        }
    }

    /**
     * Fill-parent sizing so the overlay covers the whole container.
     */
    private void initLayoutParams() {
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
    }

    /**
     * With FOCUS_AFTER_DESCENDANTS, a child such as the play/pause button takes focus before this
     * view does.
     */
    private void attachToContainer() {
        container.addView(this, layoutParams);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    /**
     * removeAllViews keeps a repeated call from stacking a second overlay.
     */
    private void buildView() {
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        removeAllViews();
        View controlView = inflateLayout();
        setupContent(controlView);
        addView(controlView, frameParams);
    }

    /**
     * Writing back the volume just read leaves the level unchanged and records it in
     * initialVolume.
     */
    private void initVolume() {
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume, 0);
    }

    /**
     * Sets the fullscreen flag on the activity window while the overlay is down; exitFullscreen
     * clears it when the overlay comes up, matching the status-bar margin given to the top bar.
     */
    private void enterFullscreen() {
        WindowManager.LayoutParams attrs = ((PlayerActivity) context)
                .getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((PlayerActivity) context).getWindow().setAttributes(attrs);
    }

    private void exitFullscreen() {
        WindowManager.LayoutParams params = ((PlayerActivity) context)
                .getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((PlayerActivity) context).getWindow().setAttributes(params);
    }

    /**
     * The flag is set before show, so showControls takes the locked branch and swaps the bars for
     * the lock panel; unlock does the reverse.
     */
    final void lock() {
        locked = true;
        lockIndicator.setBackgroundResource(R.drawable.btn_video_locked);
        show(sDefaultTimeout);
    }

    final void unlock() {
        locked = false;
        lockIndicator.setBackgroundResource(R.drawable.btn_video_unlock);
        show(sDefaultTimeout);
    }

    /**
     * Pausing calls the extra listener's onShowAd and starting calls onHideAd. mediaPlayer must be
     * set before this runs.
     */
    final void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (extraListener != null) {
                extraListener.onShowAd();
            }
        } else {
            mediaPlayer.start();
            if (extraListener != null) {
                extraListener.onHideAd();
            }
        }
        updatePlayPauseIcon();
    }

    /**
     * Does nothing until a player is set, but it needs playPauseButton, so it cannot run before
     * buildView.
     */
    final void updatePlayPauseIcon() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                playPauseButton
                        .setImageResource(R.drawable.btn_video_pause);
            } else {
                playPauseButton
                        .setImageResource(R.drawable.btn_video_play);
            }
        }
    }

    private void initPlayList() {
        playListAdapter = new PlayListAdapter(this);
        playGrid.setAdapter(playListAdapter);
    }

    /**
     * With no source list, the label is a fixed grey, unclickable text. With a source list but
     * null items, a grey label is chosen by webPageMode. Otherwise the current source's name is
     * shown, white, clickable and wired to the source view only when there is more than one
     * source. In that last case sourceIndex must index a non-empty list, or get throws.
     */
    private void updateSourceButton() {
        if (hasSourceList) {
            if (sourceItems != null) {
                if (sourceItems.size() > 1) {
                    sourceList.setSources(sourceItems, sourceIndex);
                    sourceList.setOnSourceClickListener(new SourceItemClickListener(this));
                    sourceButton.setTextColor(context.getResources().getColor(R.color.player_text_color_white));
                    sourceButton.setClickable(true);
                } else {
                    sourceButton.setTextColor(context.getResources().getColor(R.color.player_text_color_grey));
                    sourceButton.setClickable(false);
                }
                sourceButton.setText(toSourceName(sourceItems.get(sourceIndex).getKey()));
            } else {
                if (webPageMode) {
                    sourceButton.setText("网页");
                } else {
                    sourceButton.setText("未知");
                }
                sourceButton.setTextColor(context.getResources().getColor(R.color.player_text_color_grey));
                sourceButton.setClickable(false);
            }
        } else {
            sourceButton.setText("离线");
            sourceButton.setTextColor(context.getResources().getColor(R.color.player_text_color_grey));
            sourceButton.setClickable(false);
        }
    }

    /**
     * Keeps the current sourceIndex, so that index must still be valid for the new list.
     */
    public void setSources(boolean hasSourceList, List<KeyValuePair> sourceItems) {
        this.hasSourceList = hasSourceList;
        this.sourceItems = sourceItems;
        updateSourceButton();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    /**
     * The adapter is notified so the grid rebinds with the new index; before initPlayList the
     * value is only stored.
     */
    public void setPlayIndex(int index) {
        playIndex = index;
        if (playListAdapter != null)
            playListAdapter.notifyDataSetChanged();
    }

    /**
     * hideSourcePanel calls show, so the following hide is what leaves the bars down while the
     * grid is up.
     */
    final void showPlayList() {
        hideSourcePanel();
        hide();
        playGrid.setVisibility(View.VISIBLE);
        playListShown = true;
    }

    /**
     * Brings the bars back with a fresh auto-hide timer as the grid closes.
     */
    final void hidePlayList() {
        show(sDefaultTimeout);
        playGrid.setVisibility(View.GONE);
        playListShown = false;
    }

    /**
     * Mirrors showPlayList: hidePlayList shows the bars, then hide takes them down before the
     * source panel appears.
     */
    final void showSourcePanel() {
        hidePlayList();
        hide();
        sourcePanel.setVisibility(View.VISIBLE);
        sourcePanelShown = true;
    }

    final void hideSourcePanel() {
        show(sDefaultTimeout);
        sourcePanel.setVisibility(View.GONE);
        sourcePanelShown = false;
    }

    /**
     * Looks up and wires every overlay view. The top bar gets a top margin the height of the
     * status bar, so it sits below the status bar that exitFullscreen reveals. The slide
     * animations last 500 ms and are measured in the view's own size: -1.0 starts the top bar one
     * own height above its place, 1.0 starts the bottom bar one height below, and the right pair
     * slides horizontally. The volume, brightness and seek floats are found through the container
     * rather than the inflated layout.
     */
    private void setupContent(View controlView) {
        controllerRoot = controlView.findViewById(R.id.mediacontroller);

        int statusBarHeight = AppUtils.getStatusBarHeight((PlayerActivity) context);

        topPanel = controlView.findViewById(R.id.player_top_float);
        RelativeLayout.LayoutParams topPanelParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topPanelParam.setMargins(0, statusBarHeight, 0, 0);
        topPanel.setLayoutParams(topPanelParam);

        topSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        topSlideIn.setDuration(500);
        topSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f);
        topSlideOut.setDuration(500);
        exitButtonView = topPanel.findViewById(R.id.btnPlayerMenuExit);
        exitButtonView.setOnClickListener(panelClickListener);
        titleView = (TextView) topPanel.findViewById(R.id.videoTitleInfo);
        titleView.setText(title);
        downloadButton = (Button) topPanel
                .findViewById(R.id.btnPlayerCloudDownload);
        downloadButton.setOnClickListener(panelClickListener);
        collectButton = (Button) topPanel.findViewById(R.id.btnPlayerCollection);
        collectButton.setOnClickListener(panelClickListener);
        bottomSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        bottomSlideIn.setDuration(500);
        bottomSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        bottomSlideOut.setDuration(500);
        bottomPanel = controlView.findViewById(R.id.player_bottom_float);
        playPauseButton = (ImageView) bottomPanel
                .findViewById(R.id.btnVideoPlayPause);
        playPauseButton.requestFocus();
        playPauseButton.setOnClickListener(playPauseClickListener);
        currentTimeView = (TextView) bottomPanel
                .findViewById(R.id.textPlayCurrentTime);
        totalTimeView = (TextView) bottomPanel
                .findViewById(R.id.textPlayTotleTime);
        seekBar = (SeekBar) bottomPanel.findViewById(R.id.videoSeekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        nextButton = (ImageView) bottomPanel.findViewById(R.id.btnVideoNext);
        nextButton.setOnClickListener(new NextClickListener(this));
        sourceButton = (TextView) bottomPanel.findViewById(R.id.tvVideoSource);
        sourceButton.setOnClickListener(sourceClickListener);
        episodeButton = (TextView) bottomPanel.findViewById(R.id.tvVideoEpisode);
        episodeButton.setOnClickListener(episodeClickListener);
        lockPanel = controlView.findViewById(R.id.menu_bottom_lock_float);
        lockSeekBar = (SeekBar) lockPanel.findViewById(R.id.videoLockSeekBar);
        // Shares the bottom bar's listener, so dragging either bar is handled the same way.
        lockSeekBar.setOnSeekBarChangeListener(seekBarListener);
        lockCurrentTimeView = (TextView) lockPanel
                .findViewById(R.id.textLockedPlayCurrentTime);
        lockTotalTimeView = (TextView) lockPanel
                .findViewById(R.id.textLockedPlayTotleTime);
        lockIndicator = (ImageView) controlView.findViewById(R.id.lockIndicator);
        lockIndicator.setOnClickListener(lockClickListener);
        rightSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        rightSlideIn.setDuration(500);
        rightSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        rightSlideOut.setDuration(500);
        playGrid = (GridView) controlView.findViewById(R.id.playList);
        sourcePanel = (LinearLayout) controlView
                .findViewById(R.id.videoSourceLayout);
        sourceList = (VideoSourceView) controlView
                .findViewById(R.id.videoSourceList);

        //*** Audio adjust components start ***//
        volumePanel = (LinearLayout) container
                .findViewById(R.id.playerVolumeFloat);
        volumeBar = (SeekBar) volumePanel.findViewById(R.id.playerVolumebar);
        // maxVolume is still 0 here; initVolume sets the real maximum afterwards.
        volumeBar.setMax(maxVolume);
        brightnessLayout = (LinearLayout) container
                .findViewById(R.id.playerBrightnessFloat);
        brightnessBar = (SeekBar) container
                .findViewById(R.id.playerBrightnessBar);
        fastForwardLayout = (LinearLayout) container
                .findViewById(R.id.playerFastForwardRewindFloat);
        fastForwardIcon = (ImageView) container
                .findViewById(R.id.ivfastForwardRewind);
        fastForwardText = (TextView) container
                .findViewById(R.id.tvfastForwardRewind);
    }

    /**
     * Called on finger lift: the gesture listener's volume and brightness scales go back to 1 and
     * its seek offset to 0, and all three floats are hidden so the next drag starts fresh.
     */
    private void resetGestureLevels() {

        if (gestureListener != null) {
            gestureListener.setVolumeScale(1.0f);
            gestureListener.setBrightnessScale(1.0f);
            gestureListener.setSeekOffset(0.0f);
        }
        volumePanel.setVisibility(View.GONE);
        brightnessLayout.setVisibility(View.GONE);
        fastForwardLayout.setVisibility(View.GONE);

    }

    /**
     * Counts the lock panel as showing, so a tap while locked takes the lock panel down.
     */
    final void toggleControls() {
        if (isShowing() || lockPanelShown) {
            hide();
        } else {
            show(sDefaultTimeout);
        }
    }

    /**
     * A true showPlayList stretches the timeout to Integer.MAX_VALUE. A timeout of 0 leaves any
     * pending fade untouched; any other timeout removes the old fade and posts a new one, so each
     * call restarts the countdown. When locked, only the lock panel and indicator come up; when
     * unlocked, the bars and indicator come up and the lock panel goes. SHOW_PROGRESS is sent at
     * once on every call, even when the panels were already visible.
     */
    public void showControls(int timeout, boolean showPlayList) {
        if (showPlayList) {
            timeout = Integer.MAX_VALUE;
        }
        updateProgress();
        exitFullscreen();
        if (locked) {
            if (!lockPanelShown) {
                lockPanel.setAnimation(bottomSlideIn);
                lockPanel.setVisibility(View.VISIBLE);
                lockIndicator.setVisibility(View.VISIBLE);
                lockPanelShown = true;
                controlsShown = false;
                topPanel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
            }
        } else {
            if (!controlsShown) {
                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
                lockIndicator.setVisibility(View.VISIBLE);
                lockPanel.setVisibility(View.GONE);
                lockPanelShown = false;
                topPanel.setAnimation(topSlideIn);
                topPanel.setVisibility(View.VISIBLE);
                bottomPanel.setAnimation(bottomSlideIn);
                bottomPanel.setVisibility(View.VISIBLE);
                controlsShown = true;
                updatePlayPauseIcon();
            }
        }
        uiHandler.sendEmptyMessage(SHOW_PROGRESS);
        Message msg = uiHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            uiHandler.removeMessages(FADE_OUT);
            uiHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean getLocked() {
        return locked;
    }

    /**
     * The audio manager steps the music stream and plays a feedback sound. The level read back
     * afterwards goes on the bar, so the system handles clamping at either end.
     */
    public void adjustVolumeKey(int keyCode) {
        if (volumePanel.getVisibility() == View.INVISIBLE) {
            volumePanel.setVisibility(View.VISIBLE);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
        }
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(volume);

        volumePanel.setVisibility(View.VISIBLE);
        // The panel is hidden 500 ms later through the HIDE_VOLUME_PANEL message.
        uiHandler.sendEmptyMessageDelayed(HIDE_VOLUME_PANEL, 500);
    }


    /**
     * Only swaps the collect button's background; no listener is called.
     */
    public void setCollect(boolean isCollected) {
        if (isCollected) {
            collectButton
                    .setBackgroundResource(R.drawable.collect_checked);
        } else {
            collectButton
                    .setBackgroundResource(R.drawable.player_collect_normal);
        }
    }

    /**
     * Refreshes the play/pause icon at once so it matches the new player's state.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    public void setOnExtraControlListener(ExtraControlListener listener) {
        extraListener = listener;
    }
}
