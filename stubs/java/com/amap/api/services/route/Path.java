// Stand-in for the AMap search SDK (com.amap.api.services.route.Path): base of the routes RouteSearch
// finds; no points or length are kept.
package com.amap.api.services.route;

public abstract class Path {

    Path() {
    }
}
