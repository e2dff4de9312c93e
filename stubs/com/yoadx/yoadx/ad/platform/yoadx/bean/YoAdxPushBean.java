// Stand-in for the ad network's push bean (no fields are read).
package com.yoadx.yoadx.ad.platform.yoadx.bean;

public class YoAdxPushBean {
}
