/*
 * Shows message rows with a favorite icon, a copy button and a share button, and each bind wires
 * the buttons to that position's Item. The favorite toggle keeps the icon, the DatabaseHelper row
 * and the Item's fav text in step, so a later rebind shows the new state without reloading the
 * list.
 */
package com.Evroro.LoveMessages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.data.DatabaseHelper;
import com.Evroro.LoveMessages.model.Item;
import com.Evroro.LoveMessages.utils.sFunction;

import java.util.List;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ViewHolder> {

    private final Context context;
    private final int layout;
    private final List<Item> data;

    public FavAdapter(Context context, int layout, List<Item> data) {
        this.context = context;
        this.layout = layout;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Item item = data.get(position);
        holder.item.setText(item.getItem());
        // matches needs the whole text to be 1, so any other fav value shows the outline icon.
        holder.Fav.setImageResource(item.getFav().matches("1") ? R.drawable.ic_fav_solid : R.drawable.ic_fav_outline);

        // The lambdas capture this bind's holder and item, so a recycled row acts on whatever it
        // was last bound to.
        holder.Fav.setOnClickListener(view -> setFav(holder.Fav, item));
        holder.Copy.setOnClickListener(view -> {
            sFunction.Copy(context, item.getItem());
            Toast.makeText(context, "تم النسخ", Toast.LENGTH_LONG).show();
        });
        holder.Share.setOnClickListener(view -> sFunction.Share(context, item.getItem()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * As FragmentRandom.setFav does for its page: the icon, the database row and the item.
     */
    private void setFav(ImageView Fav, Item item) {
        DatabaseHelper db = new DatabaseHelper(context);

        // Only the exact texts 0 and 1 toggle, and for any other fav value a tap changes nothing.
        // For fav 0 the steps are: the icon turns solid, the row is updated to 1, the item is set
        // to 1, and a toast shows.
        if (item.getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
            db.UpdateFav(1, item.getId());
            // The Item must change too because the list is not reloaded: the next bind of this row
            // reads fav from it.
            item.setFav("1");
            Toast.makeText(context, "تم اضافتها الى المفضلة", Toast.LENGTH_LONG).show();
        } else if (item.getFav().matches("1")) {
            Fav.setImageResource(R.drawable.ic_fav_outline);
            db.UpdateFav(0, item.getId());
            item.setFav("0");
            Toast.makeText(context, "تم ازالتها من المفضلة", Toast.LENGTH_LONG).show();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView item;
        final ImageView Fav, Copy, Share;

        ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            Fav = itemView.findViewById(R.id.Fav);
            Copy = itemView.findViewById(R.id.Copy);
            Share = itemView.findViewById(R.id.Share);
        }
    }
}
