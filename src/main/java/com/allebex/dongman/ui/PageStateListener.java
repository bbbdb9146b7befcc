/*
 * Callbacks through which a page reports its load state: loading, error with a message, or
 * success.
 */
package com.allebex.dongman.ui;

public interface PageStateListener {
    public void onLoading();

    public void onError(String msg);

    public void onSuccess();
}
