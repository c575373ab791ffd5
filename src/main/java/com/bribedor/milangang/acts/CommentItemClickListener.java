/*
 * Holds its Act_Comment activity for an item-click callback whose body is empty, so tapping a list
 * item changes nothing.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class CommentItemClickListener implements AdapterView.OnItemClickListener
{
	final Act_Comment activity;

	CommentItemClickListener(Act_Comment act_Comment)
	{
		this.activity = act_Comment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}
}
