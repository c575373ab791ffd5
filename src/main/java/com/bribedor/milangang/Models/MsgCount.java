/*
 * Carries one message type code with its text and a row count, as package-visible fields with
 * plain accessors; unset ints read 0 and the text reads null.
 */
package com.bribedor.milangang.Models;

public class MsgCount {
	
	//消息类型
	int  MessageType;
	public int getMessageType() {
		return MessageType;
	}
	public void setMessageType(int messageType) {
		MessageType = messageType;
	}
	
	//消息类型描述
	String MessageTypeDesc;
	public String getMessageTypeDesc() {
		return MessageTypeDesc;
	}
	public void setMessageTypeDesc(String messageTypeDesc) {
		MessageTypeDesc = messageTypeDesc;
	}
	
	//消息总条数
	int  Rowcounts;
	public int getRowcounts() {
		return Rowcounts;
	}
	public void setRowcounts(int rowcounts) {
		Rowcounts = rowcounts;
	}

}
