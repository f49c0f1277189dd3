/*
 * Shows image categories in a two-column grid, first from what DbHelper already holds and again
 * when the network request reports back. When a connection exists, a GET request is sent with this
 * fragment as its callback. Without one, a toast is shown and only the stored categories appear.
 * Tapping a category opens the image items screen with its id and name.
 */
package com.Evroro.LoveMessages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.activity.ActivityImagesItems;
import com.Evroro.LoveMessages.adapter.CategoryAdapter;
import com.Evroro.LoveMessages.data.DbHelper;
import com.Evroro.LoveMessages.model.Category;
import com.Evroro.LoveMessages.service.CallBackInterface;
import com.Evroro.LoveMessages.service.HttpGetRequest;
import com.Evroro.LoveMessages.utils.Constant;
import com.Evroro.LoveMessages.utils.ItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FragmentImagesCat extends Fragment implements ItemClickListener, CallBackInterface {

    private DbHelper db;
    private List<Category> data;
    private RecyclerView Category;
    private CategoryAdapter mAdapter;
    private AdView adView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);
        if (Constant.isNetworkAvailable(getContext())) {
            new HttpGetRequest(getContext(), this).execute(Constant.apiUrl() + "api/category/image/all/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER/");
        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
        // Assigned before setAdapter, which reads from it.
        db = DbHelper.getInstance(getContext());
        Category = view.findViewById(R.id.Category);
        setAdapter();
        //load banner
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        CheckAds();
        return view;
    }

    /**
     * Reloads data from DbHelper and builds a fresh layout manager and adapter on each call. This
     * lets it serve both the first display and the refresh after the request.
     */
    private void setAdapter() {

        data = db.getImagesCategory();
        Category.setLayoutManager(new GridLayoutManager(getContext(), 2));
        Category.setHasFixedSize(true);
        Category.setNestedScrollingEnabled(false);
        // Passes "web", where FragmentCategory passes "local", together with a different item
        // layout.
        mAdapter = new CategoryAdapter("web", R.layout.item_images_category, data);
        Category.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(getContext(), ActivityImagesItems.class);
        // position indexes data, which setAdapter replaces along with the adapter, so a tap after
        // a refresh reads the current list.
        intent.putExtra("CategoryID", data.get(position).getId());
        intent.putExtra("CategoryName", data.get(position).getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Uses the same network check as the request step. The ad still loads offline but is removed
     * from the layout.
     */
    private void CheckAds() {
        boolean isOnline = Constant.isNetworkAvailable(getContext());
        if (isOnline) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The received string is not used; the list is reloaded from DbHelper instead.
     */
    @Override
    public void data(String data) {
        setAdapter();
    }
}
