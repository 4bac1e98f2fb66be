/*
 * Holds one row's display data for the categories list, and its type tells the adapter which
 * layout to use. The five-argument constructor always marks the entry "item". The one-argument
 * constructor sets only the type, leaving title null and every number at 0.
 */
package com.ixnevio.driverlicense300.renewal.categories;

public class CategoriesListItem {
    private String title;
    private int progress;
    private String type;
    private int imageResId;

    private int currentQuestions;
    private int totalQuestions;

    public CategoriesListItem(int imageResId, String title, int progress, int currentQuestions, int totalQuestions) {

        this.title = title;
        this.progress = progress;
        this.type = "item";
        this.imageResId = imageResId;

        this.currentQuestions = currentQuestions;
        this.totalQuestions = totalQuestions;
    }

    public CategoriesListItem(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public String getType() {
        return type;
    }

    public int getImageResId() {
        return imageResId;
    }

    //테스트 문제수
    public int currentQuestions() {
        return currentQuestions;
    }

    //총 문제수
    public int getTotalQuestions() {
        return totalQuestions;
    }
}
