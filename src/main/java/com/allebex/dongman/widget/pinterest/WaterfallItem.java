package com.allebex.dongman.widget.pinterest;

/**
 * What the waterfall listeners are handed: the waterfall view that reports the click or scroll.
 */
public interface WaterfallItem {
}
