/*
 * Keeps the external-card radio and the inner-storage radio in the offline-path dialog mutually
 * exclusive: checking this one unchecks the other, and unchecking it checks the other.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class ExtSdCardCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final RadioButton button;
    final OfflinePathClickListener owner;

    /*default*/ ExtSdCardCheckedListener(OfflinePathClickListener owner, RadioButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // CompoundButton calls its listener only when the state really changes, so the answer from
        // the paired InnerSdCardCheckedListener stops after one round instead of looping.
        if (isChecked) {
            button.setChecked(false);
        } else {
            button.setChecked(true);
        }
    }
}
