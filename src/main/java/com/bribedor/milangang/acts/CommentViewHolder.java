/*
 * Caches the five child views of one comment row so CommentListAdapter can refill a recycled row
 * without calling findViewById again.
 */
package com.bribedor.milangang.acts;

import android.widget.RatingBar;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class CommentViewHolder {
    TextView name;
    TextView content;
    RatingBar rating;
    TextView time;
    MNetImageView avatar;
}
