// Stand-in for the AMap search SDK (com.amap.api.services.route.WalkPath): one route found by RouteSearch.
package com.amap.api.services.route;

public class WalkPath extends Path {

    WalkPath() {
    }
}
