/*
 * Checked exception whose message carries the numbered error text that RsaEncryptor builds for
 * each failure.
 */
package com.mellerex.telecollection.common;

/**
 * 加密异常
 * 
 * 用于加密出错
 */
public final class EncryptException extends Exception
{

    public EncryptException(String msg)
    {

        super(msg);
    }
}
