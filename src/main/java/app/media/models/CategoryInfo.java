package app.media.models;

import java.io.Serializable;

/**
 * Totals of one category: received files (mediaType 1) and sent files, and whether its folders
 * may be read.
 */
public class CategoryInfo implements Serializable {
    public int receivedCount;
    public long receivedSize;
    public int sentCount;
    public long sentSize;
    public boolean accessGranted;
}
