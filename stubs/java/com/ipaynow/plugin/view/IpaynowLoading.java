// Stand-in for the IPayNow payment plugin (com.ipaynow.plugin): the loading indicator shown while paying.
package com.ipaynow.plugin.view;

import android.app.ProgressDialog;
import android.content.Context;

public interface IpaynowLoading {
    void setLoadingMsg(String msg);

    void show();

    void dismiss();

    /** The plugin's own indicator: a progress dialog. */
    final class Default implements IpaynowLoading {
        private final ProgressDialog dialog;

        public Default(Context context) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }

        @Override
        public void setLoadingMsg(String msg) {
            dialog.setMessage(msg);
        }

        @Override
        public void show() {
            dialog.show();
        }

        @Override
        public void dismiss() {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }
}
