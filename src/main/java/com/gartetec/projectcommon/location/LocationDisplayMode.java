/*
 * Chooses whether LocationView shows the address with street, or only the city.
 */
package com.gartetec.projectcommon.location;

public enum LocationDisplayMode {
    ADDRESS, CITY
}
