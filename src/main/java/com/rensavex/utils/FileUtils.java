/*
 * Static file helpers that return status codes or empty values instead of throwing. A table maps
 * dotted extensions to MIME types, and getFileType sorts names into FileType groups. copyFile
 * streams one file into another, and encryptFile either falls back to copyFile or hands a
 * Base64-decoded key to AesFileCipher. SHA-256 digests come out of getFileSha256 as hex via
 * bytesToHex, or from sha256 as raw bytes. Failures are reported through printed stack traces.
 */
package com.rensavex.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.rensavex.base.LogUtils;
import com.rensavex.ui.fm.FileType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class FileUtils {
    /**
     * Keys carry the leading dot, the same form getExtension returns, e.g. "report.pdf" gives
     * ".pdf", which maps to "application/pdf". Lookups are case-sensitive, so ".PDF" has no entry.
     */
    public static Map<String, String> mimeTypes = new HashMap<>();
    static {
        // word / execle
        mimeTypes.put(".doc", "application/msword"); //word文件
        mimeTypes.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"); // word文件
        mimeTypes.put(".xls", "application/vnd.ms-excel"); // execle文件
        mimeTypes.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"); // execle文件
        mimeTypes.put(".csv", "text/csv");
        mimeTypes.put(".pdf", "application/pdf");
        // png / jpeg / gif
        mimeTypes.put(".jpeg", "image/jpeg");
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".gif", "image/gif");
        mimeTypes.put(".png", "image/png");
        // ppt / wps
        mimeTypes.put(".ppt", "application/vnd.ms-powerpoint");
        mimeTypes.put(".wps", "application/vnd.ms-works");
        mimeTypes.put(".log", "text/plain");
        // zip
        mimeTypes.put(".rar", "application/x-rar-compressed");
        mimeTypes.put(".tar", "application/x-tar");
        mimeTypes.put(".tgz", "application/x-compressed");
        mimeTypes.put(".zip", "application/zip");
        mimeTypes.put(".gz", "application/x-gzip");
        mimeTypes.put(".txt", "text/plain");
        mimeTypes.put(".htm", "text/html");
        mimeTypes.put(".html", "text/html");
        mimeTypes.put(".xml", "text/xml");
        mimeTypes.put(".h", "text/plain");
        mimeTypes.put(".jar", "application/java-archive");
        mimeTypes.put(".java", "text/plain");
        mimeTypes.put(".js", "application/x-javascript");
        mimeTypes.put(".mp3", "audio/x-mpeg");
        mimeTypes.put(".mp4", "video/mp4");
        mimeTypes.put(".ogg", "audio/ogg");
        mimeTypes.put(".rmvb", "audio/x-pn-realaudio");
        mimeTypes.put(".rtf", "application/rtf");
        mimeTypes.put(".sh", "text/plain");
        mimeTypes.put(".wav", "audio/x-wav");
        mimeTypes.put(".wma", "audio/x-ms-wma");
        mimeTypes.put(".wmv", "audio/x-ms-wmv");
    }
    /**
     * 复制文件
     *
     * @param srcFile 源文件
     * @param destFile 目标文件
     *
     * @return 返回0则成功,非0则失败
     */
    public static int copyFile(File srcFile, File destFile) {
        // Status codes: -61211 for a null or missing source, -61213 for a null destination, -61200
        // for any exception while copying, and 0 for success.
        if (srcFile == null || !srcFile.exists()) {
            return -61211;
        }
        if(destFile == null) {return -61213;}
        if(destFile.exists()) {destFile.delete();}
        FileInputStream fileIn = null;
        FileOutputStream fileOut = null;
        BufferedInputStream bufferIn = null;
        BufferedOutputStream bufferOut = null;
        try {
            // The source is copied in 20 KB chunks until read signals the end of the stream.
            final int BUFF_SIZE = 20 * 1024;
            final byte[] buff = new byte[BUFF_SIZE];
            int length = -1;
            fileOut = new FileOutputStream(destFile);
            bufferOut = new BufferedOutputStream(fileOut);
            fileIn = new FileInputStream(srcFile);
            bufferIn = new BufferedInputStream(fileIn);
            while ((length = bufferIn.read(buff, 0, BUFF_SIZE)) > 0) {
                bufferOut.write(buff, 0, length);
            }
            bufferOut.flush();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -61200;
        } finally {
            // Closing the buffered wrappers also closes the file streams beneath them.
            try {
                if (bufferOut != null){
                    bufferOut.close();
                }
                if (bufferIn != null){
                    bufferIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Classifies by the text after the last dot, case-sensitively. "a.b.JPG" yields "JPG" and so
     * OTHER, and "scan.webp" yields IMG. A null or empty name gives NONE, and a name with no dot
     * gives OTHER.
     */
    public static FileType getFileType(String fileName){
        if(TextUtils.isEmpty(fileName))return FileType.NONE;
        if(!fileName.contains(".")) return FileType.OTHER;
        String type = fileName.substring(fileName.lastIndexOf(".") + 1);
        FileType fileType;
        switch (type){
            case "doc":
            case "docx":
                fileType = FileType.DOC;
                break;
            case "xls":
            case "xlsx":
                fileType = FileType.XLS;
                break;
            case "csv":
                fileType = FileType.CSV;
                break;
            case "pdf":
                fileType = FileType.PDF;
                break;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
                fileType = FileType.IMG;
                break;
            case "zip":
                fileType = FileType.ZIP;
                break;
            default:
                fileType = FileType.OTHER;
        }
        return fileType;
    }

    /**
     * With an empty key the file is copied unencrypted and copyFile's codes are returned.
     * Otherwise the key is Base64-decoded into raw bytes and AesFileCipher encrypts the file,
     * returning -61201 on failure; the elapsed time is logged either way.
     */
    public static int encryptFile(File sourceFile,File destFile, String key) {
        if(TextUtils.isEmpty(key)) { return copyFile(sourceFile, destFile); }
        byte[] raw = Base64.decode(key, Base64.DEFAULT);
        long startTime = System.currentTimeMillis();
        boolean success = AesFileCipher.cryptFile(Cipher.ENCRYPT_MODE, sourceFile, destFile, raw);
        LogUtils.debug("FileUtils", "encrypt useTime:" + (System.currentTimeMillis() - startTime));
        if(!success){return -61201;}
        return 0;
    }

    /**
     * Masks each byte to 0..255 and pads to two lowercase hex digits, e.g. 0x0A gives "0a" and -1
     * gives "ff", so the output is twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b: bytes) {
            if ((b & 0xff) < 0x10)
                sb.append("0");
            sb.append(Integer.toHexString(b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Feeds the file into a SHA-256 digest in 8 KB chunks and returns 64 lowercase hex characters.
     * Any exception, such as a missing file, makes it return "".
     */
    public static String getFileSha256(File file) {
        byte[] buffer = new byte[8192];
        int len;
        FileInputStream fis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            fis = new FileInputStream(file);
            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] md5Bytes = digest.digest();
            return bytesToHex(md5Bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns everything from the last dot onward, dot included, anywhere in the string:
     * "img.png?x=1" gives ".png?x=1".
     */
    public static String getExtension(String url) {
        if (url == null || url.length() == 0 || !url.contains(".")) {
            return "";
        }
        int idx = url.lastIndexOf(".");
        return url.substring(idx);
    }

    /**
     * A null file is ignored, and write errors are printed and swallowed. append chooses between
     * adding to the end and replacing the content; FileWriter uses the platform default charset.
     */
    public static void writeFile(File file, String content,boolean append) {
        if(file == null) return;
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file,append);
            fileWriter.write(content);
            fileWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the 32-byte digest, or null for null or empty input rather than the digest of zero
     * bytes.
     */
    public static byte[] sha256(byte[] input) {
        byte[] digest=null;
        if(input!=null&&input.length>0){
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update(input);
                digest = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digest;
    }

}
