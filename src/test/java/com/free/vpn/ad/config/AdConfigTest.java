/*
 * Pins the ad setup a freshly constructed AdConfig holds: six ad-unit lists, each in rising
 * priority, the two scene configs read into YoadxSenseConfigBean, and the push list. names()
 * flattens a list into one string so a whole table is compared in a single assertion.
 */
package com.free.vpn.ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import ads.sdk.core.config.bean.AdUnitBean;

public class AdConfigTest {

    /**
     * Each unit becomes name:platformId:priority, and units are joined by commas with no spaces,
     * for example cot_adb_i_h:100001:1 for the first cot unit.
     */
    private static String names(List<AdUnitBean> units) {
        return units.stream().map(unit -> unit.name + ":" + unit.platformId + ":" + unit.priority)
                .collect(Collectors.joining(","));
    }

    @Test
    public void tablesAndSceneConfigs() {
        AdConfig config = new AdConfig();
        assertEquals("cot_adb_i_h:100001:1,cot_adb_i_m:100001:2,cot_adb_i_l:100001:3", names(config.getCotAdList()));
        assertEquals(3, config.getCotAdList().size());
        assertEquals("spec_adb_i_h:200001:1,spec_adb_i_m:200001:2,spec_adb_i_l:200001:3", names(config.getSpecialAdList()));
        assertEquals("nat_ad_n_h:400002:1,nat_ad_n_m:400002:2", names(config.getNativeAdList()));
        assertEquals("bottom_ydx_i:900005:1", names(config.getBottomAdList()));
        assertEquals("reward_adb_h:300001:1,reward_adb_m:300001:2", names(config.getRewardAdList()));
        assertEquals("special_reward_adb_h:110001:1,special_reward_adb_m:110001:2",
                names(config.getSpecialRewardAdList()));

        assertEquals(2, config.getSenseConfigs().size());
        // The scene configs keep their listed order: platform 900005 first, then 400001.
        assertEquals(Arrays.asList(900005, 400001),
                config.getSenseConfigs().stream().map(bean -> bean.platformId).collect(Collectors.toList()));
        // The five weights come back as listed, not sorted by size.
        assertEquals(Arrays.asList(1, 3, 4, 2, 5), config.getSenseConfigs().get(0).sceneConfigs.stream()
                .map(scene -> scene.weight).collect(Collectors.toList()));
        // The fifth scene of the second config has a showDelayMin of exactly 720.0, since the
        // delta of 0 allows no difference.
        assertEquals(720.0, config.getSenseConfigs().get(1).sceneConfigs.get(4).showDelayMin, 0);

        // The push list holds exactly one entry, and that entry is null.
        assertNull(config.getPushBeans().get(0));
        assertEquals(1, config.getPushBeans().size());
    }
}
