/*
 * Launches the system chooser for images and collects the Uris from the result Intent. pick only
 * starts the request; the Intent delivered to the caller's onActivityResult must then be passed to
 * obtainUris.
 */
package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统图片选择入口封装。
 */
public final class MediaPicker {

    /**
     * Request code that callers can pass to pick and match in onActivityResult.
     */
    public static final int REQUEST_PICK = 0x23CB;

    private MediaPicker() {
    }

    public static void pick(Activity activity, int maxCount, int requestCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Multiple selection is requested only when more than one image is allowed. A picker may
        // return more than maxCount, which the trimming overload handles.
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "没有可用的图片选择器", Toast.LENGTH_SHORT).show();
        }
    }

    public static List<Uri> obtainUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // A single pick arrives in getData and a multiple pick in ClipData. Both are read, and the
        // contains check keeps a Uri that appears in both from being listed twice.
        if (data.getData() != null) {
            uris.add(data.getData());
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int index = 0; index < clipData.getItemCount(); index++) {
                Uri uri = clipData.getItemAt(index).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        return uris;
    }

    public static List<Uri> obtainUris(Intent data, int maxCount) {
        List<Uri> uris = obtainUris(data);
        // A maxCount of zero or below means no limit. Otherwise the first maxCount are kept, in
        // data-then-clip order.
        if (maxCount <= 0 || uris.size() <= maxCount) {
            return uris;
        }
        return new ArrayList<>(uris.subList(0, maxCount));
    }
}
