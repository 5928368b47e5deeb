/*
 * Encrypts a message with an RSA public key read from an app asset and returns lowercase hex text.
 * The key comes from an X.509 certificate when the store type is "PKCS12", and otherwise from a
 * password-protected JKS keystore by alias. Messages that fit in one RSA block are encrypted
 * directly. Longer ones get a random triple-DES session key wrapped with RSA, and the output joins
 * IV, wrapped key and ciphertext in hex. Every failure surfaces as EncryptException.
 */
package com.mellerex.telecollection.common;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA加密器
 * 
 * keystore type(PKCS12按X.509证书读取，其余按JKS读取)：<br>
 * JKS－－java的默认证书<br>
 */
public final class RsaEncryptor
{
    /**
     * 加密算法
     */
    final static String ALGO = "RSA/NONE/PKCS1Padding";
    /**
     * OFB runs triple DES as a stream mode, so no padding is needed and the ciphertext is as long
     * as the plaintext.
     */
    final static String SYMALGO = "DESEDE/OFB/NoPadding";

    /**
     * 密钥存储方式，JKS or PKCS12
     */
    private String keyStoreType = "JKS";

    /**
     * 编码Charset
     */
    private String charset;

    /**
     * 密钥库密码
     */
    private String keyStorePassword;

    /**
     * 构造RsaEncryptor
     * 
     * @param keyStoreType
     *            密钥存储方式
     * @param charset
     *            编码Charset
     */
    public RsaEncryptor(String keyStoreType, String charset)
    {

        // The type is compared case-sensitively with "PKCS12"; any other value, including
        // "pkcs12", takes the JKS path.
        this.keyStoreType = keyStoreType;
        this.charset = charset;
        // 加入BC Provider
        Security.addProvider(new BouncyCastleProvider());

    }

    /**
     * 转化为十六进制
     */
    private static void toHex(int aWidth, byte[] aIn, byte[] aBuf)
    {

        int i = 0;
        int b0 = 0;
        int b1 = 0;
        // Writes two ASCII hex digits per input byte into aBuf, which must hold 2 * aWidth bytes.
        // For example, byte 0xAB (-85) has high nibble 10 and low nibble 11, written as 'a' then
        // 'b'.
        for (i = 0; i < aWidth; i++)
        {
            b0 = aIn[i];
            // The byte is sign-extended to int, so the mask after the unsigned shift is what
            // isolates the high nibble.
            b0 >>>= 4;
            b0 = b0 & 0xf;
            b1 = aIn[i];
            b1 = b1 & 0xf;
            // Adding 48 maps 0-9 to '0'-'9', and adding 87 maps 10-15 to 'a'-'f'.
            if (b0 >= 0 && b0 <= 9)
            {
                aBuf[2 * i] = (byte) (b0 + 48);
            }
            else if (b0 >= 10 && b0 <= 15)
            {
                aBuf[2 * i] = (byte) (b0 + 87);
            }
            if (b1 >= 0 && b1 <= 9)
            {
                aBuf[2 * i + 1] = (byte) (b1 + 48);
            }
            else if (b1 >= 10 && b1 <= 15)
            {
                aBuf[2 * i + 1] = (byte) (b1 + 87);
            }
        }
    }

    /**
     * 加密串
     * 
     * @param message
     *            原加密串
     * @param context
     * 
     * @return 加密后的内容（十六进制文本）
     * @throws EncryptException
     *             加密异常
     */
    public final String encrypt(String message, Context context, String path, String keyAlias) throws EncryptException
    {

        InputStream isCerKey = null;
        try
        {
            RSAPublicKey pubKey = null;

            // path names a file under the app's assets. The stream is closed in the finally block
            // on every exit.
            isCerKey = context.getAssets().open(path);
            if (keyStoreType.equals("PKCS12"))
            {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate cert = (X509Certificate) certFactory.generateCertificate(isCerKey);
                pubKey = (RSAPublicKey) cert.getPublicKey();
            }
            else
            {
                KeyStore ks = KeyStore.getInstance("JKS");

                // The JKS path needs a non-empty keyStorePassword and, below, a non-empty
                // keyAlias. Either missing raises EncryptException, which the catch clauses below
                // do not intercept.
                if (keyStorePassword == null || keyStorePassword.equals(""))
                {
                    throw new EncryptException("Error Number:-10008, "
                            + "Error Description: keystore password can't null");
                }
                char[] keyPass = keyStorePassword.toCharArray();
                ks.load(isCerKey, keyPass);

                if (keyAlias == null || keyAlias.equals(""))
                {
                    throw new EncryptException("Error Number:-10007, " + "Error Description: alias can't null");
                }

                java.security.cert.Certificate cert = ks.getCertificate(keyAlias);
                pubKey = (RSAPublicKey) cert.getPublicKey();
            }

            // Block size in bytes is derived from the modulus, for example 128 for a 1024-bit key.
            int blockSize = pubKey.getModulus().bitLength() / 8;

            // PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit key encrypts at most 117 message
            // bytes directly. The count is taken in the given charset, so a multi-byte character
            // uses several bytes.
            if (message.getBytes(charset).length <= blockSize - 11)
            {

                // 获取BC提供的RSA Cipher对象
                Cipher cip = Cipher.getInstance(ALGO, "BC");

                // 使用公钥对象初始化Cipher对象。此Cipher将用来执行加密操作
                cip.init(Cipher.ENCRYPT_MODE, pubKey);

                byte[] cipherBytes = cip.doFinal(message.getBytes(charset));

                // Hex doubles the length: 128 cipher bytes become 256 characters.
                byte[] hexBytes = new byte[cipherBytes.length * 2];
                toHex(cipherBytes.length, cipherBytes, hexBytes);

                return (new String(hexBytes, charset));

            }
            else
            {

                Cipher cip = Cipher.getInstance(ALGO, "BC");
                // Wrap mode lets the same RSA cipher encrypt the generated session key instead of
                // the message.
                cip.init(Cipher.WRAP_MODE, pubKey);
                // 实例化一个session key,并用公钥加密
                KeyGenerator kGen = KeyGenerator.getInstance("DESEDE");
                kGen.init(new SecureRandom());
                SecretKey key = kGen.generateKey();
                byte[] wrappedKey = cip.wrap(key);

                Cipher sessionCipher = Cipher.getInstance(SYMALGO);
                sessionCipher.init(Cipher.ENCRYPT_MODE, key);

                byte[] cipherBytes = sessionCipher.doFinal(message.getBytes(charset));
                // No IV was supplied to init, so the provider generated a random one; it is sent
                // along because decryption needs it.
                byte[] iv = sessionCipher.getIV();

                byte[] hexBytes = new byte[cipherBytes.length * 2];
                byte[] ivBytes = new byte[iv.length * 2];
                byte[] sessionKeyBytes = new byte[wrappedKey.length * 2];

                toHex(cipherBytes.length, cipherBytes, hexBytes);

                toHex(iv.length, iv, ivBytes);
                toHex(wrappedKey.length, wrappedKey, sessionKeyBytes);

                // The output is the hex IV (16 characters for the 8-byte triple-DES IV), then the
                // hex wrapped key (2 * blockSize characters, 256 for a 1024-bit key), then two hex
                // characters per message byte. A reader splits it at these fixed widths.
                return (new String(ivBytes, charset) + new String(sessionKeyBytes, charset) + new String(
                        hexBytes, charset));
            }
        }
        catch (GeneralSecurityException e)
        {
            // Cipher, key and certificate errors map to -10022. FileNotFoundException must be
            // caught before its superclass IOException, giving -10005 for a missing asset and
            // -10006 for other I/O errors.
            throw new EncryptException("Error Number:-10022, " + "Error Description: ER_ENCRYPT_ERROR" + e.getMessage());
        }
        catch (FileNotFoundException e)
        {
            throw new EncryptException("Error Number:-10005, " + "Error Description: ER_FIND_CERT_FAILED" + e.getMessage());
        }
        catch (IOException e)
        {
            throw new EncryptException("Error Number:-10006, " + "Error Description: ER_IO_ERROR" + e.getMessage());
        } finally
        {
            if (isCerKey != null)
            {
                try
                {
                    isCerKey.close();
                }
                catch (IOException e)
                {
                }
            }
        }

    }
}
