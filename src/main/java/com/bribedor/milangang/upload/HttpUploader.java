/*
 * Posts a multipart form to the API and returns the response body as text. The URL first passes
 * through ApiHostRewriter. The authentication parameters from ApiRequests are added to the
 * caller's entity as string parts before the request is sent, so the entity is changed in place.
 */
package com.bribedor.milangang.upload;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.util.Logger;

public final class HttpUploader {
	
	public static String postMultipart(Context context, String url, MultipartEntity entity) throws IOException {
	    String json;
	    HttpPost post = new HttpPost(com.bribedor.milangang.http.ApiHostRewriter.rewrite(url)); // api.host, as for Volley
	    StringBuffer buffer  = new StringBuffer();
	    // Each auth parameter becomes its own form part. Only the keys are collected for the log
	    // line, never their values.
	    for(Map.Entry<String, String> param : ApiRequests.buildAuthParams(context).entrySet()) {
	        entity.addPart(param.getKey(), new StringBody(param.getValue()));
	    	buffer.append(param.getKey() + "   ");
	    }
	    Log.d("sqc", "extends params is "+buffer.toString());
	    post.setEntity(entity);
	    HttpClient client = new DefaultHttpClient();
	    HttpResponse response = client.execute(post);
	    // Any status other than 200 returns a fixed message string rather than throwing, so
	    // callers must tell it apart from a JSON body.
	    if (response.getStatusLine().getStatusCode() == 200) {
	        json = EntityUtils.toString(response.getEntity());
	        Logger.log("server_result", json);
	    } else {
	        json = "服务器连接失败，请稍后尝试";
	    }
	    client.getConnectionManager().shutdown();
	    return json;
	}
	
}
