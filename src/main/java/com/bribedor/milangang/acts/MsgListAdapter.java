/*
 * List adapter for Act_msg that binds each message's title, content, time and read status into
 * recycled rows held by MsgViewHolder. Binding the last row triggers the next page load, so
 * scrolling drives paging.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribedor.milangang.Models.MsgModel;
import com.bribedor.milangang.R;

final class MsgListAdapter extends BaseAdapter {



	public final int getCount() {
		// messages must be non-null, because its size is read directly.
		return activity.messages.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0;
	}

	public final View getView(final int i, View view, ViewGroup parent) {
		final MsgViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity)
					.inflate(R.layout.li_msg, null);
			holder = new MsgViewHolder();
			holder.contentView = (TextView) view.findViewById(R.id.content);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.readStatusView = (ImageView) view
					.findViewById(R.id.msg_readsign);
			view.setTag(holder);

		} else {
			holder = (MsgViewHolder) view.getTag();
		}

		final MsgModel item = activity.messages.get(i);
		holder.nameView.setText(item.getTitle());
		holder.contentView.setText(item.getContent());
		holder.timeView.setText(item.getMessageTime());
		// Status 0 shows the unread icon, and any other status shows the read icon.
		holder.readStatusView
				.setImageResource((item.getStatus() == 0) ? R.drawable.msg_noread
						: R.drawable.msg_readed);

		// load the next page when the last row is shown
		if (i == activity.messages.size() - 1) {
			// Binding the last row again, for example after scrolling back to it, calls
			// loadMessages again whenever hasMore is true and loading is false.
			if (activity.hasMore && !activity.loading) {
				activity.loadMessages(0);
			}
		}
		return view;
	}

	MsgListAdapter(Act_msg msgList) {
		super();
		activity = msgList;
	}

	final Act_msg activity;
}
