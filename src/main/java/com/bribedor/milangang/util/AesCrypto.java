/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. decrypt reverses encrypt when given the same key. Both methods catch
 * every exception, log it, and return null instead.
 */
package com.bribedor.milangang.util;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
	public static String encrypt(String str, String key) {  
		String result = null;
        try {  
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");  
            // The key's bytes become the AES key directly, so there must be 16, 24 or 32 of them;
            // any other length makes init throw, and the method returns null.
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));  
            byte[] encrypt = c.doFinal(str.getBytes());  
            // DEFAULT Base64 inserts line breaks into longer output.
            result = Base64.encodeToString(encrypt, Base64.DEFAULT);  
        } catch (Exception e) {  
            e.printStackTrace();  
            Log.d("sqc", "加密失败");
        }
        
        return result;  
    }  
	
	public static String decrypt(String str, String key) {
		String result = null;
        try {  
        	byte[] bt = Base64.decode(str.getBytes(), Base64.DEFAULT);  
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");  
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));  
            byte[] clearbyte = c.doFinal(bt);  
            // A wrong key or altered input usually fails the padding check in doFinal, so the
            // method returns null rather than garbled text.
            result = new String(clearbyte, "UTF-8");  
        } catch (Exception e) {  
            e.printStackTrace(); 
            Log.d("sqc", "解密失败");
        }
        
        return result;  
    }  
}
