/*
 * Header entry for the watch records list. The header view shows its title, and
 * WatchRecordsAdapter returns its time as the header id.
 */
package com.allebex.dongman.ui;

class WatchRecordGroup {
    String title;
    Long time;
    final WatchRecordsActivity activity;

    WatchRecordGroup(WatchRecordsActivity activity) {
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getTime() {
        return time;
    }
}
