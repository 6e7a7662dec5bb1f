/*
 * Routes each of the three action rows to the listener given at construction; the cancel button
 * and the backdrop layout close without any call.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.UploadAnswerListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Action sheet for an uploaded answer picture: replace it, insert one after it, or delete it. Each
 * calls the listener first and then closes.
 */
@VLayoutTag(R.layout.upload_answer_operate)
public class VZyUploadAnswerOperateDialog extends AVDialog implements
        ViewClickListener {


    /**
     * btnPre leads to onReplaceImage() and btnNextPage to onInsertImage().
     */
    @VViewTag(R.id.btn_pre)
    private LinearLayout btnPre;

    @VViewTag(R.id.bth_next_page)
    private LinearLayout btnNextPage;

    @VViewTag(R.id.btn_delete)
    private LinearLayout btnDelete;

    @VViewTag(R.id.btn_cancel)
    private Button btnCancel;

    @VViewTag(R.id.btn_full)
    private LinearLayout layoutFull;

    private UploadAnswerListener operateListener;

    public VZyUploadAnswerOperateDialog(UploadAnswerListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppContext.useDefaultDialogStyle) {
            initStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View arg0) {

        // The listener runs before dismissDialog(), while the sheet is still showing.
        if (arg0 == btnPre) {
            operateListener.onReplaceImage();
            dismissDialog();
        } else if (arg0 == btnNextPage) {
            operateListener.onInsertImage();
            dismissDialog();
        } else if (arg0 == btnDelete) {
            operateListener.onDelete();
            dismissDialog();
        } else if (arg0 == btnCancel || arg0 == layoutFull) {
            dismissDialog();
        }
    }
}
