package com.example.tradingapp;

/**
 * One trending app of the list at Constants.tradingAppUrl; sort holds a number as text.
 */
public class Apps {
    private final String title;
    private final String package_name;
    private final String thumbnail;
    private final String sort;

    public Apps(String title, String package_name, String thumbnail, String sort) {
        this.title = title;
        this.package_name = package_name;
        this.thumbnail = thumbnail;
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Sort is text, so compare it as a number after parsing; as strings, "10" sorts before "9".
     */
    public String getSort() {
        return sort;
    }
}
