/*
 * Wraps PNG and JPEG files as multipart form parts for upload, with the media type set by
 * MediaFile's check of each path. The three methods differ only in the form field name and in how
 * other file types are dropped. The list version skips them, and the single-file versions return
 * null.
 */
package ai.tick.www.etfzhb.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * java文件转换multipartBodyPart类型
 */

public class FileUtils {
    /**
     * 将文件转成Part集合
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        int i = 1;
        // Field numbers count only accepted files: [a.png, b.txt, c.jpg] yields imgurl1 and
        // imgurl2, and b.txt is left out without leaving a gap.
        for (File file : files) {
            RequestBody requestBody;
            if (MediaFile.isPNGFileType(file.getPath())) {
                requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            } else if (MediaFile.isJPGFileType(file.getPath())) {
                requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            } else {
                continue;
            }

            MultipartBody.Part part =
                    MultipartBody.Part.createFormData("imgurl" + (i++), file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 将文件转成Part
     */
    public static MultipartBody.Part fileToMultipartBodyPart(File file) {
        RequestBody requestBody;
        if (MediaFile.isPNGFileType(file.getPath())) {
            requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        } else if (MediaFile.isJPGFileType(file.getPath())) {
            requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        } else {
            // Callers must handle null for any file that is neither PNG nor JPEG.
            return null;
        }

        return MultipartBody.Part.createFormData("imgurl", file.getName(), requestBody);
    }

    /**
     * 将文件转成Part,for attatch
     */
    public static MultipartBody.Part attatBodyPart(File file) {
        RequestBody requestBody;
        if (MediaFile.isPNGFileType(file.getPath())) {
            requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        } else if (MediaFile.isJPGFileType(file.getPath())) {
            requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        } else {
            return null;
        }

        // Same as fileToMultipartBodyPart, except that the form field is named file rather than
        // imgurl.
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

}
