/*
 * Shows a bottom sheet of four complaint reasons for one VZyBookComplaints entry. Picking a reason
 * closes the sheet, sends the complaint through VZyComplainsRequestUtil with the reason index and
 * the host activity, and on success asks the caller's IRefreshCallback to refresh. The cancel row
 * only closes the sheet.
 */
package com.v.zy.mobile.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.util.VZyComplainsRequestUtil;
import com.v.zy.mobile.util.ViewUtil;
import com.v.zy.model.VZyBookComplaints;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.dialog_report_layout)
public class VZyReportDialog extends AVDialog implements ViewClickListener {

    @VViewTag(R.id.tv_cancel)
    private TextView tvCancel;

    @VViewTag(R.id.report1)
    private TextView tvReport1;

    @VViewTag(R.id.report2)
    private TextView tvReport2;

    @VViewTag(R.id.report3)
    private TextView tvReport3;

    @VViewTag(R.id.report4)
    private TextView tvReport4;

    private VZyBookComplaints complaints;
    private AVUMActivity activity;

    /**
     * Implemented by the opener; called only after a report request succeeds.
     */
    public interface IRefreshCallback {
        public void onRefresh();
    }

    IRefreshCallback callback;

    public VZyReportDialog(AVUMActivity activity,VZyBookComplaints complaints, IRefreshCallback callback) {
        this.activity = activity;
        this.complaints = complaints;
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //获取对话框所在的窗体
        Window dialogWindow = getDialog().getWindow();
        //获取窗体的属性
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // These settings are applied to the sheet's own window: bottom gravity, full screen width and
        // the popup animation style.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();           // 获得界面根部局
        view.getWindowVisibleDisplayFrame(rect);
        // Only the width is changed, to the full screen width; the height stays as the window
        // attributes already had it.
        lp.width = ViewUtil.getScreenWidth();      // 宽度填满
        dialogWindow.setWindowAnimations(R.style.PopupWindowAnimation);
        // Changes to lp take effect only once written back with setAttributes().
        dialogWindow.setAttributes(lp);

    }


    @Override
    public void onClick(View arg0) {
        // The rows map top to bottom to indexes 0 to 3; tvReport1 and the default value both give
        // 0.
        int reason = 0;

        if (arg0 == tvCancel) {
            dismissDialog();
        } else {

            if (arg0 == tvReport1) {
                reason = 0;
            } else if (arg0 == tvReport2) {
                reason = 1;
            } else if (arg0 == tvReport3) {
                reason = 2;
            } else if (arg0 == tvReport4) {
                reason = 3;
            }

            // The sheet closes before the request starts, and the request is given the activity
            // rather than this dialog.
            dismissDialog();
            VZyComplainsRequestUtil.reportComplaint(activity,complaints,reason, new VZyComplainsRequestUtil.RequestCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // Only onSuccess is overridden here, so a refresh happens only after a
                    // successful report.
                    callback.onRefresh();
                }
            });
        }
    }
}
