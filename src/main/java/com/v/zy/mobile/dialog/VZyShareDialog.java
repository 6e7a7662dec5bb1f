/*
 * Shows a share chooser and hands the picked target to an ErrorCorrectionListener as an integer
 * code, then closes. The backdrop layout and the cancel button close without a pick.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.ErrorCorrectionListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Four share targets. Each reports a code and closes: qqZone 0, qqFriends 1, wechatMoments 2,
 * wechatFriend 3. These must match the handler in VZyMoreOperatorDialog.onShareItemSelected.
 */
@VLayoutTag(R.layout.share_dialog)
public class VZyShareDialog extends AVDialog implements ViewClickListener {

    @VViewTag(R.id.txt_title)
    private TextView txtTitle;

    @VViewTag(R.id.btn_full)
    private LinearLayout layoutPop;

    /**
     * qqZone is bound to R.id.lay_qq_friends and qqFriends to R.id.lay_qq_friend; the codes in
     * onClick follow the field names, not the ids.
     */
    @VViewTag(R.id.lay_qq_friends)
    private LinearLayout qqZone;

    @VViewTag(R.id.lay_qq_friend)
    private LinearLayout qqFriends;

    @VViewTag(R.id.lay_wechat_friends)
    private LinearLayout wechatMoments;

    @VViewTag(R.id.lay_wechat_friend)
    private LinearLayout wechatFriend;

    @VViewTag(R.id.btn_cancel)
    private Button btnCancel;

    private String title;
    private ErrorCorrectionListener shareListener;
    private boolean isWechat;
    private int shareMode = 0;

    public VZyShareDialog(String title, ErrorCorrectionListener listener) {
        this.title = title;
        this.shareListener = listener;
        shareMode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppContext.useDefaultDialogStyle) {
            initStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A null title, as the more-operator panel passes, leaves the title view with the text the
        // layout set.
        if (title != null)
            txtTitle.setText(title);

        if (shareMode == 1) {
            if (isWechat) {
                wechatMoments.setVisibility(View.GONE);
                wechatFriend.setVisibility(View.GONE);
            } else {
                qqFriends.setVisibility(View.GONE);
                qqZone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // Each target calls the listener before dismissDialog(), so the share starts while this
        // dialog is still open; the listener must not be null for those four rows.
        if (arg0 == layoutPop || arg0 == btnCancel) {
            dismissDialog();
        } else if (arg0 == qqFriends) {
            shareListener.onShareItemSelected(1);
            dismissDialog();
        } else if (arg0 == qqZone) {
            shareListener.onShareItemSelected(0);
            dismissDialog();
        } else if (arg0 == wechatMoments) {
            shareListener.onShareItemSelected(2);
            dismissDialog();
        } else if (arg0 == wechatFriend) {
            shareListener.onShareItemSelected(3);
            dismissDialog();
        }
    }
}
