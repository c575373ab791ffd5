package com.bribedor.milangang.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one address row's views plus a fixed reference to its adapter.
 */
final class AddressViewHolder {
    TextView nameText;
    TextView phoneText;
    TextView isDefaultText;
    TextView addressText;
    LinearLayout container;
    final AddressListAdapter adapter;

    private AddressViewHolder(AddressListAdapter addressListAdapter) {
        super();
        this.adapter = addressListAdapter;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    AddressViewHolder(AddressListAdapter addressListAdapter, byte unused) {
        this(addressListAdapter);
    }
}
