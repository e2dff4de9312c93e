/*
 * Supplies fixed ad configuration: six getters each build a list of AdUnitBean entries from
 * literals, and two more build YoAdx beans by parsing JSON with Gson. Every getter first assigns a
 * new list to its matching field, fills it and returns that same object. So the field always holds
 * the list from the latest call, and nothing carries over between calls. No getter reads another
 * getter's field, so they can be called in any order.
 */
package com.free.vpn.ad.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoAdxPushBean;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoadxSenseConfigBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ads.sdk.core.config.bean.AdUnitBean;

/**
 * Hard-coded ad-unit tables. Each getter fills a fresh list, so repeated calls return the same
 * entries.
 */
public class AdConfig {
    /**
     * Each list field is reassigned by its getter on every call and the caller receives the
     * field's own object, so changes a caller makes to the returned list show up in the field
     * until the next call replaces it.
     */
    private ArrayList<AdUnitBean> cotAdList = new ArrayList();
    private ArrayList<AdUnitBean> specialAdList = new ArrayList();
    private ArrayList<AdUnitBean> nativeAdList = new ArrayList();
    private ArrayList<AdUnitBean> bottomAdList = new ArrayList();
    private ArrayList<AdUnitBean> rewardAdList = new ArrayList();
    private ArrayList<AdUnitBean> specialRewardAdList = new ArrayList();
    /**
     * Filled only by getPushBeans, which replaces it with a one-element list on every call.
     */
    private ArrayList<YoAdxPushBean> pushBeanList = new ArrayList();
    /**
     * 900005 is also the platform of the first sense-config entry, whose JSON repeats the literal.
     */
    public static final int YOADX_PLATFORM_ID = 900005;
    /**
     * Holds whatever Gson produced on the last getSenseConfigs call; before the first call it is
     * the empty list created here.
     */
    private ArrayList<YoadxSenseConfigBean> senseConfigList = new ArrayList();

    public AdConfig() {
    }

    public ArrayList<AdUnitBean> getCotAdList() {
        // All three entries share platform 100001 and one unit id and differ only in name and in
        // the third argument, which runs 1, 2, 3 down the list; callers see the entries in the
        // order they are added.
        this.cotAdList = new ArrayList();
        this.cotAdList.add(new AdUnitBean("cot_adb_i_h", 100001, 1, "YOUR_AD_UNIT_ID_1"));
        this.cotAdList.add(new AdUnitBean("cot_adb_i_m", 100001, 2, "YOUR_AD_UNIT_ID_1"));
        this.cotAdList.add(new AdUnitBean("cot_adb_i_l", 100001, 3, "YOUR_AD_UNIT_ID_1"));
        return this.cotAdList;
    }

    public ArrayList<AdUnitBean> getNativeAdList() {
        this.nativeAdList = new ArrayList();
        // Two entries on platform 400002 with one shared unit id, third argument 1 then 2.
        this.nativeAdList.add(new AdUnitBean("nat_ad_n_h", 400002, 1, "YOUR_AD_UNIT_ID_2"));
        this.nativeAdList.add(new AdUnitBean("nat_ad_n_m", 400002, 2, "YOUR_AD_UNIT_ID_2"));
        return this.nativeAdList;
    }

    public ArrayList<AdUnitBean> getSpecialAdList() {
        this.specialAdList = new ArrayList();
        // Same shape as the cot list, on platform 200001: three entries with the third argument
        // running 1, 2, 3.
        this.specialAdList.add(new AdUnitBean("spec_adb_i_h", 200001, 1, "YOUR_AD_UNIT_ID_1"));
        this.specialAdList.add(new AdUnitBean("spec_adb_i_m", 200001, 2, "YOUR_AD_UNIT_ID_1"));
        this.specialAdList.add(new AdUnitBean("spec_adb_i_l", 200001, 3, "YOUR_AD_UNIT_ID_1"));
        return this.specialAdList;
    }

    public ArrayList<AdUnitBean> getRewardAdList() {
        this.rewardAdList = new ArrayList();
        // Two entries on platform 300001, third argument 1 then 2.
        this.rewardAdList.add(new AdUnitBean("reward_adb_h", 300001, 1, "YOUR_AD_UNIT_ID_3"));
        this.rewardAdList.add(new AdUnitBean("reward_adb_m", 300001, 2, "YOUR_AD_UNIT_ID_3"));
        return this.rewardAdList;
    }

    public ArrayList<AdUnitBean> getBottomAdList() {
        this.bottomAdList = new ArrayList();
        // The only AdUnitBean entry whose platform comes from the named constant; its unit id is
        // the literal "1001".
        this.bottomAdList.add(new AdUnitBean("bottom_ydx_i", YOADX_PLATFORM_ID, 1, "1001"));
        return this.bottomAdList;
    }

    public ArrayList<AdUnitBean> getSpecialRewardAdList() {
        this.specialRewardAdList = new ArrayList();
        // Two entries on platform 110001, third argument 1 then 2, sharing the reward list's unit
        // id.
        this.specialRewardAdList.add(new AdUnitBean("special_reward_adb_h", 110001, 1, "YOUR_AD_UNIT_ID_3"));
        this.specialRewardAdList.add(new AdUnitBean("special_reward_adb_m", 110001, 2, "YOUR_AD_UNIT_ID_3"));
        return this.specialRewardAdList;
    }

    public ArrayList<YoadxSenseConfigBean> getSenseConfigs() {
        // An anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds YoadxSenseConfigBean objects rather than generic maps.
        Type type = new TypeToken<ArrayList<YoadxSenseConfigBean>>() {
        }.getType();
        // Like the other getters, this one replaces the list, so repeated calls do not
        // accumulate entries. The JSON holds one block per platform id, each with five scene
        // entries weighted 1 to 5.
        this.senseConfigList = new Gson().fromJson("[{\"platformId\":900005,\"showType\":0,\"sceneConfigs\":[{\"adId\":\"xyz_20200415\",\"clickCountMax\":3,\"endDay\":\"2021-09-01\",\"showCountMax\":100,\"showDelayMin\":0.01,\"startDay\":\"2020-03-24\",\"weight\":1},{\"adId\":\"xyz_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2021-03-24\",\"weight\":3},{\"adId\":\"surf_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2021-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":4},{\"adId\":\"melon_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":0.0,\"startDay\":\"2020-03-24\",\"weight\":2},{\"adId\":\"wewalk_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":5}]},{\"platformId\":400001,\"showType\":0,\"sceneConfigs\":[{\"adId\":\"xyz_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":1},{\"adId\":\"melon_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":0.0,\"startDay\":\"2020-03-24\",\"weight\":2},{\"adId\":\"xyz_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":3},{\"adId\":\"surf_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":4},{\"adId\":\"wewalk_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":5}]}]", type);
        // The list holds two platform blocks, 900005 then 400001, in the order they appear in the
        // JSON.
        return this.senseConfigList;
    }

    /**
     * Each call returns a new list holding one parsed bean.
     */
    public ArrayList<YoAdxPushBean> getPushBeans() {
        this.pushBeanList = new ArrayList();
        // The token wraps a non-generic class, so token.getType() gives the same type as
        // YoAdxPushBean.class.
        TypeToken<YoAdxPushBean> token = new TypeToken<YoAdxPushBean>() {
        };
        String json = "";
        YoAdxPushBean bean = new Gson().fromJson(json, token.getType());
        // The parsed value is added without a check, so the returned list always has exactly one
        // element, whatever that value is.
        this.pushBeanList.add(bean);
        return this.pushBeanList;
    }
}
