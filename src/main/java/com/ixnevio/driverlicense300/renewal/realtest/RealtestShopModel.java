/*
 * Holds one shop's display data in package-visible fields, set once by the constructor and read
 * through getters.
 */
package com.ixnevio.driverlicense300.renewal.realtest;

public class RealtestShopModel {

    String placeTitle;
    String event;
    double starRating;
    String reviewCount;
    String distance;
    String address;
    String labelFirst;
    String labelLast;

    /**
     * The two labels come first in the argument list, ahead of the title, unlike the field order;
     * every argument but the rating is a String, so swapped arguments still compile.
     */
    public RealtestShopModel(String labelFirst, String labelLast, String placeTitle, String event, double starRating, String reviewCount, String distance, String address) {
        this.labelFirst = labelFirst;
        this.labelLast = labelLast;
        this.placeTitle = placeTitle;
        this.event = event;
        this.starRating = starRating;
        this.reviewCount = reviewCount;
        this.distance = distance;
        this.address = address;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public double getStarRating() {
        return starRating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }
}
