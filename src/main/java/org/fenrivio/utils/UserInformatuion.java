/*
 * Public static String fields form a process-wide shared store that any code can assign or read
 * directly, with no accessors. Each starts as null (sMpin explicitly), lives only as long as the
 * process and has no synchronization, so a read depends on earlier code having assigned the field.
 */
package org.fenrivio.utils;

public class UserInformatuion {

    public static String Countryname;
    public static String InvestmentAmount;
    public static String smobileNumber;
    public static String wallettransfer;
    public static String sMpin = null;
    public static String userid;
    public static String walletAmount;
    public static String sCountryName;
    public static String sBalance;
    public static String sLending;
    public static String sTotalAmount;
    public static String countryPincode;
    public static String sHandlingFees;
    public static String sHandlingDays;
    public static String sPrinciple;
    public static String sHandlingInterest;
    public static String sDiffernceGrace;
    public static String flagImage;
    public static String flagImage1;
    public static String sTargetStatus;
    public static String sActive;
    public static String sActive1;
    public static String radioValue;
    public static String barcode;
    public static String abc;
    public static String newuserid;
    public static String newemail;
}
