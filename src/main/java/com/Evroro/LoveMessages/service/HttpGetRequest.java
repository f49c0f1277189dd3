/*
 * Reads the response body whole as UTF-8 text and saves any "categories" array through the
 * DbHelper singleton before returning, so the rows are stored before the callback runs. The static
 * list() turns an API array into Category objects, and ActivityImagesItems also uses it for its
 * "images" array.
 */
package com.Evroro.LoveMessages.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.Evroro.LoveMessages.data.DbHelper;
import com.Evroro.LoveMessages.model.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * GETs a url of the images API off the main thread. The categories of an answer (its "categories"
 * array) are saved in DbHelper; then the answer goes to the callback on the main thread. A request
 * that fails saves nothing and calls nothing.
 */
public class HttpGetRequest extends AsyncTask<String, Void, String> {

    private final Context context;
    private final CallBackInterface callBack;

    public HttpGetRequest(Context context, CallBackInterface callBack) {
        // Only the application context is kept, which is all DbHelper.getInstance needs.
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the first url is fetched.
        try (InputStream in = new URL(urls[0]).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream. Each pass copies at most 1024 bytes, so a
            // 2500-byte body needs at least three reads.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            String answer = out.toString("UTF-8");
            // optJSONArray gives null when the key is absent, so an images answer saves nothing. A
            // body that is not a JSON object throws here instead and counts as a failure.
            JSONArray categories = new JSONObject(answer).optJSONArray("categories");
            if (categories != null)
                DbHelper.getInstance(context).setImagesCategory(list(categories));
            return answer;
        } catch (IOException | JSONException e) {
            Log.w(HttpGetRequest.class.getName(), "Request failed: " + urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String answer) {
        if (answer != null)
            callBack.data(answer);
    }

    /**
     * The API's entries, each an object with id, name and img (an image URL).
     */
    public static List<Category> list(JSONArray array) throws JSONException {
        // An empty array gives an empty list. An entry missing id, name or img throws
        // JSONException.
        List<Category> List = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Category category = new Category();
            category.setId(object.getString("id"));
            category.setName(object.getString("name"));
            category.setImg(object.getString("img"));
            List.add(category);
        }
        return List;
    }
}
