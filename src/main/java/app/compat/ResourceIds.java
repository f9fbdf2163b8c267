/*
 * Attribute id arrays; the first two each hold only android.R.attr.name.
 */
package app.compat;

public abstract class ResourceIds {
    public static final int[] ANDROID_ATTRS_PRIMARY = {android.R.attr.name};
    public static final int[] ANDROID_ATTRS_SECONDARY = {android.R.attr.name};
    public static final int[] CUSTOM_ATTRS = {2130969010};
}
