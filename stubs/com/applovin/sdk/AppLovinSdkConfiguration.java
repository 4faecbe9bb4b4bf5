// Stand-in for AppLovin SDK (not served): the configuration handed to the init listener (type only).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
