/*
 * Reads the named asset fully into memory in 4096-byte chunks and decodes it as UTF-8. The stream
 * closes through try-with-resources, and a read error is logged and gives an empty string, which
 * callers must treat as no data.
 */
package com.lornenex.xinfeng.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON asset (city.json) as UTF-8 text; "" when it can't be read.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding once at the end keeps multi-byte characters intact across chunk boundaries.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.debug("read asset " + fileName, e);
            return "";
        }
    }
}
