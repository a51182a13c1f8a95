/*
 * Holds the content for promotional notifications as two parallel arrays, a game name and an image
 * URL that share one index. NotificationService draws one random index from 0 to
 * GAMES_NAMES.length - 1 and reads both arrays at it. Entry i of each array therefore describes
 * the same notification, and reordering one array without the other pairs titles with other
 * images.
 */
package com.oblevan.notifications;

public class NotificationData {

    /**
     * Notification titles. The random index range comes from this array's length, so adding or
     * removing a name changes which indices can be drawn. Each such change needs a matching entry
     * at the same position in GAMES_IMAGES.
     */
    public static String [] GAMES_NAMES = {
            "Little Farm Clicker",
            "Hero Clicker",
            "Catch The Frog",
            "Pick Crafter",
            "Epic Run",
            "Get Fit",
            "Viking King",
            "Toilet Roll",
            "BU",
            "Timber Men",
            "Run Pig Run",
            "Down the Hill",
            "Bridge Hero 2",
            "Up Hill Racing 2",
            "Jump-Up",
            "Jump and Bounce",
            "Tower Match",
            "Make it Rain",
            "Fly with Rope",
            "Toss a Paper-2",
            "Block Racer",
            "Amazing Grabber",
            "Road Safety",
            "Tap and Go Deluxe",
            "Crossy Path",
            "Touch and Catch Sakura Blossom",
            "Bike Racing",
            "Splashy Adventure",
            "Dads Long Legs",
            "Nom Nom Kitties",
            "Monocycle",
            "Smove Paradise",
            "Basketball Hoops",
            "Dont Tap",
            "Icy Roller",
            "Swingventure"
    };
    /**
     * Image URLs downloaded for the big-picture style. This array must have at least as many
     * entries as GAMES_NAMES, or a high index throws ArrayIndexOutOfBoundsException in the
     * background task. If a download throws IOException, the service posts a plain text
     * notification with the same title.
     */
    public static String [] GAMES_IMAGES = {
            "https://games-host.example/imagg/hair-do-desing.jpg",
            "https://games-host.example/imagg/screen1-2.jpg",
            "https://games-host.example/imagg/SummerFiestaTeaser.jpg",
            "https://games-host.example/imagg/TeaTreatmentTeaser.jpg",
            "https://games-host.example/imagg/CuteSalonTeaser.jpg",
            "https://games-host.example/images/bakery-fun-med.jpg",
            "https://games-host.example/images/baby-animal-cookies-med.jpg",
            "https://games-host.example/image/Models-In-Paris.jpg",
            "https://games-host.example/image/Penalty-Shooter.jpg",
            "https://games-host.example/image/Cut-The-Rope.jpg",
            "https://games-host.example/",
            "https://games-host.example/",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example",
            "https://games-host.example"
    };

}
