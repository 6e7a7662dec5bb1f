/*
 * Shows a looping wait animation that covers the screen below the top navigation bar if one is
 * visible, or the whole display below the status bar if not. Cancelling the dialog closes the
 * owning activity too.
 */
package com.v.zy.mobile.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.v.zy.R;
import com.v.zy.mobile.VZyApplication;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.util.ViewUtil;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.wait_dialog)
public class VZyWaitingDialog extends AVDialog {
	@VViewTag(R.id.img_waiting)
	private ImageView waitingImage;
	/**
	 * Read once from the application's resources when the dialog is built, and truncated to whole
	 * pixels.
	 */
	private int titleHeight = (int) VZyApplication.getInstance().getResources().getDimension(R.dimen.title_height);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		if(!AppContext.useDefaultDialogStyle)initStyle();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		// The drawable in the waiting image must be an AnimationDrawable, or this cast throws.
		AnimationDrawable waitingDrawable = (AnimationDrawable) waitingImage.getDrawable();
		waitingDrawable.start();
		
		View topNav = this.getActivity().findViewById(R.id.top_nav);
		// The bar counts only when it exists and is currently shown, so a hidden nav bar takes the
		// full-screen branch.
		boolean hasNav = topNav != null && topNav.isShown();
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getContentFragment().getView().getLayoutParams();
		
		if(hasNav){
			topNav.measure(0, 0);
			int statusBarHeight = ViewUtil.getStatusBarHeight();
			// With a 1920 px screen, a 96 px title and a 72 px status bar, the content is 1752 px
			// tall and starts 96 px down, leaving the nav bar uncovered.
			params.height = ViewUtil.getScreenHeight() - titleHeight - statusBarHeight;
			params.setMargins(0, titleHeight, 0, 0);
		}else{
			// The margins are reset to zero so no earlier top offset survives.
			params.height = ViewUtil.getDisplayHeight() - ViewUtil.getStatusBarHeight();
			params.setMargins(0, 0, 0, 0);
		}
	}
	
	@Override
	public boolean canCancel(){
		// Lets the user cancel, which leads to onCancelled below.
		return true;
	}
	
	@Override
	public void onCancelled(){
		super.onCancelled();
		
		// The null check skips both the finish and the animation stop when the dialog has no
		// activity.
		if(this.getActivity() != null){
			this.getActivity().finish();
			AnimationDrawable waitingDrawable = (AnimationDrawable) waitingImage.getDrawable();
			waitingDrawable.stop();
		}
	}
}
