/*
 * Shows the categories from the bundled database in a one-column grid with a banner ad, and opens
 * the items screen for a tapped category. The copy step runs before the query so that the first
 * launch has data. Tap positions index the same list that was given to the adapter.
 */
package com.Evroro.LoveMessages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.activity.ActivtyItems;
import com.Evroro.LoveMessages.adapter.CategoryAdapter;
import com.Evroro.LoveMessages.data.DatabaseHelper;
import com.Evroro.LoveMessages.model.Category;
import com.Evroro.LoveMessages.utils.ItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FragmentCategory extends Fragment implements ItemClickListener {


    private DatabaseHelper db;
    private List<Category> data;
    private RecyclerView Category;
    private CategoryAdapter mAdapter;
    private AdView adView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);

        db = new DatabaseHelper(getContext());
        // Must come before getCategory so the asset file is in place on first launch.
        db.openDataBase();
        data = db.getCategory();
        Category = view.findViewById(R.id.Category);
        Category.setLayoutManager(new GridLayoutManager(getContext(), 1));
        Category.setHasFixedSize(true);
        Category.setNestedScrollingEnabled(false);
        mAdapter = new CategoryAdapter("local", R.layout.item_category, data);
        Category.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        //load banner
        adView = view.findViewById(R.id.adView);
        // The ad loads whatever the network state, and this screen does not hide it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(getContext(), ActivtyItems.class);
        // Passes the tapped category's id and name. position indexes data, which is the list the
        // adapter displays, so the two stay aligned.
        intent.putExtra("CategoryID", data.get(position).getId());
        intent.putExtra("CategoryName", data.get(position).getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
}
