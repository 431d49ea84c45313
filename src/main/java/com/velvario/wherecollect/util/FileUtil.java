package com.velvario.wherecollect.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.velvario.wherecollect.res.UploadResInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地文件: scans a folder (or the external storage when none is given) for videos, audio,
 * pictures and documents.
 */
public class FileUtil {
    /**
     * Suffixes include the dot and are lower case; matching uses equalsIgnoreCase, so ".MP4"
     * counts too.
     */
    private static final String[] VIDEO = {".mp4", ".3gp", ".avi", ".mkv", ".rmvb", ".rm", ".flv", ".wmv", ".mov", ".m4v", ".ts", ".mpg", ".mpeg", ".webm"};
    private static final String[] AUDIO = {".mp3", ".ape", ".ogg", ".wav", ".aac", ".amr", ".m4a", ".flac", ".wma"};
    private static final String[] IMAGE = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] DOC = {".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx", ".pdf", ".txt"};

    public static List<UploadResInfo> findAllVideo(Context context, String loc) {
        // A null or empty loc scans the external storage root.
        return find(loc, VIDEO, UploadResInfo.VIDEO_TYPE);
    }

    public static List<UploadResInfo> findAllAudio(Context context, String loc) {
        return find(loc, AUDIO, UploadResInfo.AUDIO_TYPE);
    }

    public static List<UploadResInfo> findAllImg(Context context, String loc) {
        return find(loc, IMAGE, UploadResInfo.PIC_TYPE);
    }

    public static List<UploadResInfo> findAllDocFiles(Context context, String loc) {
        return find(loc, DOC, UploadResInfo.DOC_TYPE);
    }

    public static boolean isFileExists(String path) {
        // False for a null or empty path without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Opens the file with an app that views its type (from the suffix).
     */
    public static void openFile(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(getSuffix(file.getName())));
        // startActivity throws ActivityNotFoundException when no app takes the intent, and this
        // method does not catch it.
        activity.startActivity(intent);
    }

    private static String getMimeType(String suffix) {
        String type = null;
        // A suffix of "" or just "." skips the lookup; otherwise the dot is dropped and the rest
        // lowered, so ".PDF" looks up "pdf".
        if (suffix.length() > 1) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase(Locale.US));
        }
        return type == null ? "*/*" : type;
    }

    /**
     * ".mp3" for "a.MP3" keeps its case; "" when the name has no dot.
     */
    private static String getSuffix(String name) {
        int i = name.lastIndexOf('.');
        // A name such as ".nomedia" has its dot at 0, so the whole name is the suffix.
        return i < 0 ? "" : name.substring(i);
    }

    private static List<UploadResInfo> find(String loc, String[] suffixes, int category) {
        List<UploadResInfo> result = new ArrayList<>();
        // A loc that does not exist or is a plain file gives an empty result, since listFiles
        // returns null for it.
        File root = TextUtils.isEmpty(loc) ? Environment.getExternalStorageDirectory() : new File(loc);
        if (root != null) {
            walk(root, suffixes, category, result);
        }
        return result;
    }

    private static void walk(File dir, String[] suffixes, int category, List<UploadResInfo> result) {
        // listFiles is null for anything that is not a folder or cannot be read, which quietly
        // ends that branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders are visited in listFiles order, which is not sorted, so the result order
                // follows the file system.
                walk(file, suffixes, category, result);
            } else {
                String suffix = getSuffix(file.getName());
                for (String s : suffixes) {
                    // break stops at the first matching suffix, so a file is added only once.
                    if (s.equalsIgnoreCase(suffix)) {
                        result.add(toInfo(file, suffix, category));
                        break;
                    }
                }
            }
        }
    }

    private static UploadResInfo toInfo(File file, String suffix, int category) {
        UploadResInfo info = new UploadResInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getAbsolutePath());
        // A new formatter per file, using the device's default time zone, giving year-month-day
        // hour:minute.
        info.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified())));
        info.setFileSize(formatSize(file.length()));
        info.setSuffix(suffix);
        if (category == UploadResInfo.DOC_TYPE) {
            info.setFileType(getDocType(suffix));
        } else if (category == UploadResInfo.VIDEO_TYPE) {
            // The video's own path serves as the thumbnail source; ImageLoader.loadFromFile can
            // show its first frame.
            info.setThumbnails(file.getAbsolutePath());
        }
        return info;
    }

    private static String getDocType(String suffix) {
        String s = suffix.toLowerCase(Locale.US);
        if (s.equals(".doc") || s.equals(".docx")) {
            return "word";
        } else if (s.equals(".ppt") || s.equals(".pptx")) {
            return "ppt";
        } else if (s.equals(".xls") || s.equals(".xlsx")) {
            return "excel";
        } else if (s.equals(".pdf")) {
            return "pdf";
        }
        // Any other suffix, including ".txt", maps to "txt".
        return "txt";
    }

    /**
     * 1536 gives "1.50KB".
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes below 1024 are shown as whole bytes, e.g. 500 gives "500B"; every larger unit
        // divides by 1024 once more, so 5 * 1024 * 1024 gives "5.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        // Sizes of 1024 GB and more still end in GB.
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}
