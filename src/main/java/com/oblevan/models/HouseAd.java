/*
 * Plain holder for a house ad's image and link, with public fields only.
 */
package com.oblevan.models;

public class HouseAd {

    public String image;
    public String link;

}
