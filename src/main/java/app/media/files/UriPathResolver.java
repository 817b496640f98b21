/*
 * Turns a content, file or document Uri into a file system path. Content Uris and some document
 * authorities are looked up through queryDataColumn, which reads the DATA column of the first
 * matching row. Other cases build the path from the Uri itself.
 */
package app.media.files;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a Uri to a file system path, or an empty string when it cannot be resolved.
 */
public class UriPathResolver {
    public UriPathResolver() {
    }

    /**
     * A document Uri is mapped through its document id; any other content Uri is queried directly.
     */
    public String getRealPath(ContentResolver contentResolver, Activity activity, Uri uri){
        // Stays empty for a null Uri, an unknown document authority, a malformed document id or a
        // non-primary storage volume.
        String filePath = "";
        if(uri != null){
            // Content Uris that are not documents either give their last path segment, for the
            // photos authority, or are queried with no selection.
            if("content".equalsIgnoreCase(uri.getScheme()) && !DocumentsContract.isDocumentUri(activity, uri)){
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    return uri.getLastPathSegment();
                }
                else{
                    return queryDataColumn(contentResolver, uri, null);
                }
            } else if("file".equalsIgnoreCase(uri.getScheme())){
                return uri.getPath();
            }
            else if (DocumentsContract.isDocumentUri(activity, uri)){
                String docId = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if("com.android.providers.media.documents".equals(authority)){
                    // A media document id has the form "type:id". For example, "video:42" selects
                    // the Video table with "_id = 42". A type that is not image, video or audio
                    // falls back to the Images table.
                    String[] split = docId.split(":");
                    if (split.length == 2){
                        String type = split[0];
                        String id = split[1];

                        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        if ("image".equals(type)){
                            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        }
                        else if ("video".equals(type)){
                            imageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        }
                        else if ("audio".equals(type)){
                            imageUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        String selection = "_id = " + id;

                        return queryDataColumn(contentResolver, imageUri, selection);
                    }
                }
                else if("com.android.providers.downloads.documents".equals(authority)){
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return queryDataColumn(contentResolver, contentUri, null);
                }
                else if("com.android.externalstorage.documents".equals(authority)){
                    String[] split = docId.split(":");
                    if (split.length == 2){
                        String type = split[0];
                        // Only the primary volume maps to a path: "primary:DCIM/a.jpg" becomes the
                        // external storage directory followed by "/DCIM/a.jpg".
                        if("primary".equalsIgnoreCase(type)){
                            return Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * Returns "" when the query gives a null cursor, no rows, or no DATA column; otherwise it
     * returns the first row's value.
     */
    public final String queryDataColumn(ContentResolver contentResolver, Uri uri, String where){
        String filePath = "";
        Cursor cursor = contentResolver.query(uri, null, where, null, null);
        if(cursor != null) {
            if (cursor.moveToFirst()) {

                if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI){
                }
                else if (uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI){
                }
                else if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI){
                }

                int columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
                if (columnIndex != -1) {
                    filePath = cursor.getString(columnIndex);
                }
            }
            // The cursor is closed only after it has been read.
            cursor.close();
        }
        return filePath;
    }
}
