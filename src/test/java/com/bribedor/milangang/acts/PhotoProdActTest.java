/*
 * Tests PhotoProdAct, the picture search. Opened with a file path, it uploads that picture to the
 * test server and lists the matching products, and each row has a similar button that reopens the
 * search by product id. open builds the activity, waits until the list has rows or the not-found
 * text shows, then idles the main looper. ids joins the activity's product ids into one string, so
 * a whole result order can be compared at once. picture writes the solid-colour PNGs that
 * PhotoPicActivityTest also uses.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.TuSearchProduct;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.json.ApiRequests;

@RunWith(AppTestRunner.class)
public class PhotoProdActTest {

	/** A small PNG of one colour (RRGGBB) under the app's files. */
	static File picture(String name, int rgb) throws Exception {
		// Names with folders, such as "DCIM/Camera/red.png", need their parent directories made
		// before the file can be written.
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		f.getParentFile().mkdirs();
		// A 40×30 image is set pixel by pixel to the one colour; TYPE_INT_RGB keeps no alpha, so
		// only the RRGGBB bits count.
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 40; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ImageIO.write(img, "png", f);
		return f;
	}

	private static PhotoProdAct open(Intent i) {
		PhotoProdAct act = Robolectric.buildActivity(PhotoProdAct.class, i).setup().get();
		// The search answers asynchronously, and the wait ends on either outcome: rows appear, or
		// the not-found text shows; idling afterwards runs any UI work still posted.
		Ui.await(() -> act.listView.getChildCount() > 0 || Ui.texts(act).contains("没有搜到"));
		shadowOf(Looper.getMainLooper()).idle();
		return act;
	}

	private static String ids(PhotoProdAct act) {
		List<String> ids = new ArrayList<String>();
		for (TuSearchProduct p : act.products) {
			// The empty-string concatenation turns each id into text, whatever its numeric type.
			ids.add("" + p.getProductId());
		}
		return String.join(",", ids);
	}

	/** J19: the uploaded picture's matches, closest colour first; "similar" by product id; a row → detail. */
	@Test
	public void matchesOfAPictureAndSimilarItems() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		PhotoProdAct act = open(new Intent().putExtra("path", picture("white.png", 0xF2F2F2).getPath()));
		// For the near-white picture the server returns these four products in this order, while
		// the red one below matches only product 5.
		assertEquals("1,8,6,3", ids(act));
		// The hex form of the password, which the upload sends as its login, must not show up in
		// the log.
		Ui.assertNotLogged(ApiRequests.encodeToHex(Ui.PASSWORD)); // the upload's login
		assertTrue(Ui.texts(act.listView), Ui.texts(act.listView).contains("纯棉短袖T恤 | ￥30.00"));

		PhotoProdAct red = open(new Intent().putExtra("path", picture("red.png", 0xD04040).getPath()));
		assertEquals("5", ids(red));

		// Row 0 is product 1, so its similar button must start a search with pid 1, and opening
		// that intent lists 8, 3 and 6.
		act.listView.getChildAt(0).findViewById(R.id.pli_btnxiangsi).performClick();
		Intent similar = shadowOf(act).getNextStartedActivity();
		assertEquals(1, similar.getIntExtra("pid", 0));
		assertEquals("8,3,6", ids(open(similar)));

		// Row 1 holds product 8, so clicking it opens that product's detail.
		act.listView.performItemClick(act.listView.getChildAt(1), 1, 0);
		assertEquals(8, shadowOf(act).getNextStartedActivity().getIntExtra("pid", 0));
	}

	/** J19 error paths: an upload that fails (no file) and bytes that are no picture both say nothing was found. */
	@Test
	public void aFailedUploadSaysNothingWasFound() throws Exception {
		// No file exists at this path, so the upload fails before anything is matched.
		PhotoProdAct missing = open(new Intent().putExtra("path", "/no/such/picture.jpg"));
		assertTrue(Ui.texts(missing), Ui.texts(missing).contains("没有搜到相似商品，请换一张图片试试"));

		// A file holding plain text under a .jpg name makes the upload carry bytes that are no
		// image.
		File notAPicture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.jpg");
		try (FileOutputStream out = new FileOutputStream(notAPicture)) {
			out.write("not a picture".getBytes("UTF-8"));
		}
		PhotoProdAct broken = open(new Intent().putExtra("path", notAPicture.getPath()));
		// When the bytes are refused, products stays empty rather than holding stale matches.
		assertEquals(0, broken.products.size());
		assertTrue(Ui.texts(broken), Ui.texts(broken).contains("没有搜到相似商品，请换一张图片试试"));
	}
}
