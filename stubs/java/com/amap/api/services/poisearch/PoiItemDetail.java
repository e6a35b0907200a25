// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiItemDetail): detail search
// result type; this stand-in never sends one.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
