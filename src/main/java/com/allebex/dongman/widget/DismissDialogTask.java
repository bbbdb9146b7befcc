/*
 * Runnable that dismisses the container's loading dialog when run; LoadableContainer keeps one as
 * dismissTask.
 */
package com.allebex.dongman.widget;

class DismissDialogTask implements Runnable {
	final LoadableContainer container;

	DismissDialogTask(LoadableContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		container.loadingDialog.dismiss();
	}
}
