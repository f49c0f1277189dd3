/*
 * Shows one image category as a two-column grid built in code. onCreate titles the screen from the
 * CategoryName extra and starts a request whose path carries the CategoryID extra. HttpGetRequest
 * later calls data() on the main thread with the answer, and only when the request succeeded.
 */
package com.Evroro.LoveMessages.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.adapter.CategoryAdapter;
import com.Evroro.LoveMessages.service.CallBackInterface;
import com.Evroro.LoveMessages.service.HttpGetRequest;
import com.Evroro.LoveMessages.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The images of the category named by the extras CategoryID and CategoryName, from the images API.
 */
public class ActivityImagesItems extends AppCompatActivity implements CallBackInterface {

    private RecyclerView Images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("CategoryName"));
        Images = new RecyclerView(this);
        Images.setLayoutManager(new GridLayoutManager(this, 2));
        setContentView(Images);
        // This activity is the callback, so the grid has no adapter until an answer arrives.
        new HttpGetRequest(this, this).execute(Constant.apiUrl() + "api/image/category/"
                + getIntent().getStringExtra("CategoryID") + "/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER/");
    }

    @Override
    public void data(String data) {
        try {
            // Type "web" makes each cell load its img URL. An answer without an "images" array
            // throws here and is only logged, so the grid stays empty.
            Images.setAdapter(new CategoryAdapter("web", R.layout.item_images_category,
                    HttpGetRequest.list(new JSONObject(data).getJSONArray("images"))));
        } catch (JSONException e) {
            Log.w(ActivityImagesItems.class.getName(), e);
        }
    }
}
