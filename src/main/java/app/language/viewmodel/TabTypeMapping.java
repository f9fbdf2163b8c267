/*
 * Lookup table from TabType ordinals to switch case numbers: 1 for CHAT, 2 for CLASSWORK and 3 for
 * STREAM. Any other ordinal stays 0, and each catch skips a constant that is absent at run time.
 */
package app.language.viewmodel;

public abstract class TabTypeMapping {
    public static final int[] $SwitchMap$app$language$viewmodel$TabType;

    static {
        int[] iArr = new int[TabType.values().length];
        try {
            iArr[TabType.CHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TabType.CLASSWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TabType.STREAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$language$viewmodel$TabType = iArr;
    }
}
