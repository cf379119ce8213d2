/*
 * Empty final class; it declares no constants or other members.
 */
package com.dorsaria.integratedserviceplat;

public final class AppConstants {
}
