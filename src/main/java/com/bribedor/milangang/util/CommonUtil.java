/*
 * Static helpers for resource lookup, login gating, storage paths, package metadata, file type
 * sniffing, and device identification. Each method stands alone. The only shared state read is the
 * User singleton's ID, which the login helpers check before sending a signed-out user to LoginAct.
 * Most lookups catch their own failures and return a fallback such as an empty string, -1, false
 * or null.
 */
package com.bribedor.milangang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.acts.LoginAct;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

public final class CommonUtil {
	public static int getDrawableId(final String name, final Context context,
			final String packageName) {
		// getIdentifier returns 0 when no drawable of that name exists in the package.
		return context.getResources()
				.getIdentifier(name, "drawable", packageName);
	}

	/**
	 * Returns the passed view when the user is not signed in, after starting LoginAct for a result
	 * with request code 100. Returns null when the user is signed in.
	 */
	public static View requireUserLogin(final Activity activity,
			final View view) {
		View retView = view;

		// Any user ID of zero or below counts as not signed in.
		if (User.getInstanse().getUserID() <= 0) {
			final Intent intent = new Intent(activity, LoginAct.class);
			activity.startActivityForResult(intent, 100);
		} else {
			retView = null;
		}

		return retView;
	}
	
	/**
	 * Same check as requireUserLogin but with request code 99, so onActivityResult can tell which
	 * call started the login.
	 */
	public static View requireUserLoginAlt(final Activity activity,
			final View view) {
		View retView = view;

		if (User.getInstanse().getUserID() <= 0) {
			final Intent intent = new Intent(activity, LoginAct.class);
			activity.startActivityForResult(intent, 99);
		} else {
			retView = null;
		}

		return retView;
	}
	
	//得到sd卡的地址
	public static final String getStoragePath() {  
	    String state = Environment.getExternalStorageState();  
	    
	    boolean exist = false;
	 	//判断sd卡是否存在  
	    if(Environment.MEDIA_MOUNTED.equals(state)){  
	    	exist = true;  
	    }else{  
	    	exist = false;  
	    }  
	    
	    // When external storage is not mounted, falls back to the data directory path plus a
	    // separator and "data".
	    if (!exist) {  
            return Environment.getDataDirectory().getAbsolutePath() + File.separator + "data";  
        } else {  
            return Environment.getExternalStorageDirectory().getAbsolutePath();  
        }
	}
	
	//得到渠道名
	public static String getChannelName(Context ctx) {
		   String channelName = "";
		    try {
		            ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		            // Numeric manifest meta-data values arrive as Integer, hence the second
		            // branch. Any other type leaves the empty string.
		            Object value = applicationInfo.metaData.get("UMENG_CHANNEL");
		            if (value instanceof String) {
		                    channelName = (String)value;
		            } else if (value instanceof Integer) {
		                    int intValue = (Integer)value;
		                    channelName = Integer.toString(intValue);
		            }
		    } catch (PackageManager.NameNotFoundException e) {
		            e.printStackTrace();
		    }
		    
		    return channelName;
	}
	
	//检测文件是否为图片
	public static boolean isImageFile(String filePath){    
	     FileInputStream is = null;   
	     boolean isImage = false;
	     String fileType = "";
	        try {      
	            is = new FileInputStream(filePath);      
	            // Only the first two bytes of the file are read and compared. An empty file skips
	            // the switch and returns false.
	            byte[] b = new byte[2];      
	            /**读取文件头信息*/     
	            if(is.read(b)!=-1){         
	                StringBuilder stringBuilder = new StringBuilder();         
	                /**循环读取，追加到stringBuilder对象*/     
	                for(int i = 0;i<b.length;i++)    
	                    stringBuilder.append(Integer.toString(b[i]&0xFF));     
	                // Each byte is made unsigned and appended as decimal text, and the whole
	                // string is then parsed as one number. For example, bytes 0x12 and 0x34 give
	                // "18" + "52", parsed as 1852.
	                switch(Integer.parseInt(stringBuilder.toString())){         
	                case 255216:  
	                    fileType = "jpg";  
	                    isImage = true;  
	                    break;  
	                case 7173:  
	                    fileType = "gif";  
	                    isImage = true;  
	                    break;  
	                case 6677:  
	                    fileType = "bmp";  
	                    isImage = true;  
	                    break;  
	                case 13780:  
	                    fileType = "png";  
	                    isImage = true;  
	                    break;  
	                // This type and the ones after it are recognised but are not images, so
	                // isImage stays false.
	                case 8297:  
	                    fileType = "rar";  
	                    break;  
	                case 8075:  
	                    fileType = "zip";  
	                    break;  
	                case 7784:  
	                    fileType = "midi";  
	                    break;  
	                case 7790:  
	                    fileType = "exe";  
	                    break;  
	                default:  
	                    fileType = "unknown type: " + stringBuilder.toString();  
	            }     
	        }  
        }catch(FileNotFoundException e){      
           e.printStackTrace();      
           // A missing file, an unparsable header or a read error all return false. The stream is
           // closed in finally in every case.
           return false;
        }catch(NumberFormatException e){      
           e.printStackTrace();      
           return false;
        }catch (IOException e) {      
           e.printStackTrace();      
           return false;
        }finally {
           if (is != null) {
              try {
                 is.close();
              } catch (IOException e) {
              }
           }
        }
       
        // fileType is only printed to standard output; the result depends on isImage alone.
        System.out.println(fileType);
        return isImage;  
   }  
	
	//得到apk版本
	public static int getVersionCode(Context context) {
		// Stays -1 when the package lookup fails.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}
	
	 /*ip address*/ 
    public static String getLocalIpAddress() { 
       try { 
           // Returns the first non-loopback address across all interfaces in enumeration order,
           // which may be IPv4 or IPv6. Returns null when there is none or enumeration fails.
           for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en 
                   .hasMoreElements();) { 
               NetworkInterface intf = (NetworkInterface) en.nextElement(); 
               for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr 
                       .hasMoreElements();) { 
                   InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement(); 
                   if (!inetAddress.isLoopbackAddress()) { 
                       return inetAddress.getHostAddress(); 
                   } 
               } 
           } 
       } catch (SocketException ex) { 
           Log.e("WifiPreference IpAddress", ex.toString()); 
       } 
       return null; 
   } 
    
    public static String getDeviceInfoJson(Context context) {
		try {
			JSONObject jsonObject = new JSONObject();
			// Builds a JSON object with "mac" and "device_id". Any exception, such as a
			// SecurityException from a missing permission, makes the method return null.
			TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceid = TelephonyMgr.getDeviceId(); // 获取设备id

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String macAddress = info.getMacAddress(); // 获取mac地址
			jsonObject.put("mac", macAddress);

			// When the device ID is null or empty it falls back to the MAC address, and then to
			// Settings.Secure.ANDROID_ID.
			if (TextUtils.isEmpty(deviceid)) {
				deviceid = macAddress;
			}

			if (TextUtils.isEmpty(deviceid)) {
				deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			jsonObject.put("device_id", deviceid);
			return jsonObject.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
