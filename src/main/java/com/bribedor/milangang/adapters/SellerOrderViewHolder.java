/*
 * Caches one seller order row's views: summary texts, a nested MListView of products, a toggle
 * label with icon, an action button and the row container, all assigned after construction.
 */
package com.bribedor.milangang.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.milangang.views.MListView;

final class SellerOrderViewHolder {
    TextView orderIdText;
    TextView statusText;
    MListView productList;
    TextView totalText;
    TextView dateText;
    TextView nameText;
    TextView toggleText;
    ImageView expandIcon;
    Button actionButton;
    LinearLayout container;
}
