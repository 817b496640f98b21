/*
 * Holds one install's progress as final fields and returns them through InstallState's accessors.
 * equals, hashCode and toString all use the five values, and equals compares against any
 * InstallState through its accessors.
 */
package app.install;


import com.google.android.play.core.install.InstallState;

import java.util.Objects;

/**
 * Immutable value holder of an install's state.
 */
public final class InstallStateData extends InstallState {
    public final long bytesDownloaded;
    public final int installErrorCode;
    public final int installStatus;
    public final String packageName;
    public final long totalBytesToDownload;

    /**
     * packageName must be non-null. A null aborts construction with NullPointerException("Null
     * packageName"), even though the other fields were already assigned.
     */
    public InstallStateData(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        Objects.requireNonNull(packageName, "Null packageName");
        this.packageName = packageName;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any InstallState, not only this class, so an instance can equal another
        // implementation holding the same five values.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            // this.packageName is never null, as the constructor guarantees, so calling equals on
            // it cannot throw.
            if (this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Folds each field in with XOR and then multiplies by 1000003. Each long is cut to an int
        // by XORing its high half into its low half. For example, 2^32 + 5 gives (1 ^ (2^32 + 5))
        // cast to int = 4.
        return ((((((((status ^ 1000003) * 1000003) ^ ((int) ((downloaded >>> 32) ^ downloaded))) * 1000003) ^ ((int) ((total >>> 32) ^ total))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        // The 164 is only a starting capacity for the fixed text and the digits, and the builder
        // grows if the output is longer.
        StringBuilder builder = new StringBuilder(name.length() + 164);
        builder.append("InstallState{installStatus=");
        builder.append(status);
        builder.append(", bytesDownloaded=");
        builder.append(downloaded);
        builder.append(", totalBytesToDownload=").append(total).append(", installErrorCode=");
        builder.append(errorCode);
        builder.append(", packageName=");
        builder.append(name);
        builder.append("}");
        return builder.toString();
    }
}
