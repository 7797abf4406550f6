/*
 * Reads asset files into strings in two ways. The static readFromAssets reads line by line and
 * ends every line with a newline. The instance method getAssetJson copies raw bytes through a
 * buffer that each instance shares across its calls. Both return an empty string when the asset
 * cannot be opened.
 */
package com.lornenex.xinfeng.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {

    private final int BUFF_SIZE = 1024;
    /**
     * The buffer is locked during each read, so two threads using one instance never write into it
     * at the same time.
     */
    private byte[] buffer = new byte[BUFF_SIZE];

    public static String  readFromAssets(Context context, String filePath) {
        try {
            InputStream is = context.getAssets().open(filePath);
            try {
                return readText(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including a missing file, ends here and returns the empty string.
        return "";
    }

    /**
     * 读取assets文件内容
     */
    private static String readText(InputStream is) throws Exception {
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String readLine = null;
        StringBuffer sb = new StringBuffer("");
        // readLine drops line ends, so each one is added back; lines a and b come back as a,
        // newline, b, newline.
        while ((readLine = bufferedReader.readLine()) != null) {
            sb.append(readLine);
            sb.append("\n");
        }
        return sb.toString();
    }

    public String getAssetJson(AssetManager am, String assetName) throws Exception {
        String s = "";
        try{
            InputStream is = am.open(assetName);
            s = readTextFile(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }
    /**
     * 读取文件内容
     *
     * @param is
     * @return
     */
    private String readTextFile(InputStream is) throws Exception {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int count;
        try {
            while (true) {
                synchronized (buffer) {
                    count = is.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    bytestream.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bytestream.flush();
                bytestream.close();
            } finally {
                if (is != null) {
                    is.reset();
                    is.close();
                }
            }
        }
        // The bytes are decoded with the platform default charset.
        return bytestream.toString();
    }
}
