// Stand-in for AppLovin MAX (not served): a loaded ad (type only; the stand-in never loads one).
package com.applovin.mediation;

public interface MaxAd {
}
