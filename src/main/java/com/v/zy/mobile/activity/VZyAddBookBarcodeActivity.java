/*
 * Adds a book by barcode. The scan button opens CaptureActivity in upload mode 0, and the scanned
 * text comes back as notification 9044 or, with RESULT_OK, through onActivityResult; either path
 * fills the barcode field and starts a server lookup. The upload button checks the barcode, stores
 * it on the apply book and opens the price dialog, whose choice sets the price type and calls
 * submitApply. submitApply adds or updates the apply book depending on KEY_IS_NEW, and the
 * submitted flag blocks repeat sends. Leaving by back, the back key or close can post event 9045.
 */
package com.v.zy.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.BarcodeUtils;
import com.v.zy.mobile.dialog.VZyUploadTeachingMaterialRemindDialog;
import com.v.zy.mobile.listener.ConfirmListener;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

//进入条形码页面，用户通过条形码上传图书
@VLayoutTag(value = R.layout.add_book_barcode, initParent = true)
@VNotificationTag("9044")
public class VZyAddBookBarcodeActivity extends VZyTitleBackOtherActivity
implements ConfirmListener, org.vwork.mobile.ui.listener.NotificationListener {

    /**
     * Must hold a VZyApplyBook; initView casts it, and later steps write the barcode, user id and
     * price type into it.
     */
    public static final VParamKey KEY_APPLY_BOOK = new VParamKey(null);
    
    /**
     * Must hold a Boolean; initView unboxes it, so a missing value throws there.
     */
    public static final VParamKey KEY_IS_NEW = new VParamKey(null);
    
    boolean isNew = true;
    
    VZyApplyBook applyBook;
    
    boolean submitted = false;
    
    /**
     * One reply handler shared by addApplyBook and updateApplyBook.
     */
    RequestCallback requestCallback = new AddBookBarcodeCallback(
            this, this
        );
    
    @VViewTag(R.id.btn_scan)
    private ImageButton scanButton;
    @VViewTag(R.id.edit_QR_Code)
    private TextView barcodeText;
    @VViewTag(R.id.title_number_4_tv)
    TextView titleNumberText;
    @VViewTag(R.id.btn_upload_1)
    private Button uploadButton;
    @VViewTag(R.id.btn_coles)
    private Button closeButton;
    @VViewTag(R.id.success_rl)
    RelativeLayout successLayout;
    @VViewTag(R.id.context_sv)
    ScrollView contentScroll;
    @VViewTag(R.id.txt_status)
    TextView statusText;
    private Handler handler = new Handler();
    /**
     * Read by the back button and the back key; when true, event 9045 is posted before finishing.
     */
    boolean modified = false;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("扫描条形码");
        setRightButton(false, "上传");
        applyBook = (VZyApplyBook) getParam(KEY_APPLY_BOOK);
        isNew = (Boolean) getParam(KEY_IS_NEW);
    }

    /**
     * Every branch except the upload button's early returns still reaches super.onClick at the
     * end, even after finish.
     */
    @Override
    public void onClick(View v) {
        if (v == scanButton) {
            Intent intent = new Intent();
            // Upload mode 0 makes CaptureActivity post the scan as notification "9044", which is
            // handled in onNotification(String, Object) below.
            intent.putExtra("upload", 0);
            intent.setClass(this, CaptureActivity.class);
            // If CaptureActivity is already in the task, the activities above it are cleared and
            // that instance is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1 matches the case handled in onActivityResult.
            startActivityForResult(intent, 1);
        } else if (v == uploadButton) {
            String barcode = barcodeText.getText().toString().trim();
            if (TextUtils.isEmpty(barcode)) {
                showToast("扫一扫条形码吧!");
                return;
            }
            // Only a non-empty barcode that passes BarcodeUtils.isValid reaches the price dialog.
            // That dialog's choice then calls onConfirm (paid) or onChoice (free).
            if (!BarcodeUtils.isValid(barcode)) {
                showToast("条形码出错，请重新扫描!");
                return;
            }
            applyBook.setBarCode(barcode);
            openDialog(new VZyUploadTeachingMaterialRemindDialog(this));
        } else if (v == backButton) {
            if (modified) {
                postEvent("9045", null);
                finish();
            } else {
                finish();
            }
        }
        else if (v == closeButton) {
            // Close posts 9045 whether or not modified is set.
            postEvent("9045", null);
            finish();
        }
        super.onClick(v);
    }

    /**
     * Searches by barcode, passing the current user's id, or -1 when nobody is logged in;
     * BarcodeQueryCallback also receives the barcode.
     */
    private void fetchBookByBarcode(String barcode) {
        VZyBook book = new VZyBook();
        book.setBarCode(barcode);
        AppContext.getApiClient().searchBookByBarCode(book, AppContext.isLoggedIn()?AppContext.getCurrentUser().getId():-1, "h", new BarcodeQueryCallback(this, this, barcode));
    }
    
    @Override
    protected void onRightButtonClick() {
        submitApply();
    }
    
    private void submitApply() {
        // While a submit is under way, later taps and dialog choices are ignored; the request's
        // callback (AddBookBarcodeCallback) clears the flag when it ends.
        if (submitted) {
            return;
        }
        submitted = true;
        applyBook.setApplyUserId(AppContext.getCurrentUser().getId());
        // isNew chooses between add and update; both share requestCallback.
        if (isNew) {
            AppContext.getApiClient().addApplyBook("h", applyBook, requestCallback);
        } else {
            AppContext.getApiClient().updateApplyBook("h", applyBook, requestCallback);
        }
    }

    /**
     * Request code 1 is the scan; the "result" extra gets the same handling as a 9044
     * notification.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.e("onActivityResult--------------------------------------------------------");
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                barcodeText.setText(result);
                scanButton.setImageResource(R.drawable.scanning_add_book_1);
                fetchBookByBarcode(result);
            }
        default:
            break;
        }
    }

    /**
     * param is the scanned text that CaptureActivity.handleDecode posts.
     */
    @Override
    public void onNotification(String notification, Object param) {
        if (notification.equals("9044")) {
            LogUtils.e("onNotifyListener--------------------------------------------------------");
            String barcode = (String) param;
            fetchBookByBarcode(barcode);
            barcodeText.setText(barcode);
            scanButton.setImageResource(R.drawable.scanning_add_book_1);
        }
    }
    
    /**
     * Back is handled here only when no fragment is on the back stack, finishing like the back
     * button and consuming the key; otherwise the parent handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            boolean handled = false;
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                if (modified) {
                    postEvent("9045", null);
                    finish();
                } else {
                    finish();
                }
                break;
            }
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both dialog choices set the price type before submitApply sends it; while a submit is under
     * way the type is still overwritten but nothing is resent.
     */
    @Override
    public void onConfirm() {
        applyBook.setPriceType(1);
        submitApply();
    }

    @Override
    public void onChoice() {
        applyBook.setPriceType(0);
        submitApply();
    }
}
