/*
 * Logs the user out. It clears the User singleton, blanks the saved "password1" and sets "USERID"
 * to 0 in preferences. It then opens ActivityGroup_Home with extra index 0 and cancels
 * notifications through BackService with id -1.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.service.BackService;
import com.bribedor.milangang.storage.PrefsUtil;

final class LogoutClickListener implements View.OnClickListener {

    final SettingAct settingAct;

    LogoutClickListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onClick(View v) {
        User.getInstanse().setNull();

        PrefsUtil.putString(this.settingAct.getApplicationContext(), "password1", "");
        PrefsUtil.putInt(this.settingAct.getApplicationContext(), "USERID", 0);

        Intent intent = new Intent(this.settingAct, ActivityGroup_Home.class);
        intent.putExtra("index", 0);
        this.settingAct.startActivity(intent);

        BackService.cancelNotification(this.settingAct, -1);

    }
}
