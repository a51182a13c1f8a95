/*
 * Plain data holder for one game entry: public fields and no behavior.
 */
package com.oblevan.models;

public class Game {

    public String id;
    public String name;
    public int orientation;
    public String image;
    public String link;
    public String type;

}
