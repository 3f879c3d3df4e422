/*
 * Holds app-wide shared values: bundle keys such as Title, Message, ResourceID, IsPremium and
 * NavigatedFrom, which a caller writes into arguments and MessageBottomSheetFragment reads back,
 * plus public static fields that act as global state any class can reassign.
 */
package org.fenrivio.constants;

import android.graphics.Bitmap;

import org.fenrivio.model.User;

public class AppConstants {
    /**
     * Public mutable statics like this one and user live as long as the process, and any class may
     * overwrite them.
     */
    public static Bitmap bitmap_gallery;
    public static String UserProfileImgName = "selfie.jpg";
    public static int delay_dashboard_feature = 300;
    public static String AppFolder = "/FenriVio/";
    public static String selfiefilepath;

    public static String MessageID = "messageid";


    public enum IntentConstants {
        CountryCode,
        CountryName,
        CountryFlag,
        CountryISO,
        OperatorName,
        Selfie,
        Name,
        Email,
        Mobile,
        SelfiePath
    }

    public static User user;

    public static final String TAG_PromoOptions = "PromoOptions";
    public static final String TAG_PromoOptions1 = "PromoOptions";
    public static final String TAG_QuickRegistration = "Quick Registration";
    public static final String TAG_MPin = "mPinOptions";
    public static final int Nothing = -1;
    public static String Title = "Title";
    public static String Message = "Message";
    public static String ResourceID = "ResourceID";
    public static String IsPremium = "IsPremium";

    public static String APIMethod_Undefined = "API Method not defined";

    public static String NavigatedFrom = "NavigatedFrom";
    /**
     * Takes three integers for String.format, e.g. 5, 7 and 9 give "5/7/9".
     */
    public static String Pattern_date = "%d/%d/%d";

    /**
     * The single %s is filled by String.format with a package name.
     */
    public static String URL_GPlaystore = "https://play.google.com/store/apps/details?id=%s";
}
