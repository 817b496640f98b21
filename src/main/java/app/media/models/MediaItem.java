package app.media.models;

import androidx.documentfile.provider.DocumentFile;

/**
 * One scanned file and whether it is selected in its list.
 */
public class MediaItem {
    public DocumentFile file;
    public boolean selected;

    public MediaItem(DocumentFile file) {
        this.file = file;
    }
}
