/*
 * Helpers that the tests call around the activities: the app's folder, a storage grant, draining
 * the main looper, writing sample files and reading the rows a list shows.
 */
package com.welbetix.videosaver.alldownload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the storage, the permission, the main looper and the lists on screen. */
final class TestSupport {

    static File appDir() {
        return new File(Environment.getExternalStorageDirectory(), "Video Saver");
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void idle() {
        // Runs the tasks waiting on the main looper, so posted UI work has happened before a test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File video(File dir, String name, int bytes, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] data = new byte[bytes];
            // Byte i holds i cut to 8 bits, so in a 300-byte file the last byte is 299 - 256 = 43;
            // this gives contents that a copy check can compare.
            for (int i = 0; i < bytes; i++) data[i] = (byte) i;
            out.write(data);
        }
        // Set after writing, since the write itself would change the modification time.
        file.setLastModified(modified);
        return file;
    }

    /** The texts of one view (by id) in each row that a list shows, top to bottom. */
    static List<String> column(ViewGroup list, int id) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static Intent sent(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
