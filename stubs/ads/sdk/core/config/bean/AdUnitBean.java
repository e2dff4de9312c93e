// Stand-in for the ad network's ad-unit description.
package ads.sdk.core.config.bean;

public class AdUnitBean {
    public final String name;
    public final int platformId;
    public final int priority;
    public final String unitId;

    public AdUnitBean(String name, int platformId, int priority, String unitId) {
        this.name = name;
        this.platformId = platformId;
        this.priority = priority;
        this.unitId = unitId;
    }
}
