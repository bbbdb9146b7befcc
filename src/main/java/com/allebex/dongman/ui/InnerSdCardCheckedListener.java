/*
 * Mirror of ExtSdCardCheckedListener for the inner-storage radio: whatever state this radio takes,
 * the external-card radio is set to the opposite one.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class InnerSdCardCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final RadioButton button;
    final OfflinePathClickListener owner;

    /*default*/ InnerSdCardCheckedListener(OfflinePathClickListener owner, RadioButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Example: checking inner unchecks external; external's listener then sets inner true,
        // which is already true, so nothing more fires.
        if (isChecked) {
            button.setChecked(false);
        } else {
            button.setChecked(true);
        }
    }
}
