/*
 * Encrypts bytes with a raw RSA public-key operation on BigInteger. encrypt cuts the input into
 * chunks, padBlock fills each chunk into a block of keyBits/8 bytes, and encryptBlock raises it to
 * E mod N. Each result is written after a 4-byte big-endian length.
 */
package app.lifecycle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;

public class RsaEncryptor {
	public int keyBits;

	public RsaEncryptor(int keyLengthBits) {
		this.keyBits = keyLengthBits;
	}

	// block layout: marker byte 1, 4-byte big-endian length, random filler, data right-aligned at the end
	public final byte[] padBlock(byte[] bs, int length) throws Throwable {
		// Calls from encrypt pass at most length - 11 bytes, so the right-aligned data never
		// overlaps the 5 header bytes.
		if (bs.length > length - 1) {
			throw new Throwable("Message too large");
		}
		byte[] tmp = new byte[length];
		new SecureRandom().nextBytes(tmp);
		tmp[0] = 1;
		int i = bs.length;
		tmp[1] = (byte) (i >> 24);
		tmp[2] = (byte) (i >> 16);
		tmp[3] = (byte) (i >> 8);
		tmp[4] = (byte) i;
		System.arraycopy(bs, 0, tmp, length - i, i);
		return tmp;
	}

	public final byte[] encryptBlock(byte[] bs, int off, int len, BigInteger E, BigInteger N, int maxLength) throws Throwable {
		byte[] tmp = bs;
		if (bs.length != len || off != 0) {
			tmp = new byte[len];
			System.arraycopy(bs, off, tmp, 0, len);
		}
		tmp = padBlock(tmp, maxLength);
		// The leading 1 makes the big-endian value positive.
		BigInteger b = new BigInteger(tmp);
		if (b.compareTo(N) > 0) {
			throw new Throwable("the message must be smaller than the modulue");
		}
		// toByteArray returns the minimal two's-complement form. It may be shorter than the key
		// length or carry an extra leading zero byte, hence the length prefix on each part.
		return b.modPow(E, N).toByteArray();
	}

	public byte[] encrypt(byte[] data, BigInteger E, BigInteger N) throws Throwable {
		// Assumes keyBits/8 is greater than 11, so each chunk holds at least one byte. For
		// example, 1024 bits gives 128-byte blocks and 117-byte chunks, so 300 bytes go out as
		// chunks of 117, 117 and 66.
		int maxLength = this.keyBits / 8;
		int bufferSize = maxLength - 11;
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bo);
		int offset = 0;
		// Empty input writes nothing and returns an empty array.
		while (data.length > offset) {
			int blockSize = Math.min(data.length - offset, bufferSize);
			byte[] part = encryptBlock(data, offset, blockSize, E, N, maxLength);
			dos.writeInt(part.length);
			dos.write(part);
			offset += blockSize;
		}
		dos.close();
		return bo.toByteArray();
	}
}
