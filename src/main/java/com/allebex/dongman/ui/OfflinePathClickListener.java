/*
 * Opens the dialog for choosing where offline downloads go: primary external storage or a
 * removable SD card. A click reads paths and sizes from StorageUtils and shows a custom-layout
 * AlertDialog. That dialog has one row per storage with its download folder and its total and free
 * space. The radio matching SettingActivity.offlinePathType (0 inner, 1 card) is pre-checked. The
 * two radios are tied together by InnerSdCardCheckedListener and ExtSdCardCheckedListener. Cancel
 * goes to DialogCancelClickListener, and Continue goes to SdCardChoiceListener with the dialog and
 * both radios.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.StorageUtils;

import java.io.File;

class OfflinePathClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ OfflinePathClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String innerSdCardPath = StorageUtils.getExternalStoragePath();
        long innerSdTotalSize = StorageUtils.getTotalSpace(innerSdCardPath);
        long innerSdFreeSize = StorageUtils.getAvailableSpace(innerSdCardPath);
        String extSdCardPath = StorageUtils.getSdCardPath();
        final AlertDialog pathChooseDialog = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView because an AlertDialog builds its own layout when it
        // is first shown, which would replace content set earlier. The findViewById calls below
        // rely on the new layout.
        pathChooseDialog.show();
        pathChooseDialog.setCanceledOnTouchOutside(false);
        pathChooseDialog.getWindow().setContentView(R.layout.vw_setting_offline_path_tips);
        final RadioButton innerSDRadio = (RadioButton) pathChooseDialog.getWindow().findViewById(R.id.radioInnerSDCard);
        TextView innerSDPath = (TextView) pathChooseDialog.getWindow().findViewById(R.id.innerSDCardPath);
        TextView innerSDUsage = (TextView) pathChooseDialog.getWindow().findViewById(R.id.innerSDCardUsage);
        LinearLayout extSDCardLayer = (LinearLayout) pathChooseDialog.getWindow().findViewById(
                R.id.extSDcardLayer);
        final RadioButton extSDRadio = (RadioButton) pathChooseDialog.getWindow().findViewById(R.id.radioExtSDCard);
        TextView extSDCardPath = (TextView) pathChooseDialog.getWindow().findViewById(R.id.extSDCardPath);
        TextView extSDCardUsage = (TextView) pathChooseDialog.getWindow().findViewById(R.id.extSDCardUsage);

        // getSdCardPath is null when there is no card. In that case the card row is hidden and
        // offlinePathType is forced to 0, so the inner radio is the one pre-checked.
        if (extSdCardPath != null) {
            long extSDTotalSize = StorageUtils.getTotalSpace(extSdCardPath);
            long extSDFreeSize = StorageUtils.getAvailableSpace(extSdCardPath);
            extSDCardPath.setText(new File(StorageUtils.getSdCardPath(), "/" + "download")
                    .getAbsolutePath());
            // The usage line reads "total X, remaining Y" in Chinese, with each byte count passed
            // through StorageUtils.formatSize.
            extSDCardUsage.setText("共" + StorageUtils.formatSize(extSDTotalSize) + "，剩余"
                    + StorageUtils.formatSize(extSDFreeSize));
            if (activity.offlinePathType == 1) {
                extSDRadio.setChecked(true);
            } else {
                extSDRadio.setChecked(false);
            }
            AppUtils.showView(extSDCardLayer);
        } else {

            activity.offlinePathType = 0;
            AppUtils.hideView(extSDCardLayer);
        }
        innerSDPath.setText(new File(StorageUtils.getExternalStoragePath(), "/" + "download").getAbsolutePath());
        innerSDUsage
                .setText("共" + StorageUtils.formatSize(innerSdTotalSize) + "，剩余" + StorageUtils.formatSize(innerSdFreeSize));
        if (activity.offlinePathType == 0) {
            innerSDRadio.setChecked(true);
        } else {
            innerSDRadio.setChecked(false);
        }
        // The listeners are attached after the initial setChecked calls, so pre-checking does not
        // trigger the pairing logic.
        innerSDRadio.setOnCheckedChangeListener(new InnerSdCardCheckedListener(this, extSDRadio));
        extSDRadio.setOnCheckedChangeListener(new ExtSdCardCheckedListener(this, innerSDRadio));
        pathChooseDialog.getWindow().findViewById(R.id.btnCancel).setOnClickListener(
                new DialogCancelClickListener(this, pathChooseDialog));
        pathChooseDialog.getWindow().findViewById(R.id.btnContinue).setOnClickListener(
                new SdCardChoiceListener(this, pathChooseDialog, innerSDRadio, extSDRadio));
    }
}
