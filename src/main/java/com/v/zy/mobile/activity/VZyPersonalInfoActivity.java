// PLACEHOLDER: replaced by the user-screens branch
package com.v.zy.mobile.activity;

import com.v.zy.other.VZyTitle2Activity;

public class VZyPersonalInfoActivity extends VZyTitle2Activity {
}
