package com.bribedor.milangang.acts;

import com.bribedor.milangang.Models.TuSearchProduct;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.upload.ImageUploader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that runs the image search and parses the returned product list.
 */
final class ProductSearchRunnable implements Runnable {

    final PhotoProdAct activity;

    ProductSearchRunnable(PhotoProdAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<TuSearchProduct> found = new ArrayList<TuSearchProduct>();
        // Blocks until the upload returns; the response must be JSON with Data.Items as an array.
        String jsonResponse = ImageUploader.uploadImage(
                activity,
                activity.imagePath,
                new UploadProgressListener(this)
        );
        try {
            JSONObject root = new JSONObject(jsonResponse);
            // A missing Data or Items also lands in the catch and posts 0.
            JSONArray items = root.getJSONObject("Data").getJSONArray("Items");
            for (int i = 0; i < items.length(); i++) {
                TuSearchProduct product = JsonParser.fromJson(
                        items.getJSONObject(i).toString(),
                        TuSearchProduct.class
                );
                // Collected here and appended to the shown list by the handler on the main thread,
                // so earlier products stay. Products parsed before a failure are passed on too.
                found.add(product);
            }
            activity.handler.obtainMessage(1, found).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.obtainMessage(0, found).sendToTarget();
        }
    }
}
