/*
 * Formats money-like numbers as strings with exactly two decimals, and checks user-entered
 * amounts. formatFloat, roundToTwoDecimals and formatAmount all go through formatDouble.
 */
package com.bribedor.milangang.util;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatUtil {
	public static String formatDouble(double d) { 
		// Rounds to two places before formatting. For example, 3.456 becomes 345.6, rounds to 346,
		// and ends as 3.46.
		Double DD = new Double(Math.round(d*100)/100.00); 
	    NumberFormat nf = NumberFormat.getInstance(Locale.US); 
	    // Without grouping, 1234.5 prints as "1234.5" rather than "1,234.5".
	    nf.setGroupingUsed(false);
	    String g = nf.format(DD);    
	    
	    //将字符串切开补位到两位小数
        if (g.indexOf(".") != -1){
             String gg[] = g.split("\\.");
             if (gg.length>1){
                  if (gg[1].length() <= 0){
                       g += "00";
                  }else if (gg[1].length() < 2){
                       g+= "0";
                  }
             }else{
                  g += ".00";
             }
        }else{
             g += ".00";
        }
        
	    return g; 
	} 
	
	public static String formatFloat(float f) { 
	        return formatDouble(f);
	} 
	
	/**
	 * Returns null for a valid amount and an error message otherwise. More than two digits after
	 * the point is rejected before parsing, and null or unparsable text keeps the generic message.
	 */
	public static String validateAmount(String amount) {
		String error = "请输入合法数字";
		try {
			//检查小数位数
            if (amount.indexOf(".") != -1){
                 String gg[] = amount.split("\\.");
                 if (gg.length>1){
                      if (gg[1].length() > 2){
                           return "最多保留两位小数";
                      }
                 }
            }
            
			double d = Double.valueOf(amount);
			error = null;
		} catch (Exception e) {
		}
		return error;
	}
	
	public static float roundToTwoDecimals(float value) {
		// Round-trips through the formatted string, so 3.456f comes back as 3.46f.
		return Float.valueOf(formatFloat(value));
	}
	
	public static String formatAmount(String amount){
		// Null or unparsable input yields "0.00".
		String result = "0.00";
		try {
			double d = Double.valueOf(amount);
			result = formatDouble(d);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static boolean isNullOrEmpty(String text){
		return TextUtils.isEmpty(text) || "null".equals(text);
	}
}
