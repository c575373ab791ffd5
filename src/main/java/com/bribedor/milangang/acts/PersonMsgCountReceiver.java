/*
 * Receiver owned by PersonAct. On each FRESH_MSGCOUNT broadcast it reads the int extra "msg" and
 * hands it to the activity's updateMsgCount, which shows or hides the badge.
 */
package com.bribedor.milangang.acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PersonMsgCountReceiver extends BroadcastReceiver {

    final PersonAct activity;

    PersonMsgCountReceiver(PersonAct personAct) {
        activity = personAct;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("FRESH_MSGCOUNT")) {
            // A missing extra counts as 0, and other actions are ignored.
            int msgCount = intent.getIntExtra("msg", 0);
            activity.updateMsgCount(msgCount);
        }
    }


}
