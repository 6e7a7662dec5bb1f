package com.v.zy.mobile.activity;

import com.v.zy.R;

import org.vwork.mobile.ui.AVVirtualActivity;
import org.vwork.mobile.ui.utils.VLayoutTag;

/** Page 0 of the main screen: the entry to the textbook searches. */
@VLayoutTag(R.layout.summer_homework)
public class VZySearchSummerHWActivity extends AVVirtualActivity {
}
