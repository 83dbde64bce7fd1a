/*
 * Provides static hashing, hex-formatting and AES helpers built on the standard Java crypto API.
 * The MD5 methods feed data through md5Digest in 1 KB chunks and turn the digest into lowercase
 * hex with toHexString; they report failures to ErrorReporter and return null. The AES methods all
 * use ECB mode through getCipher and ask for the BC provider. The string-keyed variants and
 * aesDecryptNoPadding first cut or zero-fill the key to 16 bytes, while aesEncrypt and
 * aesEncryptWithKey use the key bytes as given.
 */
package app.lifecycle;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import app.ErrorReporter;

public class CryptoUtils {
    /**
     * The key must already be a valid AES length, or init throws InvalidKeyException. PKCS7
     * padding rounds the output up to the next 16-byte block, so 20 input bytes give 32 and
     * exactly 16 give 32.
     */
    public static byte[] aesEncrypt(byte[] key, byte[] buff) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        SecretKeySpec symKey = new SecretKeySpec(key, "AES");
        Cipher cipher = getCipher("AES/ECB/PKCS7Padding", "BC");
        cipher.init(Cipher.ENCRYPT_MODE, symKey);
        byte[] result = new byte[cipher.getOutputSize(buff.length)];
        int ctlen = cipher.update(buff, 0, buff.length, result, 0);
        cipher.doFinal(result, ctlen);
        return result;
    }

    /* Prefers an installed provider instance, falling back to lookup by provider name. */
    public static Cipher getCipher(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = null;
        // An installed provider instance is tried first; a missing provider or any error there
        // leaves cipher null.
        if (!TextUtils.isEmpty(provider)) {
            try {
                Provider p = Security.getProvider(provider);
                if (p != null) {
                    cipher = Cipher.getInstance(transformation, p);
                }
            } catch (Throwable e) {
            }
        }
        if (cipher == null) {
            // Lookup by name throws NoSuchProviderException when the named provider is not
            // installed, and rejects an empty name.
            return Cipher.getInstance(transformation, provider);
        }
        return cipher;
    }

    /**
     * Returns the 16-byte MD5 of the whole array, or null for null input or a digest failure.
     */
    public static byte[] md5Raw(byte[] buff) {
        if (buff == null) {
            return null;
        }
        return md5BytesRange(buff, 0, buff.length);
    }

    /**
     * Hashes the UTF-8 bytes of data and returns 32 lowercase hex digits, or null if either step
     * fails.
     */
    public static String md5Hex(String data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = md5Bytes(data);
        if (bytes == null) {
            return null;
        }
        return toHexString(bytes);
    }

    public static byte[] sha1(byte[] buff) throws NoSuchAlgorithmException {
        MessageDigest sha1er = MessageDigest.getInstance("SHA-1");
        sha1er.update(buff);
        return sha1er.digest();
    }

    /**
     * Encodes as UTF-8 before hashing, so the same text always yields the same digest whatever the
     * platform's default charset.
     */
    public static byte[] md5Bytes(String str) {
        if (str == null) {
            return null;
        }
        byte[] rawMd5 = null;
        try {
            rawMd5 = md5Raw(str.getBytes("utf-8"));
        } catch (Throwable th) {
            ErrorReporter.get().report(th);
        }
        return rawMd5;
    }

    public static byte[] md5BytesRange(byte[] buff, int offset, int length) {
        if (buff == null) {
            return null;
        }
        byte[] mdByte = null;
        try {
            // ByteArrayInputStream clamps the range to the array's end, so a length past the end
            // hashes only the bytes that exist.
            ByteArrayInputStream input = new ByteArrayInputStream(buff, offset, length);
            mdByte = md5Digest(input);
            input.close();
        } catch (Throwable th) {
            ErrorReporter.get().report(th);
        }
        return mdByte;
    }

    /**
     * The caller owns the stream; it is read to end-of-stream but not closed here.
     */
    public static byte[] md5Digest(InputStream in) {
        if (in == null) {
            return null;
        }
        byte[] mdByte = null;
        try {
            byte[] buff = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            while (true) {
                int bytesRead = in.read(buff);
                if (bytesRead != -1) {
                    md.update(buff, 0, bytesRead);
                } else {
                    // The digest is only taken after end-of-stream, so a read failure leaves
                    // mdByte null and null is returned.
                    mdByte = md.digest();
                    return mdByte;
                }
            }
        } catch (Throwable th) {
            ErrorReporter.get().report(th);
            return mdByte;
        }
    }

    /**
     * buff must be non-null. Formatting a Byte with %02x yields its unsigned value in two digits,
     * so 0x0F and (byte) 0xFF give "0fff".
     */
    public static String toHexString(byte[] buff) {
        StringBuffer st = new StringBuffer();
        for (int i = 0; i < buff.length; i++) {
            st.append(String.format("%02x", Byte.valueOf(buff[i])));
        }
        return st.toString();
    }

    /**
     * Returns null for a null or missing file, or if reading fails; the stream is closed after
     * hashing.
     */
    public static String fileMd5Hex(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] mdByte = md5Digest(fis);
            fis.close();
            if (mdByte == null) {
                return null;
            }
            return toHexString(mdByte);
        } catch (Throwable th) {
            ErrorReporter.get().report(th);
            return null;
        }
    }

    public static String bytesToHexString(byte[] data) {
        return bytesToHexRange(data, 0, data.length);
    }

    public static String md5HexBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        return md5HexRange(data, 0, data.length);
    }

    public static String md5HexRange(byte[] data, int offset, int length) {
        if (data == null) {
            return null;
        }
        byte[] bytes = md5BytesRange(data, offset, length);
        if (bytes == null) {
            return null;
        }
        return toHexString(bytes);
    }

    /**
     * end is an exclusive index, not a length: (data, 2, 5) formats bytes 2, 3 and 4. A null array
     * gives an empty string.
     */
    public static String bytesToHexRange(byte[] data, int offset, int end) {
        StringBuffer st = new StringBuffer();
        if (data == null) {
            return st.toString();
        }
        for (int i = offset; i < end; i++) {
            st.append(String.format("%02x", Byte.valueOf(data[i])));
        }
        return st.toString();
    }

    /**
     * CRC32 values fit in 32 bits, so the first four formatted bytes are always "00000000" and are
     * then stripped.
     */
    public static String crc32Hex(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        long t = crc32.getValue();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 56) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 48) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 40) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 32) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 24) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 16) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) ((t >>> 8) & 255))));
        sb.append(String.format("%02x", Byte.valueOf((byte) (t & 255))));
        // strip leading zeros, keeping at least one digit
        while (sb.length() > 1 && sb.charAt(0) == '0') {
            sb = sb.deleteCharAt(0);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * Returns null if either argument is null; the key bytes go to aesEncrypt unchanged.
     */
    public static byte[] aesEncryptWithKey(byte[] key, String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (key == null || data == null) {
            return null;
        }
        byte[] dataByte = data.getBytes("UTF-8");
        return aesEncrypt(key, dataByte);
    }

    public static byte[] aesEncryptString(String key, String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (key == null || data == null) {
            return null;
        }
        // The key's UTF-8 bytes are cut or zero-filled to 16 bytes for AES-128: "abc" gives 3 key
        // bytes followed by 13 zeros, and a 20-byte key keeps its first 16.
        byte[] buff = key.getBytes("UTF-8");
        byte[] aesBuff = new byte[16];
        System.arraycopy(buff, 0, aesBuff, 0, Math.min(buff.length, 16));
        byte[] valueString = data.getBytes("UTF-8");
        SecretKeySpec symKey = new SecretKeySpec(aesBuff, "AES");
        Cipher cipher = getCipher("AES/ECB/PKCS7Padding", "BC");
        cipher.init(Cipher.ENCRYPT_MODE, symKey);
        byte[] result = new byte[cipher.getOutputSize(valueString.length)];
        int ctlen = cipher.update(valueString, 0, valueString.length, result, 0);
        cipher.doFinal(result, ctlen);
        return result;
    }

    /**
     * Returns null for null or empty text; otherwise returns the 20-byte SHA-1 of its UTF-8 bytes.
     */
    public static byte[] sha1Bytes(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return sha1(str.getBytes("utf-8"));
    }

    /**
     * With NoPadding, the data length must be a multiple of 16 or doFinal throws
     * IllegalBlockSizeException. The output has the same length as the input, with any fill bytes
     * left in place.
     */
    public static byte[] aesDecryptNoPadding(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (key == null || data == null) {
            return null;
        }
        byte[] aesKey = new byte[16];
        System.arraycopy(key, 0, aesKey, 0, Math.min(key.length, 16));
        SecretKeySpec symKey = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = getCipher("AES/ECB/NoPadding", "BC");
        cipher.init(Cipher.DECRYPT_MODE, symKey);
        byte[] result = new byte[cipher.getOutputSize(data.length)];
        int ctlen = cipher.update(data, 0, data.length, result, 0);
        cipher.doFinal(result, ctlen);
        return result;
    }

    public static String decryptToString(String encKey, byte[] enc) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (encKey == null || enc == null) {
            return null;
        }
        byte[] keyByte = encKey.getBytes("UTF-8");
        byte[] valuebuf = aesDecryptNoPadding(keyByte, enc);
        // trim removes characters up to U+0020 at both ends, so NUL or space fill at the edges of
        // the decrypted text is dropped.
        return new String(valuebuf, "UTF-8").trim();
    }

    public static void decryptStringStream(String key, InputStream in, OutputStream out) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // A null key returns without writing anything to out.
        if (key == null) {
            return;
        }
        decryptStream(key.getBytes("UTF-8"), in, out);
    }

    /**
     * Decrypts in to out through a CipherInputStream in 1 KB reads, so padding is removed as the
     * stream ends. Out is flushed, but neither stream is closed.
     */
    public static void decryptStream(byte[] key, InputStream in, OutputStream out) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        if (key == null || in == null || out == null) {
            return;
        }
        byte[] aesKey = new byte[16];
        System.arraycopy(key, 0, aesKey, 0, Math.min(key.length, 16));
        SecretKeySpec symKey = new SecretKeySpec(aesKey, "AES");
        Cipher decryptCipher = getCipher("AES/ECB/PKCS7Padding", "BC");
        decryptCipher.init(Cipher.DECRYPT_MODE, symKey);
        CipherInputStream cin = new CipherInputStream(in, decryptCipher);
        byte[] bytes = new byte[1024];
        while (true) {
            int numBytes = cin.read(bytes);
            if (numBytes != -1) {
                out.write(bytes, 0, numBytes);
            } else {
                out.flush();
                return;
            }
        }
    }

    /**
     * URLEncoder writes spaces as '+', and a literal '+' as "%2B", so the replace touches only
     * spaces: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
     */
    public static String urlEncode(String value, String charsetName) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(value, charsetName);
        if (TextUtils.isEmpty(encoded)) {
            return encoded;
        }
        return encoded.replace("+", "%20");
    }
}
