/*
 * Debug logging that stays silent until enable() is called. Messages go to Log.d under the given
 * tag, else the static tag, else "sqc".
 */
package com.bribedor.milangang.util;

import android.util.Log;

//可控制是否输出日志的Log输出类
public final class Logger {
	public static boolean enabled = false;
	//默认的tag
	public static String tag = null;
	
	//打开log开关
	public static void enable(){
		enabled = true;
	}
	
	public static void setTag(String tagStr){
		tag = tagStr;
	}
	
	public static void log(String tag, String msg) {
		if(enabled != true){
			return;
		}
		
		// Reassigning the parameter leaves the static tag untouched.
		if(null == tag){
			tag = Logger.tag;

			//如果还是null则使用默认
			if(tag == null){
				tag = "sqc";
			}
		}
		
		Log.d(tag, msg);
	}
	
	public static void logMessage(String msg) {
		Logger.log(tag, msg);
	}

}
