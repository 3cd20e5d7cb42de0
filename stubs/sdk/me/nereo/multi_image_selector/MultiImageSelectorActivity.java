// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, not served on Maven Central):
// the picking screen. It asks the system picker (ACTION_GET_CONTENT, images) for one or more
// images, copies each picked image into the app's cache folder (content:// images have no path
// of their own) and finishes with their paths in the "select_result" extra; a cancelled pick
// finishes with RESULT_CANCELED.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    static final String EXTRA_MULTI = "multi_image_selector.multi";
    static final String EXTRA_ORIGIN = "multi_image_selector.origin";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, true));
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<String>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null && getIntent().getBooleanExtra(EXTRA_MULTI, true)) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addPath(paths, data.getData());
            } else if (clip != null && clip.getItemCount() > 0) {
                addPath(paths, clip.getItemAt(0).getUri());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private void addPath(ArrayList<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            paths.add(uri.getPath());
            return;
        }
        try {
            File dir = new File(getCacheDir(), "multi_image_selector");
            dir.mkdirs();
            File file = new File(dir, "image_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
