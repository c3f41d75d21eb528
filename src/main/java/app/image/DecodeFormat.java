package app.image;

/**
 * DEFAULT refers to PREFER_ARGB_8888 by name, so reordering the constants leaves it unchanged.
 */
public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    /**
     * The default decoding format.
     */
    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
