// Stand-in for the Baidu map SDK's Overlay: the base of everything a MapView holds in getOverlays().
package com.baidu.mapapi.map;

public abstract class Overlay {
}
