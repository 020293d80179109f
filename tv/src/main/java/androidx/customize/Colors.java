/*
 * Supplies fixed color strings for a dialog's text, backgrounds, borders and switch, each from a
 * static getter with no arguments and no shared state, so callers may use them in any order. Every
 * value starts with '#', but some have six hex digits and others eight, so whatever parses them
 * must accept both lengths.
 */
package androidx.customize;

// NOTE:
// You can use the values of color as #ffffffff

public class Colors {

    public static String getTitleTextColor() {
        return "#ffffffff";
    }

    public static String getSubtitleTextColor() {
        return "#ffebebeb";
    }

    public static String getMessageTextColor() {
        return "#fffefefe";
    }

    public static String getButtonTextColor() {
        return "#ffffffff";
    }

    public static String getSwitchTextColor() {
        return "#ffdce4f0";
    }

    /**
     * The dialog, title, message and button backgrounds each come as a pair, top and bottom or
     * left and right, and all four pairs return the same two values, so a change of shade must be
     * made in every pair.
     */
    public static String getDialogBgTopColor() {
        return "#2196F3";
    }

    public static String getDialogBgBottomColor() {
        return "#21CBF3";
    }

    public static String getTitleBoxBgColor() {
        return "#16000000";
    }

    public static String getTitleBgLeftColor() {
        return "#2196F3";
    }

    public static String getTitleBgRightColor() {
        return "#21CBF3";
    }

    public static String getMessageBgTopColor() {
        return "#2196F3";
    }

    public static String getMessageBgBottomColor() {
        return "#21CBF3";
    }

    public static String getButtonBgTopColor() {
        return "#2196F3";
    }

    public static String getButtonBgBottomColor() {
        return "#21CBF3";
    }

    public static String getSwitchBgColor() {
        return "#34000000";
    }

    /**
     * Separator, stroke and icon stroke return the same value from separate getters, so editing
     * one leaves the others unchanged.
     */
    public static String getSeparatorColor() {
        return "#DDDDDD";
    }

    public static String getStrokeColor() {
        return "#DDDDDD";
    }

    public static String getIconStrokeColor() {
        return "#DDDDDD";
    }

    public static String getSwitchTrackColor() {
        return "#ffcccccc";
    }

    public static String getSwitchThumbColor() {
        return "#ffeeeeee";
    }

    /**
     * Checked and unchecked states have their own track and thumb getters, so the switch can look
     * different in each state.
     */
    public static String getSwitchCheckedTrackColor() {
        return "#ff2196f3";
    }

    public static String getSwitchCheckedThumbColor() {
        return "#ffffffff";
    }

}
