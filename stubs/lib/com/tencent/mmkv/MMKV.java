// Stand-in for MMKV (com.tencent:mmkv, native-only): the default key-value store, kept as a properties file under the app's files dir.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps every value as a string in a java.util.Properties file, and save() rewrites that whole
 * file on each change, unlike MMKV's memory-mapped native store. As a result, decodeInt and
 * decodeLong parse whatever string is stored and give 0 when the key is absent or its value is not
 * a number.
 */
public class MMKV {

    private static File sRoot;
    private static MMKV sDefault;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        if (!root.equals(sRoot)) {
            sRoot = root;
            sDefault = null;
        }
        return root.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRoot == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            sDefault = new MMKV(new File(sRoot, "mmkv.default"));
        }
        return sDefault;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        return save();
    }

    public boolean encode(String key, int value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return encode(key, String.valueOf(value));
    }

    public synchronized String decodeString(String key) {
        return mValues.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return mValues.getProperty(key, defaultValue);
    }

    public int decodeInt(String key) {
        return (int) decodeLong(key);
    }

    public synchronized long decodeLong(String key) {
        String value = mValues.getProperty(key);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized boolean contains(String key) {
        return mValues.containsKey(key);
    }

    public boolean containsKey(String key) {
        return contains(key);
    }

    public synchronized void remove(String key) {
        if (mValues.remove(key) != null) {
            save();
        }
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public synchronized void clearAll() {
        mValues.clear();
        save();
    }

    private boolean save() {
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            mValues.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(mFile);
    }
}
