// Stand-in for PictureSelector 2.x (com.luck.picture.lib): picks through the system picker and copies each pick to a local file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks through the system content picker or the camera app and copies each pick into the cache
 * dir, unlike PictureSelector, which opens its own gallery, preview, crop and compress screens.
 */
public final class PictureSelector {

    private static Context sContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType == 0 ? "*/*" : mimeType == 2 ? "video/*" : mimeType == 3 ? "audio/*" : "image/*");
    }

    /** The camera app, taking a picture. */
    public PictureSelectionModel openCamera(int mimeType) {
        // mimeType is ignored, so this always takes a still picture, whereas PictureSelector
        // records a video when asked for video.
        return new PictureSelectionModel(activity, null);
    }

    /** The picks in the picker's result, each copied to a file (the callers read file paths). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The list stays empty until create has run in this process, because the copies need the
        // context that create stores in sContext.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sContext == null) {
            return result;
        }
        // With no EXTRA_OUTPUT, the camera app puts only a small thumbnail in this extra, so the
        // saved JPEG is much smaller than the full picture a camera capture normally keeps.
        Bitmap shot = data.getParcelableExtra("data");
        if (shot != null) {
            // the camera app's answer without an output file: its picture in the "data" extra
            File file = new File(new File(sContext.getCacheDir(), "picture_selector"), System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(new LocalMedia(file.getAbsolutePath(), "image/jpeg", 0));
            } catch (IOException e) {
                android.util.Log.w("PictureSelector", "cannot keep the shot", e);
            }
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            try {
                result.add(toMedia(uri));
            } catch (IOException e) {
                android.util.Log.w("PictureSelector", "cannot read " + uri, e);
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) throws IOException {
        ContentResolver resolver = sContext.getContentResolver();
        String name = null;
        File file;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = c.getString(0);
                }
            } catch (RuntimeException ignored) {
                // no provider answers queries for this uri; the name comes from the uri
            }
            if (name == null) {
                name = uri.getLastPathSegment();
            }
            File dir = new File(sContext.getCacheDir(), "picture_selector");
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + "_" + new File(name).getName());
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("no stream");
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        String type = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? null : resolver.getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        long duration = 0;
        if (type.startsWith("video") || type.startsWith("audio")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = d == null ? 0 : Long.parseLong(d);
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                retriever.release();
            }
        }
        return new LocalMedia(file.getAbsolutePath(), type, duration);
    }
}
