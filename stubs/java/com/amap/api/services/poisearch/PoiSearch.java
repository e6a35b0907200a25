// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): no search service;
// searches a small local list of places in Shanghai, around the location stand-in's default fix. A
// place matches when the keyword is empty, or its title or address contains the keyword, or the
// keyword contains its title or address (an address typed as keyword finds the places on that
// street); with a bound, only places within the radius match, nearest first. The category and city of the query are not used. The result page is posted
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
        int pageSize = 20;
        int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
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
            {"梅龙镇广场", "南京西路1038号", 31.2262, 121.4503, "静安区"},
            {"中信泰富广场", "南京西路1168号", 31.2245, 121.4478, "静安区"},
            {"恒隆广场", "南京西路1266号", 31.2236, 121.4453, "静安区"},
            {"久光百货", "南京西路1618号", 31.2228, 121.4441, "静安区"},
            {"静安公园", "南京西路1649号", 31.2226, 121.4432, "静安区"},
            {"静安寺", "南京西路1686号", 31.2231, 121.4420, "静安区"},
            {"静安寺地铁站", "南京西路与华山路交叉口", 31.2233, 121.4429, "静安区"},
            {"上海展览中心", "延安中路1000号", 31.2222, 121.4486, "静安区"},
            {"吴江路步行街", "吴江路", 31.2281, 121.4552, "静安区"},
            {"南京西路地铁站", "南京西路与石门一路交叉口", 31.2290, 121.4580, "静安区"},
            {"常德路美发沙龙", "常德路20号", 31.2250, 121.4460, "静安区"},
            {"港汇恒隆广场", "虹桥路1号", 31.1946, 121.4370, "徐汇区"},
            {"徐家汇公园", "肇嘉浜路889号", 31.1995, 121.4420, "徐汇区"},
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
                    "上海市", "310000", "上海市", (String) p[4]);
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
