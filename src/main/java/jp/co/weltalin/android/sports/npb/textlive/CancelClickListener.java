/*
 * Resets the shared static flag TextLiveTopActivity.dialogShown to false on any dialog button
 * click, whatever the button index.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        TextLiveTopActivity.dialogShown = false;
    }
}
