/*
 * Supplies the fixed text for a dialog: title, subtitle, message, two button labels, the positive
 * button's link, a switch label and an icon file name, each from a stateless static getter.
 */
package androidx.customize;

public class Strings {

    public static String getTitle(){return "SAMPLECHANNEL";}

    public static String getSubtitle(){return "JANE DOE x OFFICIAL";}

    public static String getMessage(){return "If You Want More Premium Modded Apps & OTT Premium Modded Apps For Free Of Cost Then Must Visit Our Telegram Channel @Samplechannel";}

    public static String getPositiveButton(){return "Join Us";}

    public static String getNegativeButton(){return "Close";}

    public static String getPositiveButtonLink(){return "https://t.me/samplechannel";}

    public static String getSwitch(){return "Don't show again";}

    /**
     * Only a bare file name is returned, so whatever loads the icon must resolve where it lives.
     */
    public static String getIconName(){return "avatar.png";}

}
