package com.bribedor.milangang.storage;

/**
 * 存储的用户名和密码
 */
public final class CredentialKeys {
    // 存储的用户名和密码 key
    public static final String[] keys = { "username1", "password1" };
}
