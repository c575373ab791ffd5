/*
 * Feeds Act_Comment's comments list to a ListView, filling each li_comments row from one Comment
 * and reusing rows through CommentViewHolder. Showing the last row asks the activity to load more,
 * guarded by its hasMore and loading flags. getItem and getItemId return fixed placeholders, so
 * item lookups through the adapter yield null and 0.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bribedor.milangang.Models.CommentModel.Comment;
import com.bribedor.milangang.R;
import com.bribedor.milangang.views.MNetImageView;

final class CommentListAdapter extends BaseAdapter {

    final Act_Comment commentActivity;

    CommentListAdapter(Act_Comment comment_) {
        commentActivity = comment_;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so a change to comments appears only after
        // the ListView is notified.
        return this.commentActivity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // A row is inflated and its child views cached in the tag only when there is no recycled
        // view; a recycled row already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.commentActivity).inflate(R.layout.li_comments, null);
            holder = new CommentViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.li_comment_content);
            holder.name = (TextView) convertView.findViewById(R.id.li_comment_tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.li_comment_time);
            holder.rating = (RatingBar) convertView.findViewById(R.id.li_comment_rate);
            holder.avatar = (MNetImageView) convertView.findViewById(R.id.li_comment_img);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // position indexes comments directly, so it must stay below comments.size().
        Comment entry = this.commentActivity.comments.get(position);
        holder.name.setText(entry.getCompanyName());
        holder.content.setText(entry.getTitle());
        holder.time.setText(entry.getCreateTime());

        holder.rating.setRating(entry.getRankValue());
        holder.avatar.setImageUrl(entry.getStoreLogoPath());

        // Load the next page when the last row is shown
        if ((position == this.commentActivity.comments.size() - 1) && this.commentActivity.hasMore
                && !this.commentActivity.loading) {
            // With 20 comments, drawing row 19 calls loadPage(0) when hasMore is true and loading
            // is false. getView can run again for the same row, so the guard relies on the
            // activity setting loading to avoid starting duplicate loads.
            this.commentActivity.loadPage(0);
        }
        return convertView;
    }
}
