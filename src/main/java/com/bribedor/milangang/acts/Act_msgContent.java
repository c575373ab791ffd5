/*
 * Shows one message passed as a serialized MsgModel under the "msg" extra, putting its content,
 * time and title on screen. It reports the message as read through ApiRequests.notifyReadMessage
 * with its id and message type.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.TextView;

import com.bribedor.milangang.Models.MsgModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.base.Act_TitleBack;

public class Act_msgContent extends Act_TitleBack {
	
	MsgModel message;

	@Override
	public final void initView() 
	{
			this.setContentView(R.layout.act_msg_detail);
			
			// message is read from the extra here and reused later by initData.
			message = (MsgModel)getIntent().getSerializableExtra("msg");
		
			TextView contentTextView = (TextView) findViewById(R.id.tv_content);
			contentTextView.setText(message.getContent());
						
			TextView addTimeTextView = (TextView) findViewById(R.id.tv_time);		
			addTimeTextView.setText(message.getMessageTime());	
			
			this.setTitleText(message.getTitle());
	}
	
	@Override
	public final void initData(Bundle savedInstanceState) 
	{
		// Relies on initView having already set message. The read notice carries only the message
		// id and type.
		ApiRequests.notifyReadMessage(message.getId(), message.getMessageType(), this);
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
		
	}

}
