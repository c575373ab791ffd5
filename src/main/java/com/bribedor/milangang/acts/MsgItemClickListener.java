/*
 * Handles a tap on a message row by marking that message with status 1 and with the current tab
 * index as its type. It then refreshes the list and opens Act_msgContent carrying the updated
 * message.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.MsgModel;

final class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final Act_msg msgActivity;

	MsgItemClickListener(Act_msg m) {
		msgActivity = m;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MsgModel m = msgActivity.messages.get(position);
		m.setStatus(1);
		m.setMessageType(msgActivity.tabIndex);
		msgActivity.adapter.notifyDataSetChanged();
		Intent intent = new Intent(msgActivity, Act_msgContent.class);
		intent.putExtra("msg", m);
		msgActivity.startActivity(intent);
	}

}
