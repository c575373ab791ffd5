/*
 * Copies the share model's goto URL to the clipboard through the older
 * android.text.ClipboardManager API and confirms with a long toast. The URL is read at click time,
 * so the current shareModel is used.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;

final class CopyUrlClickListener implements View.OnClickListener {

    final TestAct testAct;

    CopyUrlClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cmb = (ClipboardManager) this.testAct.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(this.testAct.shareModel.getGotoUrl());
        CustomToast.show(this.testAct, "已成功复制到剪切板", Toast.LENGTH_LONG);
    }
}
