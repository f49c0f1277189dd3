/*
 * Gets the tapped row's view and its adapter position from CategoryAdapter.
 */
package com.Evroro.LoveMessages.utils;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
