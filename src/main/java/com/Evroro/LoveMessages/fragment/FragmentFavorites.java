/*
 * Lists the items flagged as favourites in the bundled database and shows a placeholder when there
 * are none. It loads a banner ad that is hidden when no network is active. The list is read once
 * when the view is created, so favourites changed on other screens appear only after the view is
 * rebuilt.
 */
package com.Evroro.LoveMessages.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.adapter.FavAdapter;
import com.Evroro.LoveMessages.data.DatabaseHelper;
import com.Evroro.LoveMessages.model.Item;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FragmentFavorites extends Fragment {

    private DatabaseHelper db;
    private List<Item> data;
    private RecyclerView List;
    private FavAdapter mAdapter;
    private LinearLayout noResult;
    private AdView adView;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favorites, container, false);
        db = new DatabaseHelper(getContext());
        db.openDataBase();

        data = db.getFavorite();
        List = view.findViewById(R.id.List);
        List.setLayoutManager(new GridLayoutManager(getContext(), 1));
        List.setHasFixedSize(true);
        List.setNestedScrollingEnabled(false);
        mAdapter = new FavAdapter(getContext(), R.layout.item_fav, data);

        List.setAdapter(mAdapter);
        noResult = view.findViewById(R.id.noResult);
        // Runs after noResult is found and data is loaded, since it reads both.
        validateItemCount();
        //load banner
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        CheckAds();

        return view;
    }


    /**
     * Needs the fragment to be attached, because it reaches the system service through
     * getActivity. A null active network counts as offline, as does a network that is neither
     * connected nor connecting.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    /**
     * The ad request is still made when offline; this only sets visibility, and GONE also frees
     * the ad's layout space.
     */
    private void CheckAds() {
        boolean isOnline = isInternetAvailable(); // returns true if internet available
        if (isOnline) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty favourites list shows the placeholder; otherwise the placeholder is removed from
     * the layout.
     */
    private void validateItemCount() {
        if (data.isEmpty()) {
            noResult.setVisibility(View.VISIBLE);

        } else {
            noResult.setVisibility(View.GONE);

        }

    }

}
