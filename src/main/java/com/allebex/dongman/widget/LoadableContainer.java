/*
 * Frame layout that switches between five children (content, error, empty, progress and offline)
 * plus two dialogs, loading and tip. The child ids come from styled attributes in the constructor,
 * and the views are looked up in onFinishInflate, so the show methods depend on inflation having
 * finished. Each show method dismisses the tip dialog and hides the other children. Every show
 * method except showLoadingDialog also dismisses the loading dialog. The error, empty and offline
 * views get a retry click listener that calls the OnLoadableClickListener. Unlike the others,
 * progressView is used without a null check, so the progress id must resolve to a child.
 */
package com.allebex.dongman.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.allebex.dongman.R;
import com.allebex.dongman.ResourceIds;

public class LoadableContainer extends FrameLayout {
	private View contentView;
	private int contentId;
	private View errorView;
	private int errorId;
	private View emptyView;
	private int emptyId;
	private View progressView;
	private int progressId;
	private View offlineView;
	private int offlineId;
	private AlertDialog tipDialog;
	/**
	 * Package-private so DismissDialogTask can dismiss it.
	 */
	AlertDialog loadingDialog;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the view.
	 */
	private Handler handler = new Handler();
	Runnable dismissTask = new DismissDialogTask(this);
	/**
	 * Package-private so RetryClickListener can read it at click time.
	 */
	OnLoadableClickListener clickListener;

	public LoadableContainer(Context context) {
		// No attributes are given here, so every child id stays 0.
		super(context);
		initDialogs(context);
	}

	public LoadableContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initDialogs(context);
	}

	public LoadableContainer(final Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		final TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.Loadable, defStyle, 0);

		// The indices follow the Loadable attribute array: 0 content, 1 error, 2 progress, 3
		// empty, 4 offline; an unset attribute gives 0.
		contentId = a.getResourceId(0, 0);
		errorId = a.getResourceId(1, 0);
		emptyId = a.getResourceId(3, 0);
		progressId = a.getResourceId(2, 0);
		offlineId = a.getResourceId(4, 0);
		a.recycle();

		initDialogs(context);
	}

	/**
	 * Creates both dialogs without showing them; the loading dialog gets its layout only in
	 * showLoadingDialog.
	 */
	private void initDialogs(Context context) {
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setCanceledOnTouchOutside(false);

		tipDialog = new AlertDialog.Builder(context).create();
		tipDialog.setCanceledOnTouchOutside(false);
	}

	public void showLoadingDialog() {
		tipDialog.dismiss();
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		// The progress view is hidden as well, so the dialog is the only loading indicator shown.
		progressView.setVisibility(View.GONE);
		if (offlineView != null) {
			offlineView.setVisibility(View.GONE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
		
		// show() comes first because AlertDialog installs its own layout when first shown; setting
		// the content view afterwards replaces it. A dim amount of zero keeps the screen behind
		// undimmed.
		loadingDialog.show();
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams lparams = window.getAttributes();
		lparams.dimAmount = 0.0f;
		window.setAttributes(lparams);
		window.setContentView(R.layout.vw_loading_dialog);
	}

	public void showErrorView() {
		loadingDialog.dismiss();
		tipDialog.dismiss();
		progressView.setVisibility(View.GONE);
		if (offlineView != null) {
			offlineView.setVisibility(View.GONE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
			// Each call sets a new listener, which replaces the previous one.
			errorView.setOnClickListener(new RetryClickListener(this));
		}
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
	}

	public void showEmptyView() {
		loadingDialog.dismiss();
		tipDialog.dismiss();
		progressView.setVisibility(View.GONE);
		if (offlineView != null) {
			offlineView.setVisibility(View.GONE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setOnClickListener(new RetryClickListener(this));
		}
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
	}

	public void showProgressView() {
		loadingDialog.dismiss();
		tipDialog.dismiss();
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (offlineView != null) {
			offlineView.setVisibility(View.GONE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
		progressView.setVisibility(View.VISIBLE);
	}

	public void showOfflineView() {
		loadingDialog.dismiss();
		tipDialog.dismiss();
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (offlineView != null) {
			offlineView.setVisibility(View.VISIBLE);
			offlineView.setOnClickListener(new RetryClickListener(this));
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
		progressView.setVisibility(View.GONE);
	}

	public void showContentView() {
		loadingDialog.dismiss();
		tipDialog.dismiss();
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (offlineView != null) {
			offlineView.setVisibility(View.GONE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (contentView != null) {
			contentView.setVisibility(View.VISIBLE);
		}
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		// The lookups run once after the XML children are attached; views added later are not
		// picked up.
		contentView = findViewById(contentId);
		errorView = findViewById(errorId);
		emptyView = findViewById(emptyId);
		progressView = findViewById(progressId);
		offlineView = findViewById(offlineId);
	}

	public void setOnLoadableClickListener(OnLoadableClickListener listener) {
		clickListener = listener;
	}
}
