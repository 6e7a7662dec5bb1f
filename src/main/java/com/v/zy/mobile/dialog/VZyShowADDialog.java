/*
 * Shows one advertising image loaded from AppContext.adUrl followed by the given path, with a
 * close button as the only click handled here.
 */
package com.v.zy.mobile.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.util.MyBitmapUtils;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.show_ad)
public class VZyShowADDialog extends AVDialog implements ViewClickListener {

    @VViewTag(R.id.btn_close)
    private Button closeBtn;

    @VViewTag(R.id.img_ad)
    private ImageView ivAD;

    private String imgUrl;

    public VZyShowADDialog(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The prefix and imgUrl are joined with no separator added, so any needed slash must
        // already be in one of them.
        MyBitmapUtils.display(getContext(), ivAD, AppContext.adUrl + imgUrl);
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 == closeBtn) {
            dismissDialog();
        }
    }
}
