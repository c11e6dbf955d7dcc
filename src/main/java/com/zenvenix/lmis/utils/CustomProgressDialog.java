package com.zenvenix.lmis.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog that the screens show while the service answers. dismiss() may be called
 * from an OkHttp worker thread: Dialog posts it to the UI thread.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
