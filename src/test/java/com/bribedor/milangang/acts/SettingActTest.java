/*
 * Checks the settings screen's actions, logging in as the buyer and opening a fresh SettingAct
 * before each test. Toggles are read back from the shared preferences and from a second screen
 * instance. Dialogs are found through ShadowDialog.getLatestDialog and confirmed with their
 * dialog_yes button. Actions that need the server are awaited through a toast or a showing dialog.
 * The version test edits the server state to move from an update offer to the up-to-date message.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.storage.PathConfig;
import com.bribedor.milangang.storage.PrefsUtil;

import apiserver.TestServer;

/** J4-J8: the settings screen: toggles, clear the image cache, version check, about, log out. */
@RunWith(AppTestRunner.class)
public class SettingActTest {

	SettingAct setting;

	@Before
	public void openSettings() throws Exception {
		User.getInstanse().setNull();
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		setting = Robolectric.buildActivity(SettingAct.class).setup().get();
	}

	@Test
	public void togglesAreStoredAndShownAgain() {
		CheckBox msg = (CheckBox) setting.findViewById(R.id.setting_cb_msg);
		CheckBox wifi = (CheckBox) setting.findViewById(R.id.setting_cb_liuliang);
		// The defaults are message notifications on and the liuliang box off, and the preference
		// lookups below pass the same defaults.
		assertTrue(msg.isChecked());
		assertFalse(wifi.isChecked());
		msg.performClick();
		wifi.performClick();
		// Each click flips its box and writes the new value to the preferences at once.
		assertFalse(PrefsUtil.getBoolean(setting, "SETTING_MSG", true));
		assertTrue(PrefsUtil.getBoolean(setting, "SETTING_WIFI", false));

		// A new instance must show the stored values.
		SettingAct again = Robolectric.buildActivity(SettingAct.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.setting_cb_msg)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.setting_cb_liuliang)).isChecked());
	}

	@Test
	public void clearCacheDeletesTheCachedImages() throws Exception {
		File dir = new File(PathConfig.IMAGES_DIR);
		// Creates the image cache directory if it does not exist, then writes two files into it.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
			// 1024 * 1024 bytes is 1 MiB and 512 * 1024 is half that, so the toast must report
			// 1.5M freed.
			out.write(new byte[1024 * 1024]);
		}
		try (FileOutputStream out = new FileOutputStream(new File(dir, "b.jpg"))) {
			out.write(new byte[512 * 1024]);
		}
		setting.findViewById(R.id.setting_tv_huancun).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(Ui.texts(prompt.getWindow().getDecorView()).contains("是否确定清除缓存？"));
		prompt.findViewById(R.id.dialog_yes).performClick();
		Ui.await(() -> Ui.lastToast() != null);
		assertEquals("已清除缓存,共释放 1.5M 空间", Ui.lastToast());
		// The files are deleted but the directory itself remains, so listFiles returns an empty
		// array.
		assertEquals(0, dir.listFiles().length);
	}

	@Test
	public void versionCheckOffersTheNewVersionOrSaysItIsCurrent() {
		setting.findViewById(R.id.setting_tv_version).performClick();
		// The update dialog appears only after the version request returns, so the test waits for
		// it to exist and to be showing.
		Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog update = ShadowDialog.getLatestDialog();
		// The offered version, 1.1, comes from the server's Version entry.
		assertTrue(Ui.texts(update.getWindow().getDecorView()), Ui.texts(update.getWindow().getDecorView()).contains("1.1"));
		update.findViewById(R.id.dialog_yes).performClick();
		DownloadManager dm = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
		// The last queued download request must point at the apk for version 1.1.
		assertEquals("http://api.example/download/app-1.1.apk",
				shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1)).getUri().toString());

		synchronized (TestServer.state()) {
			// Removing the Version entry makes the same check report that the app is current.
			TestServer.state().root.remove("Version");
		}
		setting.findViewById(R.id.setting_tv_version).performClick();
		Ui.await(() -> Ui.lastToast() != null);
		assertEquals("当前已经是最新版本", Ui.lastToast());
	}

	@Test
	public void aboutOpensTheAboutPage() {
		setting.findViewById(R.id.setting_tv_about).performClick();
		Intent web = shadowOf(setting).getNextStartedActivity();
		assertEquals(WebAct_TitleBack.class.getName(), web.getComponent().getClassName());
		// The about page URL carries the user name as a query parameter. The extras are turned
		// into a string, so any key holding that URL passes.
		assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("about.html?username=" + Ui.BUYER));
	}

	@Test
	public void logOutForgetsTheUserAndGoesHome() {
		setting.findViewById(R.id.setting_btn_loginout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(Ui.texts(confirm.getWindow().getDecorView()).contains("确定要退出悦购客户端吗？"));
		confirm.findViewById(R.id.dialog_yes).performClick();
		// Confirming the logout resets the user id to 0 and the saved password to an empty string.
		assertEquals(0, User.getInstanse().getUserID());
		assertEquals("", PrefsUtil.getString(setting, "password1"));
		Intent home = shadowOf(setting).getNextStartedActivity();
		assertEquals(ActivityGroup_Home.class.getName(), home.getComponent().getClassName());
		// index 0 selects the first home tab. The default of -1 would show that the extra is
		// missing.
		assertEquals(0, home.getIntExtra("index", -1));
	}
}
