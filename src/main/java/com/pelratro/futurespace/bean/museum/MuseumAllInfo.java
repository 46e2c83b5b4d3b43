/*
 * Holds the museum tab's four lists as a plain data object with a getter and setter for each list.
 * Nothing is computed or checked, so each list stays null until its setter runs.
 */
package com.pelratro.futurespace.bean.museum;

import com.pelratro.futurespace.bean.BannerInfos;
import java.util.List;

/**
 * The museum tab: banner images, banners, newest activities and exhibits.
 */
public class MuseumAllInfo {

    private List<String> imagesList;
    /**
     * Differs from imagesList by one letter but holds BannerInfos objects rather than strings, so
     * choose the getter by element type.
     */
    private List<BannerInfos> imagesLists;
    private List<ActivityInfo> activityList;
    /**
     * The exhibit entries, as DisplayInfo objects.
     */
    private List<DisplayInfo> item;

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public List<BannerInfos> getImagesLists() {
        return imagesLists;
    }

    public void setImagesLists(List<BannerInfos> imagesLists) {
        this.imagesLists = imagesLists;
    }

    public List<ActivityInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityInfo> activityList) {
        this.activityList = activityList;
    }

    public List<DisplayInfo> getItem() {
        return item;
    }

    public void setItem(List<DisplayInfo> item) {
        this.item = item;
    }
}
