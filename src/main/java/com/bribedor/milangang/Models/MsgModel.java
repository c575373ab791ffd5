/*
 * Holds one message's content, id, type, time, status and title as package-visible fields behind
 * plain accessors.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;

public class MsgModel implements Serializable {

	/**
	 * Java serialization compares this value when reading; changing it makes previously serialized
	 * MsgModel data fail to load with InvalidClassException.
	 */
	public static final long serialVersionUID = 2L;
	
	// 消息内容
	String Content;
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	
	int Id;              //消息Id
	int messageType;     //消息类型
	String MessageTime;  //消息发送时间
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getMessageTime() {
		return MessageTime;
	}
	public void setMessageTime(String messageTime) {
		MessageTime = messageTime;
	}
	public int getMessageType() {
		return messageType;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	
	int Status;   //消息状态
	String Title;  //消息标题
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
