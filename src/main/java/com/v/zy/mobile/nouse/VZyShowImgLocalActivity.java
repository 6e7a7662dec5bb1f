/*
 * Shows a bundled drawable, whose resource id comes in as a screen parameter, in a zoomable view
 * that fills the layout container. One ZoomState is shared by the view and its touch listener, and
 * it is set to a starting pan and zoom before the image is loaded.
 */
package com.v.zy.mobile.nouse;

import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.v.zy.mobile.ImageZoomView;
import com.v.zy.mobile.SimpleZoomListener;
import com.v.zy.mobile.ZoomState;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value=R.layout.show_image_local,initParent=true)
public class VZyShowImgLocalActivity extends VZyTitle2Activity{
	public static final VParamKey PARAM_INDEX = new VParamKey(null);
	private int imageResId;
	@VViewTag(R.id.lay_full)
	private LinearLayout container;
	ImageZoomView zoomView;
	
	@Override
	protected void initData(){
		super.initData();
		// The parameter holds a drawable resource id, not a list index, because it is passed
		// straight to decodeResource. It must be present for unboxing to succeed.
		imageResId = (Integer) getParam(PARAM_INDEX);
	}
	
	@Override
	protected void initView(){
		super.initView();
		setTitleText("查看例图");
		
		zoomView = new ImageZoomView(getContext());
	    
        // The same state object goes to both the view and the listener, so touches handled by the
        // listener act on the state the view was given.
        ZoomState zoomState = new ZoomState();
        zoomView.setZoomState(zoomState);
        SimpleZoomListener zoomListener = new SimpleZoomListener();
        zoomListener.setZoomState(zoomState);
        zoomView.setOnTouchListener(zoomListener);
        
        // Sets pan to 0.5 on both axes and zoom to 1, then notifies observers so that this
        // starting state is published before the image is set.
        zoomState.setPanX(0.5f);
        zoomState.setPanY(0.5f);
        zoomState.setZoom(1f);
        zoomState.notifyObservers();
        
        container.addView(zoomView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        zoomView.setImage(BitmapFactory.decodeResource(getResources(), imageResId));
	}
}
