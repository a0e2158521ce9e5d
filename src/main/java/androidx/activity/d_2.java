package androidx.activity;

/**
 * The compiled code's outlined StringBuilder start (R8 names it androidx.activity.d_2.a): a new
 * StringBuilder holding the text.
 */
public final class d_2 {
    private d_2() {
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
