// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): no search service;
// searches a small local list of places in Hangzhou. A place matches when the keyword is empty, or
// its title or address contains the keyword, or the keyword contains its title or address (an address
// typed as keyword finds the places on that street); with a bound, only places within the radius
// match, nearest first. The category and city of the query are not used. The result page is posted
// on the main looper with code 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        final String query;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    // title, address, latitude, longitude, district
    private static final Object[][] PLACES = {
            {"湖滨公园", "湖滨路", 30.2598, 120.1630, "上城区"},
            {"湖滨步行街", "东坡路", 30.2584, 120.1668, "上城区"},
            {"平海路口", "平海路与延安路交叉口", 30.2570, 120.1662, "上城区"},
            {"延安路商场", "延安路98号", 30.2601, 120.1675, "上城区"},
            {"东坡剧院", "东坡路8号", 30.2576, 120.1642, "上城区"},
            {"湖滨美发沙龙", "湖滨路20号", 30.2593, 120.1641, "上城区"},
            {"西湖音乐喷泉", "湖滨路", 30.2612, 120.1623, "上城区"},
            {"湖滨地铁站", "延安路与庆春路交叉口", 30.2620, 120.1662, "上城区"},
            {"吴山广场", "延安南路", 30.2449, 120.1670, "上城区"},
            {"武林广场", "武林广场1号", 30.2717, 120.1627, "拱墅区"},
            {"西溪湿地", "天目山路518号", 30.2700, 120.0630, "西湖区"},
            {"杭州东站", "天城路1号", 30.2909, 120.2125, "上城区"},
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String keyword = query.query == null ? "" : query.query.trim();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            String title = (String) p[0];
            String address = (String) p[1];
            PoiItem item = new PoiItem(new LatLonPoint((Double) p[2], (Double) p[3]), title, address,
                    "浙江省", "330000", "杭州市", (String) p[4]);
            boolean matches = keyword.isEmpty() || title.contains(keyword) || address.contains(keyword)
                    || keyword.contains(title) || keyword.contains(address);
            if (matches && (bound == null || distance(bound.center, item.getLatLonPoint()) <= bound.radiusInMeters)) {
                found.add(item);
            }
        }
        if (bound != null) {
            final LatLonPoint center = bound.center;
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(center, a.getLatLonPoint()), distance(center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.min(found.size(), Math.max(0, query.pageNum) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, to)));
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(result, 0);
            }
        });
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
