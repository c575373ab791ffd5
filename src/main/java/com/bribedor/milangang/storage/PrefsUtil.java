/*
 * Reads and writes app settings through static helpers that each open the same preferences file.
 * Only the keys "username1" and "password1", the same strings as CredentialKeys.keys, get special
 * handling: putString encrypts their values with AesCrypto, and getString decrypts them with the
 * same key string. Values saved here under those two keys are stored encrypted, so reading them by
 * any other route yields the encrypted text.
 */
package com.bribedor.milangang.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bribedor.milangang.util.AesCrypto;

/**
 * Every value is kept in the private "appData" preferences file, and each put
 * method commits synchronously before returning.
 */
public final class PrefsUtil {
    // 获取string，用户名和密码解密后返回
    public static String getString(Context context, final String name) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        if (name.equals("username1") || name.equals("password1")) {
            try {
                String ss = sp.getString(name, "");
                // A missing value reads as the default "" and is returned as-is without being
                // decrypted.
                if (TextUtils.isEmpty(ss)){
                    return ss;
                }
                return AesCrypto.decrypt(ss, "YOUR_AES_KEY_16B");
            } catch (Exception e) {
                // If decryption fails, the exception is printed and execution falls through to the
                // plain read below, which returns the stored encrypted string.
                e.printStackTrace();
            }

        }
        return sp.getString(name, "");

    }

    public static void putInt(Context context, final String key, final int value) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, final String key, final long value) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    // 用户名和密码加密后存储
    public static void putString(Context context, final String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (key.equals("username1") || key.equals("password1")) {
            try {
                // If encryption throws, value keeps its plain text and that is what gets stored.
                value = AesCrypto.encrypt(value, "YOUR_AES_KEY_16B");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, final String key, final boolean value) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, final String name, final int value) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        // Returns the caller's default when the key is absent.
        return sp.getInt(name, value);
    }

    public static long getLong(Context context, final String name) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        // Unlike getInt and getBoolean, there is no caller default; an absent key reads as 0.
        return sp.getLong(name, 0);
    }

    public static boolean getBoolean(Context context, final String name, final boolean value) {
        SharedPreferences sp = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        return sp.getBoolean(name, value);
    }

}
