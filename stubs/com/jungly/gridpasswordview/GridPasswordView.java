// Stands in for the GridPasswordView library (served by no registry): a digit entry box, the members the app calls.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/** Takes digits only; the layout's maxLength gives the number of cells. */
public class GridPasswordView extends EditText {

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	public String getPassWord() {
		return getText().toString();
	}

	/** Shows the digits typed, or hides them behind dots. */
	public void setPasswordVisibility(boolean visible) {
		setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
	}
}
