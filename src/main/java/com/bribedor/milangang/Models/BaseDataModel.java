/*
 * Read-only block of the home data: an ad list and a layout code, both filled from the reply. Ads
 * stays null when the block carries none.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * One block of the home data (Design, HeadAd, Widget): its ads and how they are laid out
 * (ShowType 1: big image left, 2: big image right, else the first ad alone).
 */
public class BaseDataModel
{
    List<HomeData.AdsModel> Ads;

    int ShowType;

    public List<HomeData.AdsModel> getAds() {
        return Ads;
    }

    public int getShowType() {
        return ShowType;
    }
}
