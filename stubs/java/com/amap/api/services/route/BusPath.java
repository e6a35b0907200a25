// Stand-in for the AMap search SDK (com.amap.api.services.route.BusPath): one route found by RouteSearch.
package com.amap.api.services.route;

public class BusPath extends Path {

    BusPath() {
    }
}
