package com.melrazo.melrazo.utility;

/**
 * Service constants: HTTP response codes and the authorization header prefix.
 */
public class ServiceConstants {

    /**
     * http Response
     */
    public static final int CODE200 = 200;
    public static final int CODE302 = 302;
    public static final int CODE303 = 303;
    public static final int CODE400 = 400;
    public static final int CODE401 = 401;
    public static final int CODE404 = 404;
    /**
     * 419 and 517 are not registered HTTP status codes, so no standard library constant exists for
     * them.
     */
    public static final int CODE419 = 419;
    public static final int CODE500 = 500;
    public static final int CODE508 = 508;
    public static final int CODE517 = 517;

    /**
     * Authorization header prefix
     */
    public static final String BEARER = "Bearer ";

}
