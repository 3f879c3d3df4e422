/*
 * Request codes for GPS and location requests; their values differ so results can be told apart.
 */
package org.fenrivio.custom;

public class AppConstants {
    public static final int GPS_REQUEST = 1001;
    public static final int LOCATION_REQUEST = 1000;
}
