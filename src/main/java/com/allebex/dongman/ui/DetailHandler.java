package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs detail-screen UI updates posted from the response handler, keyed by message code.
 */
class DetailHandler extends Handler {

	final DetailActivity activity;
	
	DetailHandler(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5: // parsing the detail failed
			this.activity.loadableContainer.showErrorView();
			break;
		case 4: // request failed
			this.activity.loadableContainer.showErrorView();
			break;
		case 3: // detail loaded
			this.activity.loadableContainer.showProgressView();
			this.activity.bindDetail();
			break;
        // Closes the collect dialog only when it exists and is showing, so a repeated message is
        // harmless.
        case 6:
        	if (activity.collectDialog != null && activity.collectDialog.isShowing()) {
        		activity.collectDialog.dismiss();
        	}
        	break;
        case 7:
        	if (activity.uncollectDialog != null && activity.uncollectDialog.isShowing()) {
        		activity.uncollectDialog.dismiss();
        	}
        	break;
		}
	}
}
