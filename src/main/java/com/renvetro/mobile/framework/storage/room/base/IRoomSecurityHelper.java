package com.renvetro.mobile.framework.storage.room.base;

/** Encrypts and decrypts the values the Room key-value store keeps. */
public interface IRoomSecurityHelper {

    String decrypt(String data);

    String encrypt(String data);

    String generateKey(String ivHex);
}
