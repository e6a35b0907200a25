// Stand-in for the AMap search SDK (com.amap.api.services.route.DrivePath): one route found by RouteSearch.
package com.amap.api.services.route;

public class DrivePath extends Path {

    DrivePath() {
    }
}
