package com.melrazo.melrazo.utility.utils;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list one page at a time, as the intro pages need.
 */
public class SnapHelper extends PagerSnapHelper {
}
