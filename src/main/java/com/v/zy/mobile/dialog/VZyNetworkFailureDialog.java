/*
 * Shows a network failure prompt with a title and two message lines and forwards its buttons to a
 * NetworkFailureListener: the choice button and cancelling both call onChoice(), the commit button
 * calls onCommit(). getInstance() keeps one instance per listener in a static field, so repeated
 * calls for the same listener return the same object. onDestroy() clears that field only when it
 * still points at the dialog being destroyed.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.NetworkFailureListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.network_failure_confirm)
public class VZyNetworkFailureDialog extends AVDialog implements ViewClickListener {

    @VViewTag(R.id.txt_local)
    private TextView txtLocal;
    @VViewTag(R.id.btn_choice)
    private Button btnChoice;
    @VViewTag(R.id.btn_commit)
    private Button btnCommit;
    @VViewTag(R.id.txt_title)
    private TextView titleTxt;
    @VViewTag(R.id.txt_local0)
    private TextView txtLocal0;


    private NetworkFailureListener listener;
    private String keyMes;
    /**
     * The dialog that getInstance gave, until it is destroyed or another listener asks.
     */
    private static VZyNetworkFailureDialog dialog = null;
    private String message;
    private String mes1;
    private boolean hideChoice = false;

    private boolean needMore = false;

    public VZyNetworkFailureDialog(NetworkFailureListener listener, String keyMes, String mes1, String message, boolean hideChoice) {
        this.listener = listener;
        this.keyMes = keyMes;
        this.message = message;
        this.mes1 = mes1;
        this.hideChoice = hideChoice;
    }

    /**
     * The arguments are used when no instance exists for this listener (none yet, the last one
     * destroyed, or made for another listener). Otherwise they are ignored.
     */
    public static VZyNetworkFailureDialog getInstance(NetworkFailureListener listener, String keyMes, String mes1, String message, boolean hideChoice) {
        // Listeners are compared by identity; a different listener replaces the static reference,
        // and the older instance is simply no longer returned.
        if (dialog == null || dialog.listener != listener) {
            dialog = new VZyNetworkFailureDialog(listener, keyMes, mes1, message, hideChoice);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppContext.useDefaultDialogStyle) {
            initStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance, created for another listener while this one was alive,
        // from being dropped.
        if (dialog == this) {
            dialog = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Constructor text maps by position: keyMes to the title, message to txtLocal, mes1 to
        // txtLocal0.
        titleTxt.setText(keyMes);
        txtLocal.setText(message);
        txtLocal0.setText(mes1);

        // GONE removes the choice button from the layout, leaving commit and cancelling as the
        // only answers.
        if(hideChoice){
            btnChoice.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View arg0) {
        if(arg0 == btnChoice){
            listener.onChoice();
        }else if(arg0 == btnCommit){
            listener.onCommit();
        }
    }

    @Override
    public void onCancelled() {
        // Cancelling is reported to the listener the same way as the choice button.
        super.onCancelled();
        listener.onChoice();
    }
}
