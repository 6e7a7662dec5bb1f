/*
 * Shows download progress for an app update in a dialog whose canCancel() returns false. The
 * caller must call setTotalSize() before any setProgress(); each update then sets a percentage bar
 * and a "loaded/total" text. The cancel button sets the public cancelled flag, which the caller
 * can read, tells the ShareListener and closes.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.ShareListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.update_dialog)
public class VZyUpdateDialog extends AVDialog implements
        ViewClickListener {

    @VViewTag(R.id.pro_bar)
    private ProgressBar pro_bar;

    @VViewTag(R.id.txt_progress)
    private TextView txt_progress;

    @VViewTag(R.id.btn_cancel_update)
    private Button btn_cancel_update;

    private ShareListener shareListener;
    public boolean cancelled = false;
    private int totalSize;
    private String totalSizeStr;
    private boolean isForceUpdate;

    public VZyUpdateDialog(ShareListener listener, boolean isForceUpdate) {
        shareListener = listener;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppContext.useDefaultDialogStyle) {
            initStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    public void setProgress(int loaded) {
        // Float division avoids integer truncation to 0: 512,000 of 2,048,000 gives 0.25, shown as
        // 25.
        int progress = (int) (((float) loaded / totalSize) * 100);
        pro_bar.setProgress(progress);
        // With those numbers the text reads "512.0K/2.04M".
        txt_progress.setText(formatSize(loaded) + "/" + totalSizeStr);
    }

    private String formatSize(int size) {
        // Decimal units with integer truncation. 2,567,890 gives 256/100, shown as "2.56M". 2,345
        // gives "2.34K". 7 gives "7.0B".
        if (size >= 1e6) {
            return String.valueOf(Math.round(size / 10000) / 1e2) + "M";
        } else if (size >= 1e3) {
            return String.valueOf(Math.round(size / 10) / 1e2) + "K";
        } else {
            return String.valueOf(Math.round(size / 1e-2) / 1e2) + "B";
        }
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        // The total text is formatted once here and reused on every progress update.
        totalSizeStr = formatSize(totalSize);
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 == btn_cancel_update) {
            cancelled = true;
            // Code 3 for a forced update, 4 otherwise; cancelled is set first, so it is already
            // true when the listener runs.
            if (isForceUpdate) {
                shareListener.onAction(3, null);
            } else {
                shareListener.onAction(4, null);
            }
            dismissDialog();
        }
    }

}
