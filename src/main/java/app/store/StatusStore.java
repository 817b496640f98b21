package app.store;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;

/**
 * The statuses the status saver shows: pictures, videos and the ones saved before.
 */
public class StatusStore {
    public static StatusStore instance = new StatusStore();

    public ArrayList<DocumentFile> photos = new ArrayList<>();
    public ArrayList<DocumentFile> videos = new ArrayList<>();
    public ArrayList<DocumentFile> saved = new ArrayList<>();
}
