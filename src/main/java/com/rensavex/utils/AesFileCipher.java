/*
 * Encrypts or decrypts one file into another with AES in CFB mode without padding, so the output
 * has the same length as the input. Data is streamed through a 1 KB buffer, each chunk passed
 * through doFinal and appended to the destination. The result is true only when every chunk was
 * processed; the listed checked exceptions are logged and give false, and both channels are closed
 * in every case.
 */
package com.rensavex.utils;

import com.rensavex.base.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesFileCipher {

    public static final String TAG = "a";

    public static boolean cryptFile(int operation, File src, File dst, byte[] keyDatas) {
        FileChannel dstChanel = null;
        FileChannel srcChanel = null;
        boolean success = false;
        try {
            // Only Cipher.ENCRYPT_MODE and DECRYPT_MODE pass; wrap or unwrap modes return false
            // before any file is opened.
            if (Cipher.ENCRYPT_MODE != operation && Cipher.DECRYPT_MODE != operation) {
                LogUtils.debug(TAG, "Operation mode error, should be encrypt or decrypt!");
                return success;
            }

            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");

            srcChanel = new RandomAccessFile(src, "r").getChannel();//IOException
            dstChanel = new RandomAccessFile(dst, "rw").getChannel();//IOException
            // The destination is emptied before the key is checked, so a rejected key still leaves
            // an empty dst file.
            dstChanel.truncate(0);
            // The key must be 16, 24 or 32 bytes long, otherwise init throws InvalidKeyException
            // and the call returns false.
            cipher.init(operation, new SecretKeySpec(keyDatas, "AES"), new IvParameterSpec(new byte[cipher.getBlockSize()]));

            ByteBuffer buff = ByteBuffer.allocate(1024);
            int readCount = 0;
            while ((readCount = srcChanel.read(buff)) != -1) {//read
                ((Buffer) buff).flip();
                int remaining = buff.remaining();
                byte[] bs = new byte[remaining];
                buff.get(bs, 0, remaining);

                // doFinal resets the cipher to its state just after init, so each chunk is
                // enciphered from the start again, and decryption must split data at the same
                // boundaries. Example: a 2500-byte file read in full buffers gives chunks of 1024,
                // 1024 and 452 bytes.
                bs = cipher.doFinal(bs);//doFinal
                dstChanel.write(ByteBuffer.wrap(bs));//write
                ((Buffer) buff).clear();
            }
            success = true;
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException |
                 InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException |
                 NoSuchPaddingException e) {
            LogUtils.debug(TAG, e.getMessage());
        } finally {
            try {
                if (null != srcChanel) {//close
                    srcChanel.close();
                }
                if (null != dstChanel) {
                    dstChanel.close();
                }
            } catch (IOException e) {
                LogUtils.debug(TAG, e.getMessage());
            }
        }
        return success;
    }
}
