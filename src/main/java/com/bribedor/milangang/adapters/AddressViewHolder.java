/*
 * Holds the views of one address list row plus a back-reference to the AddressListAdapter that
 * created it; the view fields start null and are assigned after construction.
 */
package com.bribedor.milangang.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AddressViewHolder {
    TextView nameText;
    TextView phoneText;
    TextView isDefaultText;
    TextView addressText;
    LinearLayout container;
    final AddressListAdapter adapter;

    AddressViewHolder(AddressListAdapter addressListAdapter) {
        super();
        this.adapter = addressListAdapter;
    }
}
