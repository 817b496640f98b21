/*
 * Carries one app's listing details, namely id, label, icon URL, developer, category, description,
 * signature and version name and code, as public final fields set once.
 */
package app.model;

import app.types.Category;

public class AppInfo {
    public final Category category;
    public final String signature;

    public final String developer;
    public final String appId;
    public final String label;
    public final String iconUrl;

    public final String description;
    public final int versionCode;
    public final String versionName;
    /**
     * Values are stored as given, with no null checks. The parameter order differs from the field
     * order, so callers must follow this signature.
     */
    public AppInfo(String appId, String label, String iconUrl, String developer, Category category, String description, String signature, String versionName, int versionCode) {
        this.appId = appId;
        this.label = label;
        this.iconUrl = iconUrl;
        this.developer = developer;
        this.category = category;
        this.description = description;
        this.signature = signature;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

}
