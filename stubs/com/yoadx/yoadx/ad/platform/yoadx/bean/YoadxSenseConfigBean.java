// Stand-in for the ad network's scene configuration bean, filled by Gson from AdConfig's JSON.
package com.yoadx.yoadx.ad.platform.yoadx.bean;

import java.util.List;

public class YoadxSenseConfigBean {
    public int platformId;
    public int showType;
    public List<SceneConfig> sceneConfigs;

    public static class SceneConfig {
        public String adId;
        public int clickCountMax;
        public String startDay;
        public String endDay;
        public int showCountMax;
        public double showDelayMin;
        public int weight;
    }
}
